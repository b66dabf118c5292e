/*
 * Screen for changing the user's bound phone number. Tapping the code button validates the number,
 * starts a 60-second countdown that locks the button, and posts the number to the SMS endpoint.
 * Tapping confirm validates both fields, shows a progress dialog, and posts the stored user id,
 * the new number and the code. A returnCode of 1 saves the new number under "phoneNumber" and
 * closes the screen. The countdown timer is shared by initData, getCode and onDestroy, which
 * cancels it.
 */
package com.cloud.mediation.ui.setting;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.mediation.R;
import com.cloud.mediation.application.AppManager;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.response.SmsBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.CheckoutUtils;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePhoneNumberActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.btn_get_auth_code)
    Button btnGetAuthCode;

    /**
     * Created in initData; getCode and onDestroy null-check it in case initData has not run.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void initView() {
        setContentView(R.layout.activity_update_phone_number);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        //获取验证码定时器
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            // l is the milliseconds left, and integer division floors it, so 59,500 ms shows as
            // 59. Disabling on every tick keeps the button locked for the whole minute.
            @Override
            public void onTick(long l) {
                btnGetAuthCode.setText(l / 1000 + "S重新获取");
                btnGetAuthCode.setEnabled(false);
                btnGetAuthCode.setBackgroundResource(R.drawable.shape_corners_gray);
            }

            @Override
            public void onFinish() {
                // Restores the label, enabled state and green background that onTick replaced.
                btnGetAuthCode.setText("获取验证码");
                btnGetAuthCode.setEnabled(true);
                btnGetAuthCode.setBackgroundResource(R.drawable.shape_corners_green);
            }
        };
        // tvTitle is only bound in initView, so initView must have run before this.
        tvTitle.setText("修改绑定手机号码");
    }


    /**
     * Each click is routed by view id, so the three ids here must match the switch cases below.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_get_auth_code, R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                updatePhoneNumber();
                break;
            case R.id.btn_get_auth_code:
                getCode();
                break;
            case R.id.ib_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }


    /**
     * 修改绑定手机号
     */
    private void updatePhoneNumber() {
        // Both checks return before showProgressDialog, so a rejected input never leaves a dialog
        // open.
        if (!CheckoutUtils.checkMobile(etPhoneNumber.getText().toString())) {
            ToastUtils.showShortToast("手机号为空或格式错误");
            return;
        }
        if (TextUtils.isEmpty(etAuthCode.getText())) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }
        // Both callbacks below call hideProgressDialog, so the dialog closes on success and on
        // failure.
        showProgressDialog("请稍后...");
        HttpParams params = new HttpParams();
        // Falls back to an empty string when no id has been stored.
        params.put("person.id", String.valueOf(SPUtils.get("id", "")));
        params.put("person.phoneNumber", etPhoneNumber.getText().toString());
        params.put("checkCode", etAuthCode.getText().toString());
        OkGo.<String>post(Api.getInstance().URL_UPDATE_PHONE_NUMBER)
                .params(params)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        hideProgressDialog();
                        // Only returnCode 1 saves the number and closes the screen; otherwise the
                        // screen stays open with its inputs.
                        if (jsonObject.getInt("returnCode") == 1) {
                            SPUtils.put("phoneNumber", etPhoneNumber.getText().toString());
                            AppManager.getAppManager().finishActivity();
                        }
                        // The server's message is shown in every success callback, including when
                        // returnCode is not 1.
                        ToastUtils.showShortToast(jsonObject.getString("returnMsg"));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgressDialog();
                        ToastUtils.showShortToast("网络连接异常，请重试");
                    }
                });
    }


    /**
     * 获取验证码
     */
    private void getCode() {
        if (!CheckoutUtils.checkMobile(etPhoneNumber.getText().toString())) {
            ToastUtils.showShortToast("手机号为空或格式错误");
            return;
        }
        // The countdown starts before the request is sent, and no error handler is attached, so
        // the button stays locked for the full minute even if the request fails.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
        HttpParams params = new HttpParams();
        params.put("person.phoneNumber", etPhoneNumber.getText().toString());
        OkGo.<String>post(Api.getInstance().SMS_CODE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is passed through StringUtil.StringProcessing before Gson maps
                        // it to SmsBean; only its returnMsg is shown.
                        if (response.body() != null) {
                            ToastUtils.showShortToast(new Gson().fromJson(StringUtil.StringProcessing(response.body()), SmsBean.class).getReturnMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
