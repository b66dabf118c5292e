/*
 * Screen that either creates a volunteer record or edits an existing one, chosen by the "type"
 * string extra. initData reads that extra. For "修改" it stores the "volId" extra in myVolid and
 * calls getData to fill the form from the server; for "新增" it only sets the title. A tap on submit
 * goes through onViewClicked to submitAddInfo for "新增" and to submitUpdateInfo for anything else;
 * both check the form, post the same fields and close the screen when returnCode is "1". The
 * gender and anonymity radios use the codes "0" and "1" both when loading and when sending, so an
 * edit round trip keeps them.
 */
package com.cloud.mediation.ui.neighbour;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.cloud.mediation.R;
import com.cloud.mediation.application.AppApplication;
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
 * 加入（修改）志愿者界面
 * </p>
 */
public class VolunteerAddActivity extends BaseActivity {
    @BindView(R.id.edt_nick_name)
    EditText nickName;//昵称

    @BindView(R.id.edt_age)
    EditText edtAge;//年龄

    @BindView(R.id.edt_phone)
    EditText edtPhone;//电话

    @BindView(R.id.edt_volun)
    EditText edtVolun;//志愿

    /**
     * Together with womenRadio this gives the "sex" code: manRadio checked sends "0" and
     * womenRadio sends "1". getData sets these radios from "gender" with the same codes.
     */
    @BindView(R.id.radio_man)
    RadioButton manRadio;

    @BindView(R.id.radio_women)
    RadioButton womenRadio;

    /**
     * yesRadio checked sends "0" as niming11 and noRadio sends "1". getData checks them from the
     * server's "anonymity" field with the same codes.
     */
    @BindView(R.id.radio_yes)
    RadioButton yesRadio;

    @BindView(R.id.radio_no)
    RadioButton noRadio;

    @BindView(R.id.tv_title)
    TextView tvTitle;                   //标题

    /**
     * Submit button. initData sets its text to "提交", and its click goes to onViewClicked.
     */
    @BindView(R.id.tv_operation)
    TextView tvOperation;

    /**
     * Id of the record being edited, taken from the "volId" extra. It stays 0 unless type is "修改",
     * and submitUpdateInfo sends it as vId.
     */
    private int myVolid = 0;
    /**
     * Mode string from the "type" extra. getStringExtra returns null when the extra is absent, and
     * the literal-first equals() calls below handle that without throwing.
     */
    private String type = "";


    @Override
    public void initView() {
        setContentView(R.layout.activity_volunteer_add);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
         type = intent.getStringExtra("type");

        // A type other than the two literals leaves the title as laid out and myVolid at 0.
        if("新增".equals(type)){//新增志愿者
            tvTitle.setText("加入志愿者");
        }else if("修改".equals(type)){
            tvTitle.setText("修改志愿者");
             // Because of the 0 default, a missing "volId" extra loads and later updates id 0.
             myVolid = intent.getIntExtra("volId",0);
            getData(myVolid);
        }

        tvOperation.setText("提交");
    }


