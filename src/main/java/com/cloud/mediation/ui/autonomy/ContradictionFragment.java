/*
 * Shows four child fragments as swipeable tabs. onCreateView inflates the layout and binds
 * tabLayout and viewPager through ButterKnife. initView then builds parallel lists of fragments
 * and titles, gives them to MyFragmentAdapter on the child fragment manager, and connects the
 * TabLayout to the pager. initView depends on the bound views, so it needs onCreateView to have
 * run first.
 */
package com.cloud.mediation.ui.autonomy;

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

public class ContradictionFragment extends BaseFragment {

    /**
     * Handle returned by ButterKnife.bind, which can later clear the bound view fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    public ContradictionFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_love_in_hand, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        // The page order here must match the title order below index for index, or tabs would show
        // the wrong titles.
        List<BaseFragment> list = new ArrayList<>();
        list.add(new ContradictionReportFragment());
        list.add(new OnlineMediationFragment());
        list.add(new CasesFragment());
        list.add(new VotesFragment());

        List<String> lists = new ArrayList<>();

        lists.add("矛盾上报");
        lists.add("线上调解");
        lists.add("案例库");
        lists.add("事项投票");

        // The child fragment manager is used because the pages are nested inside this fragment,
        // not hosted directly by the activity.
        MyFragmentAdapter adapter = new MyFragmentAdapter(getChildFragmentManager(), list, lists);
        viewPager.setAdapter(adapter);
        // Opens on the first page; setupWithViewPager then builds the tabs from the pager's
        // adapter.
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {

    }
}
