package com.cloud.mediation.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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

/**
 * < Desp：消息中心
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    private List<Fragment> mFragments=null;
    @Override
    public void initView() {
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        tvTitle.setText("发布信息");
        // Tabs map to fragments by position: index 0 gets status 1, index 1 gets status 2, and
        // index 2 has no arguments.
        mFragments=new ArrayList<>();
        MessageFragment messageFragment1 = new MessageFragment();
        Bundle data1=new Bundle();
        data1.putString("status","1");
        messageFragment1.setArguments(data1);
        mFragments.add(messageFragment1);

        MessageFragment messageFragment2 = new MessageFragment();
        Bundle data2=new Bundle();
        data2.putString("status","2");
        messageFragment2.setArguments(data2);
        mFragments.add(messageFragment2);

        MessageFragment messageFragment3 = new MessageFragment();
        mFragments.add(messageFragment3);


        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction supportFragmentManagerTransaction = supportFragmentManager.beginTransaction();
        // Only the first fragment is added here. The first tab is selected while tabs are created,
        // before the listener exists, so no replace runs for it.
        supportFragmentManagerTransaction.add(R.id.frameLayout,mFragments.get(0));
        supportFragmentManagerTransaction.commitAllowingStateLoss();
        initTabLayout();//加载TabLayout
    }

    private void initTabLayout() {
        // message_arr must not have more entries than mFragments, because the tab position indexes
        // that list.
        String[] strings = Utils.getStringArray(R.array.message_arr);
        for (String string : strings) {
            TabLayout.Tab tab =  tablayout.newTab();
            tablayout.addTab(tab.setText(string));
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction supportFragmentManagerTransaction = supportFragmentManager.beginTransaction();
                // commitAllowingStateLoss does not throw after state was saved, but the switch may
                // then be lost on restore.
                supportFragmentManagerTransaction.replace(R.id.frameLayout,mFragments.get(tab.getPosition()));
                supportFragmentManagerTransaction.commitAllowingStateLoss();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            // Reselecting the current tab does not reload its fragment.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData() {

    }
    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }
}
