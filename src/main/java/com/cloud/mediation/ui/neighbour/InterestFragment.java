/*
 * Builds a tabbed pager of twelve InterestItemFragment pages. The first page has an empty type and
 * the title "全部"; the next eleven have types "1" to "11" and take their titles by position from
 * listName1. Views are bound in onCreateView and unbound in onDestroyView, and initView needs
 * tabLayout and viewPager to be already bound.
 */
package com.cloud.mediation.ui.neighbour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.MyFragmentAdapter;
import com.cloud.mediation.base.ui.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 兴趣Fragment
 */
public class InterestFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Inflated with no parent, so the root's layout_* attributes from the XML are not applied
         // to a container.
         View view = inflater.inflate(R.layout.fragment_interest, null);
         unbinder = ButterKnife.bind(this,view);
         return view;
    }

    @Override
    public void initView() {
        List<BaseFragment> fragments = new ArrayList<>();
        InterestItemFragment fragment1 = new InterestItemFragment();
        fragment1.setType("");
        fragments.add(fragment1);
        // Eleven pages are added after the "全部" page, making twelve, one for each title. For
        // example, page 1 has type "1" and the title "钓鱼", and page 11 has type "11" and the title
        // "其他".
        for (int i = 1; i <= 11; i++) {
            InterestItemFragment fragment2 = new InterestItemFragment();
            fragment2.setType("" + i);
            fragments.add(fragment2);
        }

        List<String> mDate = new ArrayList<>();
        mDate.add("全部");
        String[] listName1 = {"钓鱼", "打牌", "跑步", "游泳", "瑜伽", "爬山", "野炊"
                , "旅游", "健身", "高尔夫", "其他"};
        for (String s : listName1)
            mDate.add(s);

        // The pages are nested in this fragment, so they are managed by the child fragment
        // manager.
        MyFragmentAdapter adapter = new MyFragmentAdapter(getChildFragmentManager(), fragments, mDate);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the fragment's view is gone; unbinder is the object returned
        // by ButterKnife.bind in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void initData() {

    }
}
