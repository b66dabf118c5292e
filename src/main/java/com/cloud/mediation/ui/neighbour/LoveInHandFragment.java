/*
 * Hosts three list pages in a ViewPager with a linked TabLayout: love calls, volunteers and
 * love-in-hand entries. The fragment list and the title list are handed to the adapter together,
 * so they must keep the same order and length for each tab to match its page. The views are bound
 * in onCreateView and unbound in onDestroyView.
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

public class LoveInHandFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private Unbinder unbinder;
    private int TYPE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_love_in_hand, null);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }


    @Override
    public void initView() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new CallForLoveFragment());//爱心呼唤
        fragmentList.add(new VolunteerFragment()); //志愿者列表
        fragmentList.add(new LoveInHandS2Fragment());
        List<String> titleList = new ArrayList<>();
        titleList.add("爱心呼唤");
        titleList.add("志愿者列表");
        titleList.add("爱心牵手");
        // The child fragment manager ties the three pages to this fragment rather than to the
        // activity.
        MyFragmentAdapter mFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(mFragmentAdapter);
        // The first page, love calls, is shown on entry.
        viewPager.setCurrentItem(0);
        // Builds the tabs from the pager's adapter, so the tabs follow the pages' order.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
