/*
 * Read-only screen that shows one volunteer. initView sets the layout and title. initData takes
 * the "detail_id" extra (0 if absent), and getData fetches the record from GET_ONE_VOLUNTEER and
 * writes the nickname, sex, age, phone and motto into text views. The only interaction is the back
 * button, which finishes the activity.
 */
package com.cloud.mediation.ui.neighbour;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.L;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 志愿者详情页面
 * </p>
 */
public class VolunteerDetailsActivity extends BaseActivity {
    @BindView(R.id.edt_nick_name)
    TextView nickName;

    /**
     * Shows "男" for gender "0" and "女" for "1". Any other code leaves the layout's own text.
     */
    @BindView(R.id.edt_sex)
    TextView sexText;

    @BindView(R.id.edt_age)
    TextView edtAge;

    @BindView(R.id.edt_phone)
    TextView edtPhone;

    @BindView(R.id.edt_volun)
    TextView edtVolun;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initView() {
        setContentView(R.layout.activity_detail_volunteer);
        ButterKnife.bind(this);
        tvTitle.setText("志愿者详情");
    }


    @Override
    public void initData() {
        Intent intent  = getIntent();
        // Without the extra, id 0 is requested.
        int volunteerId = intent.getIntExtra("detail_id",0);
        getData(volunteerId);
    }

    /**
     * Uses the same request and response shape as the edit screen's loader. The first element of
     * content.data is shown, a returnCode other than "1" toasts returnMsg, and a malformed body or
     * an empty array is only printed.
     */
    private void getData(int volunteerId) {
        PostRequest<String> request= OkGo.<String>post(Api.getInstance().GET_ONE_VOLUNTEER)
                .tag(this)
                .params("id",volunteerId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String str = StringUtil.StringProcessing(response.body());
                    L.i("CallInLoveDetailsActivity", str);
                    if (new JSONObject(str).getString("returnCode").equals("1")) {
                        JSONObject result = new JSONObject(str).getJSONObject("content");
                        JSONObject object = result.getJSONArray("data").getJSONObject(0);
                        nickName.setText(object.getString("nickName"));
                        String sex = object.getString("gender");
                        if("0".equals(sex)){
                            sexText.setText("男");
                        }else if("1".equals(sex)){
                            sexText.setText("女");
                        }

                        edtAge.setText(object.getString("age"));
                        edtPhone.setText(object.getString("phone"));
                        // The record's anonymity field is not read on this screen.
                        edtVolun.setText(object.getString("motto"));
                    } else {
                        ToastUtils.showShortToast(new JSONObject(str).getString("returnMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures show nothing, and the views keep their laid-out text.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }

    /**
     * Bound to the back button only; it closes the screen.
     */
    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;

            default:
                break;
        }
    }
}
