package com.cloud.mediation.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.MyLazyFragmentAdapter;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.base.ui.BaseLazyFragment;
import com.cloud.mediation.ui.user.HouseKeepHasReviewFragment;
import com.cloud.mediation.ui.user.HouseKeepNotReviewFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 家政审核：待审核 / 已审核两个页签。
 */
public class HousekeepReviewActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void initView() {
        setContentView(R.layout.activity_housekeep_review);
        ButterKnife.bind(this);
        tvTitle.setText("家政审核");
    }

    @Override
    public void initData() {
        List<BaseLazyFragment> fragmentList = new ArrayList<>();
        fragmentList.add(HouseKeepNotReviewFragment.newInstance());
        fragmentList.add(HouseKeepHasReviewFragment.newInstance());
        List<String> titleList = new ArrayList<>();
        titleList.add("待审核");
        titleList.add("已审核");
        viewPager.setAdapter(new MyLazyFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList));
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            finish();
        }
    }
}
