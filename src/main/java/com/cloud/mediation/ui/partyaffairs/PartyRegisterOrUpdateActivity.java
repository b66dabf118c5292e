package com.cloud.mediation.ui.partyaffairs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 党员报到 / 修改（无 extra）。填写“我的承诺”（wdcn）和“我的服务”（wdfw），提交后等待党员审核
 * （ReviewPartyDetailsActivity 审核），本地 SP "isdy" 记为 2（审核中）。isdy 为 1、2 时是修改，0、3 时是报到。
 */
public class PartyRegisterOrUpdateActivity extends BaseActivity implements View.OnClickListener {
    /** 提交报到信息，参数 pid、wdcn、wdfw */
    public static final String REGISTER_PATH = "huiming/html/partyRegister.action";

    private EditText etPromise;
    private EditText etService;

    @Override
    public void initView() {
        setContentView(R.layout.activity_party_register_or_update);
        int isdy = (int) SPUtils.get("isdy", -1);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvOperation = findViewById(R.id.tv_operation);
        tvTitle.setText(isdy == 1 || isdy == 2 ? "修改党员信息" : "党员报到");
        tvOperation.setText("提交");
        etPromise = findViewById(R.id.et_promise);
        etService = findViewById(R.id.et_service);
        findViewById(R.id.ib_back).setOnClickListener(this);
        tvOperation.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    private void submit() {
        String promise = etPromise.getText().toString().trim();
        String service = etService.getText().toString().trim();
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
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        super.onSuccess(object);
                        hideProgressDialog();
                        ToastUtils.showShortToast(object.getString("returnMsg"));
                        if (object.getInt("returnCode") == 1) {
                            SPUtils.put("isdy", 2);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgressDialog();
                        ToastUtils.showShortToast("网络连接异常,请重试");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operation:
                if (fastClick()) {
                    submit();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
