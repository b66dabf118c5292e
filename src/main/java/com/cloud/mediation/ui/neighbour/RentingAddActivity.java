/*
 * Screen for publishing a renting post. It holds two RentingAddFragment instances that differ only
 * in their "type" argument ("1" and "2") and shows one at a time in a frame, switched by tabs. The
 * header publish button asks the fragment for the selected tab to validate and submit its form.
 * The fragment list and the tabs must line up, because the tab position is used directly as the
 * list index.
 */
package com.cloud.mediation.ui.neighbour;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.mediation.R;
import com.cloud.mediation.application.AppManager;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.utils.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RentingAddActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    /**
     * Index 0 holds the type "1" form and index 1 the type "2" form. The same instances are kept
     * for the activity's life, so switching tabs reuses them.
     */
    private List<Fragment> mFragments=null;
    @Override
    public void initView() {
        // Set before the content view: the window pans instead of resizing, so the focused field
        // stays in view above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_renting_add);
        ButterKnife.bind(this);
        tvTitle.setText("发布信息");
        tvOperation.setText("发布");
        mFragments = new ArrayList<>();
        RentingAddFragment typeOneFragment = new RentingAddFragment();
        Bundle typeOneBundle = new Bundle();
        typeOneBundle.putString("type", "1");
        typeOneFragment.setArguments(typeOneBundle);
        RentingAddFragment typeTwoFragment = new RentingAddFragment();
        Bundle typeTwoBundle = new Bundle();
        typeTwoBundle.putString("type", "2");
        typeTwoFragment.setArguments(typeTwoBundle);
        mFragments.add(typeOneFragment);
        mFragments.add(typeTwoFragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first form is added here directly because the tab listener is attached only after
        // the tabs exist. It therefore doesn't fire for the first tab's initial selection.
        transaction.add(R.id.frameLayout, mFragments.get(0));
        // commitAllowingStateLoss commits even after state has been saved, instead of throwing;
        // the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        initTabLayout();
    }
    private void initTabLayout() {
        // One tab per entry in renting_arr. With more than two entries, selecting a later tab
        // would index past mFragments.
        for (String title : Utils.getStringArray(R.array.renting_arr)){
            tablayout.addTab(tablayout.newTab().setText(title));
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // replace removes the form currently in the frame and shows the selected one.
                transaction.replace(R.id.frameLayout, mFragments.get(tab.getPosition()));
                transaction.commitAllowingStateLoss();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    @OnClick({R.id.ib_back, R.id.tv_operation})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ib_back:
                // Back is delegated to AppManager rather than calling finish() directly.
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tv_operation:
                // The selected tab position picks the fragment, which is the one currently shown
                // in the frame.
                RentingAddFragment v=   (RentingAddFragment)mFragments.get(tablayout.getSelectedTabPosition());
                v.submitInfo();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void initData() {

    }
}
