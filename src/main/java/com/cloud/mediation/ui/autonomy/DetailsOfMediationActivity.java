/*
 * Shows one mediation event in three tabs. initView sets the layout, binds the views and hides
 * tv_add. initData reads the event id from extra "id", hands it to each of the three fragments as
 * argument "id" and joins them to the tab strip. The fragment list and the title list are built in
 * the same order, so index 0 is both the info fragment and its title; adding a tab means adding to
 * both lists at the same position.
 */
package com.cloud.mediation.ui.autonomy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.MyFragmentAdapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.base.ui.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 调解详情：调解信息、参与人员、证据材料三个页签，各自以参数 "id"（事件 id，来自 extra "id"）加载。
 * 标题栏右侧的 tv_add 起初隐藏，由 MediationInfoFragment 在调解员本人查看时改为“终止调解”并接管点击。
 */
public class DetailsOfMediationActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void initView() {
        setContentView(R.layout.activity_details_of_mediation);
        // Binding must follow setContentView, because it looks the views up in the content just
        // set.
        ButterKnife.bind(this);
        tvTitle.setText("调解详情");
        tvAdd.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        String id = getIntent().getStringExtra("id");
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(withId(new MediationInfoFragment(), id));
        fragmentList.add(withId(new ParticipantsFragment(), id));
        fragmentList.add(withId(new EvidenceMaterialFragment(), id));
        List<String> titleList = new ArrayList<>();
        titleList.add("调解信息");
        titleList.add("参与人员");
        titleList.add("证据材料");
        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList));
        // 三页都保留，切换页签时不重新加载
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        // Called after the adapter is set, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    private BaseFragment withId(BaseFragment fragment, String id) {
        Bundle bundle = new Bundle();
        // A missing extra becomes an empty string, so each fragment always finds a non-null "id"
        // argument.
        bundle.putString("id", id == null ? "" : id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            finish();
        }
    }
}
