/*
 * Points screen. A two-tab pager holds the points record and points ranking fragments, and a
 * header shows the user's point value fetched from the user-info endpoint. The value loads once in
 * initData and again whenever a RedeemPointsEvent with code 100 arrives on the EventBus, so a
 * redemption posted elsewhere refreshes the header. The subscription opened in initView is closed
 * in onDestroy. The buttons go back, open the rules screen, or open redemption, which is refused
 * with a toast for unverified accounts of one role.
 */
package com.cloud.mediation.ui.points;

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
import com.cloud.mediation.bean.event.RedeemPointsEvent;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.IntegralRulesActivity;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_integral_rules)
    TextView tvIntegralRules;
    @BindView(R.id.tv_total_integral)
    TextView tvTotalIntegral;
    @BindView(R.id.tv_surplus_integral)
    TextView tvSurplusIntegral;
    @BindView(R.id.tv_redeem_points)
    TextView tvRedeemPoints;

    @Override
    public void initView() {
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        tvTitle.setText("积分绩效");

        // Fragments and titles are passed as parallel lists, paired by index in matching order.
        List<BaseFragment> list = new ArrayList<>();
        list.add(new PointsAddRecordFragment());
        list.add(new PointsRankingFragment());
        List<String> titles = new ArrayList<>();
        titles.add("积分记录");
        titles.add("积分排名");
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);

        // Paired with the unregister call in onDestroy; events posted before this point are not
        // delivered to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redeemPointsCallBack(RedeemPointsEvent event) {
        // Only code 100 triggers a reload; other codes are ignored here.
        if (event.code == 100) {
            getUserInfo();
        }
    }

    private void getUserInfo() {
        PostRequest<String> postRequest = OkGo.<String>post(Api.getInstance().GET_USER_INFO)
                .params("personId", Objects.requireNonNull(SPUtils.get("id", "")).toString());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String str = StringUtil.StringProcessing(response.body());
                    JSONObject jsonObject1 = new JSONObject(str);
                    // returnCode is compared as a string, so only "1" counts as success. Any other
                    // value leaves the header unchanged, and a missing key or a malformed body
                    // lands in the catch block and is only logged.
                    if ("1".equals(jsonObject1.getString("returnCode"))) {
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("content");
                        // The point value sits at content.USER.jf in the response.
                        JSONObject jsonObject = jsonObject2.getJSONObject("USER");
                        tvSurplusIntegral.setText(jsonObject.getString("jf"));
                        tvTotalIntegral.setText(jsonObject.getString("jf"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @OnClick({R.id.ib_back, R.id.tv_integral_rules, R.id.tv_redeem_points})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_integral_rules:
                startActivity(IntegralRulesActivity.class);
                break;
            case R.id.tv_redeem_points:
                // Redemption is blocked only when the stored role string contains "4" and the
                // stored rzzt is not 1. For example, role "4" with rzzt -1 (nothing stored) shows
                // the toast, while any role without a 4 goes straight through.
                if (Objects.requireNonNull(SPUtils.get("role", "")).toString().contains("4") && ((int) SPUtils.get("rzzt", -1)) != 1) {
                    ToastUtils.showShortToast("此账号未认证");
                } else {
                    startActivity(RedeemPointsActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
