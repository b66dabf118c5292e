/*
 * Base class for the review screens. Subclasses supply a title and two fragments, and this class
 * binds the views, sets the title and puts the fragments into a two-tab pager. initView must run
 * before initData, because initData uses the pager and the tab strip that initView binds.
 */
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
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核页：标题加待审核 / 已审核两个页签，子类给出标题和两个页签的列表。
 */
public abstract class ReviewTabsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /** 标题栏文字 */
    protected abstract String title();

    /** 待审核页签 */
    protected abstract BaseLazyFragment notReviewedFragment();

    /** 已审核页签 */
    protected abstract BaseLazyFragment reviewedFragment();

    @Override
    public void initView() {
        setContentView(R.layout.activity_review_tabs);
        ButterKnife.bind(this);
        tvTitle.setText(title());
    }

    @Override
    public void initData() {
        // The fragment order must match titleList: index 0 pairs with the first title and index 1
        // with the second.
        List<BaseLazyFragment> fragmentList = new ArrayList<>();
        fragmentList.add(notReviewedFragment());
        fragmentList.add(reviewedFragment());
        List<String> titleList = new ArrayList<>();
        titleList.add("待审核");
        titleList.add("已审核");
        // The subclass factory methods run here, once per initData, so each tab keeps the fragment
        // created at this point.
        viewPager.setAdapter(new MyLazyFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList));
        viewPager.setCurrentItem(0);
        // Called after the adapter is set, so the tabs are built from that adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        // The only click routed to this method comes from the back button.
        if (view.getId() == R.id.ib_back) {
            finish();
        }
    }
}
