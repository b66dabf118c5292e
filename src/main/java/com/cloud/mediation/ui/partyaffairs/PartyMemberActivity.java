/*
 * Party member registration hub. It reads the registration state saved under the "isdy" preference
 * key and turns it into a status text and a label for the register button. Clicks go to the party
 * affairs list or to the register/update form. The state is read in onResume rather than initData,
 * so it shows whatever the form saved before the user came back, and initData stays empty.
 */
package com.cloud.mediation.ui.partyaffairs;

import android.view.View;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;

/**
 * 党员报到（“我的”页进入，无 extra）。按 SP "isdy" 显示报到状态（1 已报到，2 审核中，3 未通过，其他未报到），
 * 可进入党建党务，或报到 / 修改报到信息（审核中不可进入，与党建党务页一致）。
 */
public class PartyMemberActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvStatus;
    private TextView tvRegister;

    @Override
    public void initView() {
        setContentView(R.layout.activity_party_member);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("党员报到");
        tvStatus = findViewById(R.id.tv_status);
        tvRegister = findViewById(R.id.tv_register);
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.tv_party_affairs).setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从报到页回来时状态可能已变
        int isdy = (int) SPUtils.get("isdy", -1);
        // Any other value falls to the not-registered texts, including 0 and the -1 default used
        // when the key was never saved.
        switch (isdy) {
            case 1:
                tvStatus.setText("已报到");
                tvRegister.setText("修改报到信息");
                break;
            case 2:
                tvStatus.setText("报到申请审核中");
                tvRegister.setText("修改报到信息");
                break;
            case 3:
                tvStatus.setText("报到申请未通过");
                tvRegister.setText("重新报到");
                break;
            default:
                tvStatus.setText("未报到");
                tvRegister.setText("党员报到");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // fastClick from the base class gates all three buttons; when it returns false the tap is
        // dropped.
        if (!fastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_party_affairs:
                startActivity(PartyAffairsActivity.class);
                break;
            case R.id.tv_register:
                // The preference is read again at click time instead of trusting the label. A
                // stored 2 (pending review) therefore always shows a toast instead of opening the
                // form.
                if ((int) SPUtils.get("isdy", -1) == 2) {
                    ToastUtils.showShortToast("申请正在审核中");
                } else {
                    startActivity(PartyRegisterOrUpdateActivity.class);
                }
                break;
        }
    }
}
