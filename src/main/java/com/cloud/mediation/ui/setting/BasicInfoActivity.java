/*
 * Shows the logged-in user's stored profile values and lets the address be sent back to the
 * server. initView sets the layout and titles, and initData fills four text views from SPUtils
 * keys. onViewClicked routes back, submit, password change and phone change. submitMyinfo posts
 * the person id with the address text. On success it stores that same text locally, so the next
 * initData shows the accepted value.
 */
package com.cloud.mediation.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_2)
    TextView tvAddress2;

    @Override
    public void initView() {
        setContentView(R.layout.activity_basic_info);
        ButterKnife.bind(this);
        tvTitle.setText("基本资料");
        tvOperation.setText("完成");
    }

    @Override
    public void initData() {
        // String.valueOf turns each stored value into text; a missing key falls back to the
        // empty-string default.
        tvUserName.setText(String.valueOf(SPUtils.get("name", "")));
        tvPhoneNumber.setText(String.valueOf(SPUtils.get("phoneNumber", "")));

        tvAddress2.setText(String.valueOf(SPUtils.get("bmmcc", "")));
        tvAddress.setText(String.valueOf(SPUtils.get("address", "")));
    }

    @OnClick({R.id.ib_back, R.id.tv_operation, R.id.tv_passwrod, R.id.tv_phone_number})
    public void onViewClicked(View view) {
        // Any of these clicks is ignored when fastClick() returns false.
        if (!fastClick()) return;
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operation:
                submitMyinfo();
                break;
            case R.id.tv_passwrod:
                startActivity(UpdatePasswordActivity.class);
                break;
            // Tapping the phone number view itself opens the phone-change screen.
            case R.id.tv_phone_number:
                startActivity(UpdatePhoneNumberActivity.class);
                break;
        }
    }

    private void submitMyinfo() {
        // The dialog is hidden in both onSuccess and onError, so each finished request closes it.
        showProgressDialog("请稍后...");
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", SPUtils.get("id", "").toString());
        // xxdz carries tvAddress's current text; it and id are the only values sent.
        httpParams.put("xxdz", tvAddress.getText().toString());
        PostRequest<String> stringPostRequest = OkGo.<String>post(Api.getInstance().UPDATE_PERSON_INFO);
        stringPostRequest.params(httpParams);
        stringPostRequest.execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                super.onSuccess(jsonObject);
                hideProgressDialog();
                // returnCode is compared as the string "1"; org.json's getString turns a numeric 1
                // into "1", so either form matches.
                if (jsonObject.getString("returnCode").equals("1")) {
                    // The address is stored only on success, so a rejected change leaves the saved
                    // value as it was.
                    SPUtils.put("address", tvAddress.getText().toString());
                }
                // The server's "msg" is shown whether or not the update succeeded.
                ToastUtils.showShortToast(jsonObject.getString("msg"));
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideProgressDialog();
                ToastUtils.showShortToast("网络连接出错，请稍后");
            }
        });
    }
}
