/*
 * Backs a fragment pager with a list of BaseLazyFragment pages and their tab titles, both kept by
 * reference from the constructor.
 */
package com.cloud.mediation.adapter.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cloud.mediation.base.ui.BaseLazyFragment;

import java.util.List;

public class MyLazyFragmentAdapter extends FragmentPagerAdapter {
    private List<BaseLazyFragment> mList;
    private List<String> mTitles;

    public MyLazyFragmentAdapter(FragmentManager fm, List<BaseLazyFragment> mList, List<String> mTitles) {

        super(fm);
        this.mList = mList;
        this.mTitles=mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount reports zero for a null or empty list, so the pager asks for no item then and
        // this null return is not reached in normal paging.
        if (mList!=null&&mList.size()!=0){
            return mList.get(position);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        return mList==null?0:mList.size();
    }
}
