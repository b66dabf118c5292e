/*
 * Shows one expert's contact details: onCreateView inflates the layout and finds three text views,
 * and initData fills them from the ExpertListBean.ContentBean stored under "person" in the
 * fragment arguments.
 */
package com.cloud.mediation.ui.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.response.ExpertListBean;

import java.util.Objects;

public class ExpertDetailFragment extends BaseFragment {
    
    TextView export_address_detail;
    TextView export_phoneNumber;
    TextView export_info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_info, null);
        export_address_detail = view.findViewById(R.id.export_address_detail);
        export_phoneNumber = view.findViewById(R.id.export_phoneNumber);
        export_info = view.findViewById(R.id.export_info);
       
        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // requireNonNull throws when the fragment has no arguments bundle; a bundle without
        // "person" gives null and leaves the views unset.
        ExpertListBean.ContentBean person = (ExpertListBean.ContentBean) Objects.requireNonNull(getArguments()).getSerializable("person");
        if (person != null) {
            // Appending "" turns the phone value into text; a null value would show as "null".
            export_phoneNumber.setText(person.getPhoneNumber() + "");
            export_info.setText(person.getDescribe() == null ? "无" : person.getDescribe());
            export_address_detail.setText(person.getSqName() != null ? person.getSqName() : "");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
      
    }

}
