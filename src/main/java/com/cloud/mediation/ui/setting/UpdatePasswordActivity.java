/*
 * Changes or resets a six-digit numeric password using an SMS code. The "flag" extra only sets the
 * title, and when it is 0 it also pre-fills the saved phone number. Confirming validates the
 * inputs, fetches a public key, RSA-encrypts the new password and Base64-encodes it, then posts it
 * with the phone and code. A returnCode of 1 clears auto-login, opens the login screen and
 * finishes all activities. Requesting a code starts a 60-second countdown that locks the code
 * button until it ends.
 */
package com.cloud.mediation.ui.setting;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.cloud.mediation.ui.main.LoginOrRegisterActivity;
import com.cloud.mediation.utils.CheckoutUtils;
import com.cloud.mediation.utils.RSAJS;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_new_passwrod)
    EditText etNewPasswrod;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.btn_get_auth_code)
    Button btnGetAuthCode;
    /**
     * Created in initData, started by getCode and cancelled in onDestroy; the null checks cover
     * the case where initData has not run yet.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //防止控件被遮盖
        setContentView(R.layout.activity_update_passwrod);
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        // Runs for 60 s and ticks every 1 s. Example: with 45300 ms left, the long division gives
        // 45 and the button reads "45S重新获取". onFinish re-enables the button.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetAuthCode.setText(+millisUntilFinished / 1000 + "S重新获取");
                btnGetAuthCode.setEnabled(false);
                btnGetAuthCode.setBackgroundResource(R.drawable.shape_corners_gray);
            }

            @Override
            public void onFinish() {
                btnGetAuthCode.setText("获取验证码");
                btnGetAuthCode.setEnabled(true);
                btnGetAuthCode.setBackgroundResource(R.drawable.shape_corners_green);
            }
        };

        int flag = getIntent().getIntExtra("flag",0); //判断是从忘记密码进入还是修改密码进入
        if (flag == 0){
            tvTitle.setText("修改密码");
            // SPUtils.get returns an Object here, so String.valueOf turns the stored value, or the
            // "" default, into text.
            String phoneNumber = String.valueOf(SPUtils.get("phoneNumber",""));
            etPhoneNumber.setText(phoneNumber);
        }else {
            tvTitle.setText("忘记密码");
        }

    }


    /**
     * Dispatches on the ID of the clicked view. ButterKnife routes the three IDs in the annotation
     * to this method.
     */
    @OnClick({R.id.ib_back, R.id.btn_confirm,R.id.btn_get_auth_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btn_confirm:
                //修改密码
                getPublicKey();
                break;
            case R.id.btn_get_auth_code:
                //验证码
                getCode();
                break;
        }
    }

    //获取公开密钥
    private void getPublicKey() {
        // The checks run in this order and the first failure shows a toast and returns, so no
        // request is sent and no progress dialog is shown. Every later exit path hides the dialog
        // again.
        if (!CheckoutUtils.checkSixPwd(etNewPasswrod.getText().toString())) {
            ToastUtils.showShortToast("密码必须为六位纯数字!");
            return;
        }

        if (!etNewPasswrod.getText().toString().equals(etConfirmPassword.getText().toString())) {
            ToastUtils.showShortToast("确认密码为空或俩次输入不一致");
            return;
        }
        if (!CheckoutUtils.checkMobile(etPhoneNumber.getText().toString())){
            ToastUtils.showShortToast("手机号为空或格式错误");
            return;
        }

        if (TextUtils.isEmpty(etAuthCode.getText())){
            ToastUtils.showShortToast("请输入验证码");
            return;
        }
        showProgressDialog("请稍后...");
        OkGo.<String>post(Api.getInstance().GET_PUBLIC_KEY)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String password = "";
                        try {
                            // The Java literals "\\r" and "\\n" match a backslash followed by r or
                            // n, not real line breaks. Example: a body of "AB\r\nCD" wrapped in
                            // quotes loses those escape pairs, then any leftover backslashes, then
                            // the quotes, leaving ABCD.
                            String key = response.body().replace("\\r","").replace("\\n","")
                                    .replace("\\","").replace("\"","");

                            // Any exception from parsing or encryption leaves password as "",
                            // which the emptiness check below treats as an encryption failure.
                            password = RSAJS.encryptBASE64(RSAJS.encryptByPublicKey(etNewPasswrod.getText().toString(),key));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!TextUtils.isEmpty(password)){
                            updatePasswrod(password);
                        }else {
                            hideProgressDialog();
                            ToastUtils.showShortToast("密码加密失败，请重试");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgressDialog();
                        ToastUtils.showShortToast("网络连接失败,请重试！");
                    }
                });
    }


    //忘记密码
    private void updatePasswrod(String password){
        // The phone number and code are read from the fields again here, at send time, rather than
        // passed in from getPublicKey.
        HttpParams params = new HttpParams();
        params.put("person.phoneNumber",etPhoneNumber.getText().toString());
        params.put("checkCode",etAuthCode.getText().toString());
        params.put("password",password);
        OkGo.<String>post(Api.getInstance().URL_UPDATE_PASSWROD)
                .params(params)
                .execute(new VerifyTokenStringCallBack(){
                    @Override
                    public void onSuccess(JSONObject json) throws JSONException {
                        super.onSuccess(json);
                        hideProgressDialog();
                        // Only returnCode 1 is acted on. Any other code, or a JSON read that
                        // throws, leaves the screen open with the dialog hidden.
                        if (json.getInt("returnCode") == 1){
                            ToastUtils.showShortToast(json.getString("returnMsg"));
                            // Turns off the auto-login flag before opening the login screen and
                            // clearing the activity stack.
                            SPUtils.put("isAutoLogin",false);
                            startActivity(LoginOrRegisterActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgressDialog();
                        ToastUtils.showShortToast("网络连接异常，请重试");
                    }
                });
    }


    //获取验证码
    private void getCode() {
        if (!CheckoutUtils.checkMobile(etPhoneNumber.getText().toString())){
            ToastUtils.showShortToast("手机号为空或格式错误");
            return;
        }
        // The countdown starts before the request goes out, so the button stays locked for 60 s
        // even if sending the SMS fails.
        if (countDownTimer != null){
            countDownTimer.start();
        }

        HttpParams params = new HttpParams();
        params.put("person.phoneNumber",etPhoneNumber.getText().toString());
        OkGo.<String>post(Api.getInstance().SMS_CODE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            // The body goes through StringUtil.StringProcessing before Gson parses
                            // it into SmsBean. The server's returnMsg is shown whatever the result
                            // was.
                            String json = StringUtil.StringProcessing(response.body());
                            SmsBean smsBean = new Gson().fromJson(json, SmsBean.class);
                            ToastUtils.showShortToast(smsBean.getReturnMsg());
                        }
                    }
                });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that later ticks do not update the button after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
