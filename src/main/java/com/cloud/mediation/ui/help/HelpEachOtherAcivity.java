/*
 * Hosts the gift and expert tabs and keeps the mine filter that the gift list reads. Clicking
 * tv_operation flips both its label and mine, then asks the gift fragment to reload, so the label
 * text itself holds the toggle state. The filter button is shown only while the gift tab is
 * selected.
 */
package com.cloud.mediation.ui.help;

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
 * 互帮互助：赠送（PresentsFragment）和专家（ExpertFragment）两个页签，与邻里邻居同一布局。
 * 赠送页的 tv_operation 在“只看自己”（mine 为 ""）与“全部”（mine 为 "1"）之间切换，并重新加载赠送列表。
 */
public class HelpEachOtherAcivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /** PresentsFragment 取它作为筛选参数 */
    public String mine = "";
    /**
     * Held so the filter toggle can reload the same gift instance that the pager shows.
     */
    private PresentsFragment presentsFragment;

    @Override
    public void initView() {
        setContentView(R.layout.activity_help_each_other);
        // bind must come after setContentView so that the annotated views exist.
        ButterKnife.bind(this);
        tvTitle.setText("互帮互助");
        tvOperation.setText("只看自己");
        List<BaseFragment> fragments = new ArrayList<>();
        presentsFragment = new PresentsFragment();
        fragments.add(presentsFragment);
        fragments.add(new ExpertFragment());
        List<String> titles = new ArrayList<>();
        titles.add("赠送");
        titles.add("专家");
        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 筛选只对赠送页有效
                tvOperation.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ib_back, R.id.tv_operation})
    public void onViewClicked(View view) {
        // When fastClick returns false, the click is dropped.
        if (!fastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operation:
                // The current label decides the direction: 只看自己 switches to 全部 and sets mine to
                // "1", and any other label switches back and sets mine to empty.
                if ("只看自己".contentEquals(tvOperation.getText())) {
                    tvOperation.setText("全部");
                    mine = "1";
                } else {
                    tvOperation.setText("只看自己");
                    mine = "";
                }
                // initData is called only once the fragment is attached, so a toggle made before
                // then only changes mine.
                if (presentsFragment.isAdded()) {
                    presentsFragment.initData();
                }
                break;
        }
    }
}
