/*
 * Form for registering or updating a party member's promise and service texts. initView picks the
 * title from the stored "isdy" state. submit, called from the FormActivity base, checks both
 * fields, shows a progress dialog and posts them to the server with the stored user id. Only when
 * SubmitCallBack reports completion through onDone is the local state set to 2, which
 * PartyMemberActivity shows as pending.
 */
package com.cloud.mediation.ui.partyaffairs;

import android.widget.EditText;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.FormActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.SubmitCallBack;
import com.lzy.okgo.OkGo;


/**
 * 党员报到 / 修改（无 extra）。填写“我的承诺”（wdcn）和“我的服务”（wdfw），提交后等待党员审核
 * （ReviewPartyDetailsActivity 审核），本地 SP "isdy" 记为 2（审核中）。isdy 为 1、2 时是修改，0、3 时是报到。
 */
public class PartyRegisterOrUpdateActivity extends FormActivity {
    /** 提交报到信息，参数 pid、wdcn、wdfw */
    public static final String REGISTER_PATH = "huiming/html/partyRegister.action";

    private EditText etPromise;
    private EditText etService;

    @Override
    public void initView() {
        setContentView(R.layout.activity_party_register_or_update);
        int isdy = (int) SPUtils.get("isdy", -1);
        // A state of 1 or 2 gives the update title; any other value, including -1 when nothing is
        // saved, gives the register title.
        initTitleBar(isdy == 1 || isdy == 2 ? "修改党员信息" : "党员报到", "提交");
        etPromise = findViewById(R.id.et_promise);
        etService = findViewById(R.id.et_service);
    }

    @Override
    protected void submit() {
        String promise = etPromise.getText().toString().trim();
        String service = etService.getText().toString().trim();
        // Both texts are trimmed first, so input of only spaces counts as empty and stops the
        // request before any dialog is shown.
        if (promise.isEmpty()) {
            ToastUtils.showShortToast("请填写我的承诺！");
            return;
        }
        if (service.isEmpty()) {
            ToastUtils.showShortToast("请填写我的服务！");
            return;
        }
        showProgressDialog("请稍后...");
        OkGo.<String>post(Api.getInstance().getServerUrl() + REGISTER_PATH)
                .tag(this)
                .params("pid", SPUtils.get("id", "").toString())
                .params("wdcn", promise)
                .params("wdfw", service)
                .execute(new SubmitCallBack(this) {
                    @Override
                    protected void onDone() {
                        // Writing 2 here makes PartyMemberActivity refuse to reopen the form until
                        // the state changes.
                        SPUtils.put("isdy", 2);
                    }
                });
    }
}
