/*
 * Hosts the neighbourhood section as a five-page ViewPager with matching tabs, and drives one
 * header button that switches between showing all posts and only the user's own. The button is
 * visible only on pages 1 and 2, and each arrival on one of those pages resets it to its starting
 * state. A tap flips the label and the public mine flag, then posts a RentingEvent or an
 * InterestEvent with code 100 to the EventBus, depending on the current page.
 */
package com.cloud.mediation.ui.neighbour;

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
import com.cloud.mediation.bean.event.InterestEvent;
import com.cloud.mediation.bean.event.RentingEvent;
import com.cloud.mediation.ui.main.HotDiscussionFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  Description : 邻里邻居
 */
public class NeighborOtherAcivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Filter flag kept in step with the button label: "1" while the label reads 全部, which means
     * only the user's own posts are wanted, and empty while it reads 只看自己. It is public, so it can
     * be read from outside the activity.
     */
    public String mine = "";
    @Override
    public void initView() {
        setContentView(R.layout.activity_help_each_other);
        ButterKnife.bind(this);
        // The page order fixes the indices checked in onPageSelected and onViewClicked: 0 is
        // LoveInHand, 1 is Interest, 2 is Renting (3 group-rental reports, 4 hot discussion).
        // listTitle must follow the same order.
        List<BaseFragment> fragments=new ArrayList<>();
        tvTitle.setText("邻里邻居");
        tvOperation.setText("只看自己");
        tvOperation.setVisibility(View.GONE);
        fragments.add(new LoveInHandFragment());
        fragments.add(new InterestFragment());
        fragments.add(new RentingFragment());
        fragments.add(new RentingTipOffFragment());
        fragments.add(new HotDiscussionFragment());
        List<String> listTitle=new ArrayList<>();
        listTitle.add("爱心牵手");
        listTitle.add("兴趣部落");
        listTitle.add("租房信息");
        listTitle.add("群租房上报");
        listTitle.add("热门讨论");
        MyFragmentAdapter fragmentAdapter=new MyFragmentAdapter(getSupportFragmentManager(),fragments,listTitle);
        viewPager.setAdapter(fragmentAdapter);
        // Page 0 is selected first, so the button stays hidden from the start, matching the GONE
        // set above.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Arriving on page 1 or 2 discards any earlier own-posts choice: mine is cleared
                // and the label reset, so the filter always starts at "all" on those pages. No
                // event is posted on this path.
                if (position==1||position==2){
                    mine="";
                    tvOperation.setText("只看自己");
                    tvOperation.setVisibility(View.VISIBLE);
                }else {
                    tvOperation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Connected after the adapter is set, so the tabs take their labels from the adapter's
        // page titles.
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    public void initData() {

    }
    @OnClick({R.id.ib_back, R.id.tv_operation})
    public void onViewClicked(View view) {
        // The tap is handled only when the base class's fastClick() returns true; otherwise it is
        // dropped.
        if (!fastClick()) {
            return;
        }
        switch (view.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operation:
                // getText() returns a CharSequence, so contentEquals compares by content. Example:
                // label 只看自己, tap, label becomes 全部 and mine "1"; a second tap restores 只看自己 and
                // "".
                if ("只看自己".contentEquals(tvOperation.getText())){
                    tvOperation.setText("全部");
                    mine="1";
                }else {
                    tvOperation.setText("只看自己");
                    mine="";
                }
                // Only pages 2 and 1 are told to reload, each through its own event type with code
                // 100. The button is hidden on the other pages, so a visible button never reaches
                // another case.
                if (viewPager.getCurrentItem()==2){
                    RentingEvent rentingEvent=new RentingEvent();
                    rentingEvent.waht=100;
                    EventBus.getDefault().post(rentingEvent);
                }else if (viewPager.getCurrentItem()==1){
                    InterestEvent  interestEvent=new InterestEvent();
                    interestEvent.what=100;
                    EventBus.getDefault().post(interestEvent);
                }
                break;
        }
    }
}
