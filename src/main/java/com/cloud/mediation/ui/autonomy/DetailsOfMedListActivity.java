/*
 * Builds a tabbed screen whose pages depend on AppApplication.isMed. initView creates the fragment
 * and title lists; initData hands them to the adapter, attaches the adapter to the pager and links
 * the tabs to the pager. initView must run first because initData reads both lists. The toolbar
 * action opens CasesActivity.
 */
package com.cloud.mediation.ui.autonomy;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.MyFragmentAdapter;
import com.cloud.mediation.application.AppApplication;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.base.ui.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DetailsOfMedListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<BaseFragment> fragmentList;
    private List<String> titleList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_self_governance);
        ButterKnife.bind(this);
        tvTitle.setText("线上调解");
        tvOperation.setText("案例库");
        fragmentList =new ArrayList<>();
        fragmentList.add(new OnlineMediationFragment());
        // With isMed set there are two pages, OnlineMediationFragment followed by
        // OnlineMediationMedFragment; otherwise there is only the first. The titles below follow
        // the same count and order, so both lists must be changed together.
        if(AppApplication.isMed) {
            fragmentList.add(new OnlineMediationMedFragment());
        }
        titleList = new ArrayList<>();
        if(AppApplication.isMed) {
            titleList.add("申请列表");
            titleList.add("我的调解");
        }else {
            titleList.add("我的申请");
        }
    }

    @Override
    public void initData() {
        MyFragmentAdapter adapter=new MyFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The tabs are linked after the adapter is set, so the tab row is built from the adapter's
        // pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.ib_back, R.id.tv_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operation:
                // Activity has no startActivity overload that takes a Class, so this call uses a
                // method inherited through BaseActivity.
                startActivity(CasesActivity.class);
                break;
        }
    }
}
