/*
 * Shows an editable record of a person, prefilled from the launching intent's name, phone, address
 * and sfzh extras, and posts the edited values back to the server. initView binds the four text
 * fields, wires the back and submit buttons and fills the fields. The submit click validates the
 * input and only then calls submit. submit sends the fields together with the intent's key extra
 * as the record id, and the activity closes itself only when the reply's Code is 200.
 */
package com.cloud.mediation.ui.LfLkModel;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.CheckoutUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonDetialActivity extends BaseActivity {

    @BindView(R.id.tv_user_name)
    EditText tvUserName;
    @BindView(R.id.tv_phone_number)
    EditText tvPhoneNumber;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_code)
    EditText edCode;

    @Override
    public void initView() {
        setContentView(R.layout.activity_person_detial);
        // Must run after setContentView, because binding looks up each field's view in the
        // inflated layout and fails if a required id is missing.
        ButterKnife.bind(this);
        ((TextView) (findViewById(R.id.tv_title))).setText("重点人员详情");
        ((ImageButton) (findViewById(R.id.ib_back))).setOnClickListener(view -> finish());
        ((TextView) (findViewById(R.id.tv_operation))).setText("提交修改");
        ((TextView) (findViewById(R.id.tv_operation))).setOnClickListener(view -> {
            // Checks run in a fixed order and stop at the first failure with one toast, so with
            // both phone and name empty only the phone message appears; the mobile format is
            // tested last, after every field is known to be non-empty.
            if (tvPhoneNumber.getText().length() == 0) {
                ToastUtils.showShortToast("手机号为空!");
                return;
            }
            if (tvUserName.getText().length() == 0) {
                ToastUtils.showShortToast("真实姓名为空!");
                return;
            }
            if (tvAddress.getText().length() == 0) {
                ToastUtils.showShortToast("地址为空!");
                return;
            }
            if (edCode.getText().length() == 0) {
                ToastUtils.showShortToast("身份证号为空!");
                return;
            }
            if (!CheckoutUtils.checkMobile(tvPhoneNumber.getText().toString())) {
                ToastUtils.showShortToast("手机号格式有误！");
                return;
            }
            submit();
        });
        // A missing extra gives null, which leaves the field empty and blocks submission until the
        // user types a value.
        tvUserName.setText(getIntent().getStringExtra("name"));
        tvPhoneNumber.setText(getIntent().getStringExtra("phone"));
        tvAddress.setText(getIntent().getStringExtra("address"));
        edCode.setText(getIntent().getStringExtra("sfzh"));
    }

    @Override
    public void initData() {

    }

    /**
     * Posts the current field texts under the server's parameter names; the id comes from the
     * intent's int extra key and is 0 when that extra is absent. The request is tagged with this
     * activity so OkGo can cancel it by tag.
     */
    private void submit() {
        OkGo.<String>post(Api.getInstance().IMPORTANT_PERSON_DETIAL)
                .tag(this)
                .params("name", tvUserName.getText().toString(), new boolean[0])//
                .params("id", getIntent().getIntExtra("key", 0), new boolean[0])//
                .params("sfzhm", edCode.getText().toString(), new boolean[0])//
                .params("phoneNumber", tvPhoneNumber.getText().toString(), new boolean[0])//
                .params("xxdz", tvAddress.getText().toString(), new boolean[0])//
                .execute(new VerifyTokenStringCallBack() {

                    @Override
                    public void onSuccess(JSONObject json) throws JSONException {
                        super.onSuccess(json);
                        // getInt throws JSONException when Code is missing or not a number; this
                        // method declares that exception rather than catching it, so no toast is
                        // shown in that case.
                        int code = json.getInt("Code");
                        if (code == 200) {
                            ToastUtils.showShortToast("修改成功");
                            PersonDetialActivity.this.finish();
                        } else {
                            ToastUtils.showShortToast("修改失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShortToast(response.getException().getMessage());
                    }

                });
    }
}