    @OnClick({R.id.ib_back, R.id.tv_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operation://提交
                // Only the exact string "新增" posts a new record. A null type or any other value,
                // including "修改", goes to the update endpoint with myVolid.
                if("新增".equals(type)){//新增志愿者
                    submitAddInfo();
                }else{
                    submitUpdateInfo();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields again after the base class's onCreate has returned, against
        // whatever content view is set by then.
        ButterKnife.bind(this);
    }


    /**
     * Reads the form, checks it and posts a new volunteer to ADD_VOLUNTEER with an empty vId.
     */
    private void submitAddInfo() {
        String xingbie = "";
        String niming = "";
        // The radio codes start as "" so the checks below can tell "nothing selected" apart from a
        // choice.
        if (manRadio.isChecked()) {//男
            xingbie = "0";
        } else if (womenRadio.isChecked()) {
            xingbie = "1";
        }

        if (yesRadio.isChecked()) {//是
            niming = "0";
        } else if (noRadio.isChecked()) {
            niming = "1";
        }


        // Emptiness is tested on the untrimmed text, so a field holding only spaces passes here
        // but is sent as "" after trim(). The first check that fails shows its toast and stops the
        // submit.
        if (nickName.getText().toString().equals("")) {
            ToastUtils.showShortToast("请输入昵称！");
            return;
        } else if (edtAge.getText().toString().equals("")) {
            ToastUtils.showShortToast("请输入年龄！");
            return;
        } else if (edtPhone.getText().toString().equals("")) {
            ToastUtils.showShortToast("请输入电话！");
            return;
        } else if (edtVolun.getText().toString().equals("")) {
            ToastUtils.showShortToast("请输入志愿！");
            return;
        }else if (xingbie.equals("")) {
            ToastUtils.showShortToast("请选择性别！");
            return;
        }else if (niming.equals("")) {
            ToastUtils.showShortToast("请选择是否匿名！");
            return;
        }else if (edtPhone.getText().toString().length() < 11) {
            ToastUtils.showShortToast("请输入正确电话号码！");
            return;
        }

        // Both callbacks dismiss the progress HUD before doing anything else, so a parse failure
        // cannot leave it showing.
        final SVProgressHUD loadingdialog = new SVProgressHUD(VolunteerAddActivity.this);
        loadingdialog.showWithStatus("提交中...");
        loadingdialog.show();
        final PostRequest<String> request = OkGo.post(Api.getInstance().ADD_VOLUNTEER);
        // The fields go as form parameters. vId is "" here, while the update call sends myVolid
        // instead.
        request.tag(this)
                .params("vId","")
                .params("nickName", nickName.getText().toString().trim())
                .params("sex", xingbie)
                .params("age", edtAge.getText().toString().trim())
                .params("phone", edtPhone.getText().toString().trim())
                .params("niming11", niming)
                .params("motto", edtVolun.getText().toString().trim())
                .headers("Connection", "keep-alive");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // refreshtype is set on every HTTP success, including responses whose returnCode
                // is not "1".
                AppApplication.refreshtype="volunteer";
                loadingdialog.dismiss();
                try {
                    // The body is passed through StringUtil.StringProcessing before it is parsed.
                    // With returnCode "1" the code toasts returnMsg and finishes. With any other
                    // code it toasts returnMsg and leaves the form open for correction.
                    String str = StringUtil.StringProcessing(response.body());
                    if (new JSONObject(str).getString("returnCode").equals("1")) {
                        ToastUtils.showShortToast(new JSONObject(str).getString("returnMsg"));
                        finish();
                    } else {
                        ToastUtils.showShortToast(new JSONObject(str).getString("returnMsg"));
                    }

                } catch (JSONException e) {
                    // A malformed body or a missing key is only printed, and the user sees no
                    // toast in that case.
                    e.printStackTrace();
                }
            }

            // On a network or HTTP failure the HUD is hidden and a generic failure toast is shown;
            // the screen stays open.
            @Override
            public void onError(Response<String> response) {
                loadingdialog.dismiss();
                super.onError(response);
                ToastUtils.showShortToast("请求失败！");
            }
        });
    }


    /**
     * Same flow as submitAddInfo, but it posts to UPDATE_VOLUNTEER with vId set to myVolid and has
     * no check on phone length.
     */
    private void submitUpdateInfo() {
        String xingbie = "";
        String niming = "";
        if (manRadio.isChecked()) {//男
            xingbie = "0";
        } else if (womenRadio.isChecked()) {
            xingbie = "1";
        }

        if (yesRadio.isChecked()) {//是
            niming = "0";
        } else if (noRadio.isChecked()) {
            niming = "1";
        }


        if (nickName.getText().toString().equals("")) {
            ToastUtils.showShortToast("请输入昵称！");
            return;
        } else if (edtAge.getText().toString().equals("")) {
            ToastUtils.showShortToast("请输入年龄！");
            return;
        } else if (edtPhone.getText().toString().equals("")) {
            ToastUtils.showShortToast("请输入电话！");
            return;
        } else if (edtVolun.getText().toString().equals("")) {
            ToastUtils.showShortToast("请输入志愿！");
            return;
        }else if (xingbie.equals("")) {
            ToastUtils.showShortToast("请选择性别！");
            return;
        }else if (niming.equals("")) {
            ToastUtils.showShortToast("请选择是否匿名！");
            return;
        }

        final SVProgressHUD loadingdialog = new SVProgressHUD(VolunteerAddActivity.this);
        loadingdialog.showWithStatus("提交中...");
        loadingdialog.show();
        final PostRequest<String> request = OkGo.post(Api.getInstance().UPDATE_VOLUNTEER);
        request.tag(this)
                .params("vId",myVolid)
                .params("nickName", nickName.getText().toString().trim())
                .params("sex", xingbie)
                .params("age", edtAge.getText().toString().trim())
                .params("phone", edtPhone.getText().toString().trim())
                .params("niming11", niming)
                .params("motto", edtVolun.getText().toString().trim())
                .headers("Connection", "keep-alive");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // As in submitAddInfo, refreshtype is set before returnCode is checked.
                AppApplication.refreshtype="volunteer";
                loadingdialog.dismiss();
                try {
                    String str = StringUtil.StringProcessing(response.body());
                    if (new JSONObject(str).getString("returnCode").equals("1")) {
                        ToastUtils.showShortToast(new JSONObject(str).getString("returnMsg"));
                        finish();
                    } else {
                        ToastUtils.showShortToast(new JSONObject(str).getString("returnMsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                loadingdialog.dismiss();
                super.onError(response);
                ToastUtils.showShortToast("请求失败！");
            }
        });
    }

    /**
     * Loads one volunteer from GET_ONE_VOLUNTEER by id and fills the edit form with it. Only the
     * first element of content.data is used. An empty array throws JSONException, which is printed
     * and leaves the form blank.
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
                        // A gender other than "0" or "1" checks neither radio, so submit then
                        // stops at the gender prompt until the user picks one.
                        if("0".equals(sex)){
                            manRadio.setChecked(true);
                        }else if("1".equals(sex)){
                            womenRadio.setChecked(true);
                        }
                        edtAge.setText(object.getString("age"));
                        edtPhone.setText(object.getString("phone"));
                        edtVolun.setText(object.getString("motto"));
                        String niMing = object.getString("anonymity");
                        // Likewise, an anonymity value other than "0" or "1" leaves both radios
                        // unchecked, and submit asks for a choice.
                        if("0".equals(niMing)){
                            yesRadio.setChecked(true);
                        }else if("1".equals(niMing)){
                            noRadio.setChecked(true);
                        }
                    } else {
                        ToastUtils.showShortToast(new JSONObject(str).getString("returnMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Fetch failures are silent: no toast is shown and the form stays empty.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }
}
