/*
 * Builds rows for an ArrayAdapter of letter disposal records, showing the handling time, remark,
 * handler name and a status label. getView inflates a fresh row from the constructor's layout on
 * every call and looks up its four text views by id.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.mediation.R;
import com.cloud.mediation.bean.response.LetterDisposalRecordListBean;

import java.util.List;

/**
 * 信件处置记录Item适配器
 */
public class LetterDisposalRecordListAdapter extends ArrayAdapter<LetterDisposalRecordListBean> {

    private int layoutResource;

    public LetterDisposalRecordListAdapter(Context context, int resource, List<LetterDisposalRecordListBean> objects) {
        super(context, resource, objects);
        layoutResource = resource;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LetterDisposalRecordListBean e = getItem(position);
        View view;

        // Because every row is freshly inflated, the status view starts visible and only the
        // default branch below hides it.
        view = LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);

        TextView date = view.findViewById(R.id.tv_date);
        TextView context = view.findViewById(R.id.tv_context);
        TextView status = view.findViewById(R.id.tv_status);
        TextView tv_title = view.findViewById(R.id.tv_title);

        date.setText(e.getClsj());
        context.setText(e.getBz());
        // 处置状态，1=审查通过，2=核实记录，3=核实完成
        switch (e.getStatus()) {
            case 1:
                status.setText("审查通过");
                break;
            case 2:
                status.setText("核实记录");
                break;
            case 3:
                status.setText("核实完成");
                break;
            default:
                status.setVisibility(View.GONE);
                break;
        }
        tv_title.setText(e.getClrxm());
        return view;
    }
}
