/*
 * Runs the registration form for three kinds of users, chosen by the "id" intent extra. initView
 * sets the title and hides address rows by type, and initData seeds one street and loads the
 * community list. The click handler drives the pickers, the SMS code request and submission.
 * Picker callbacks store the chosen ids and clear dependent fields. checkInfp validates the fields
 * in a fixed order, and register posts them all, mapping the person type to a role code.
 */
package com.cloud.mediation.ui.main;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.cloud.mediation.R;
import com.cloud.mediation.application.AppManager;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.response.AddressBean;
import com.cloud.mediation.bean.response.RegisterBean;
import com.cloud.mediation.bean.response.RegisterGetStreetBean;
import com.cloud.mediation.bean.response.SmsBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.AppUtil;
import com.cloud.mediation.utils.CheckoutUtils;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_register_choice_street)
    TextView tvRegisterChoiceStreet;
    @BindView(R.id.tv_register_choice_communication)
    TextView tvRegisterChoiceCommunication;
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.btn_sendSms)
    Button btnSendSms;
    @BindView(R.id.et_register_sms_code)
    EditText etRegisterSmsCode;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.et_register_repeat_password)
    EditText etRegisterRepeatPassword;
    @BindView(R.id.et_register_real_name)
    EditText etRegisterRealName;
    @BindView(R.id.tv_register_choice)
    TextView tvRegisterChoice;
    @BindView(R.id.et_register_details_address)
    EditText etRegisterDetailsAddress;
    @BindView(R.id.view_details_address)
    View viewDetailsAddress;
    @BindView(R.id.line_details_address)
    LinearLayout lineDetailsAddress;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * Holds the "id" extra: 1, 2 or 3 pick the title and the role code. When the extra is missing
     * it is -1, so no title is set and register sends no person.role.
     */
    private int PERSON_TYPE;
    /**
     * Display names and ids live in parallel lists: a picker index reads the name from one list
     * and the id at the same index from the matching id list.
     */
    private List<String> streetList = new ArrayList<>();
    private List<String> communicationList = new ArrayList<>();
    private List<String> otherList = new ArrayList<>();
    private List<String> departmentList = new ArrayList<>();

    private List<String> streetIdList = new ArrayList<>();
    private List<String> communicationIdList = new ArrayList<>();
    private List<String> otherIdList = new ArrayList<>();
    private String streetId;
    private String communicationId;
    private String otherId;
    private String departmentId;

    /**
     * Set only when a community load succeeds with data. Until then the community picker is
     * refused with a network toast.
     */
    private boolean streetDataIsOk = false;
    private boolean streetIsSelect = false;
    private boolean communicationIsSelect = false;
    private boolean otherIsSelect = false;

    @Override
    public void initView() {
        setContentView(R.layout.act_register);
        ButterKnife.bind(this);
        PERSON_TYPE = getIntent().getIntExtra("id", -1);
        switch (PERSON_TYPE) {
            case 1:
                tvTitle.setText("群众注册");
                break;
            case 2:
                tvTitle.setText("工作人员注册");
                // Types 2 and 3 hide the detailed-address row, its divider and tvRegisterChoice;
                // only type 1 shows them.
                lineDetailsAddress.setVisibility(View.GONE);
                viewDetailsAddress.setVisibility(View.GONE);
                tvRegisterChoice.setVisibility(View.GONE);
                break;
            case 3:
                tvTitle.setText("警务人员注册");
                lineDetailsAddress.setVisibility(View.GONE);
                viewDetailsAddress.setVisibility(View.GONE);
                tvRegisterChoice.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initData() {
        // Clearing before adding keeps the street list at exactly one entry even if initData runs
        // again. getStreetAddress then loads communities under the same literal id.
        streetList.clear();
        streetIdList.clear();
        streetList.add("示例街道");
        streetIdList.add("106331");
        getStreetAddress();
    }

    private void register() {
        // The HUD is dismissed in both onSuccess and onError, so it does not outlive the request.
        final SVProgressHUD loadingdialog = new SVProgressHUD(this);
        loadingdialog.showWithStatus("注册中...");
        loadingdialog.show();
        PostRequest request = OkGo.post(Api.getInstance().REGISTER);
        request.tag(this);
        // Role codes: type 1 sends "6", type 2 sends "4" and type 3 sends "2"; any other type
        // posts without person.role.
        switch (PERSON_TYPE) {
            case 1:
                request.params("person.role", "6");
                break;
            case 2:
                request.params("person.role", "4");
                break;
            case 3:
                request.params("person.role", "2");
                break;
        }
        // person.ssjg and person.sq both carry departmentId from the community picker.
        // person.jiedao is fixed to the same literal as the seeded street id, whatever street was
        // picked.
        request.params("person.ssjg", departmentId)
                .params("person.phoneNumber", etRegisterPhone.getText().toString())
                .params("person.jiedao", "106331")
                .params("deviceType", AppUtil.getSysModel() + "," + AppUtil.getSysVersion())
                .params("deviceInfo", 4)
                .params("deviceCode", AppUtil.getSn(getContext()))
                .params("person.sq", departmentId)
                .params("person.dlmm", etRegisterPassword.getText().toString())
                .params("person.name", etRegisterRealName.getText().toString())
                .params("person.xxdz", etRegisterDetailsAddress.getText().toString())
                .params("checkCode", etRegisterSmsCode.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        loadingdialog.dismiss();
                        // A null body only dismisses the HUD, with no message.
                        if (response.body() != null) {
                            Gson gson = new Gson();
                            RegisterBean bean = gson.fromJson(StringUtil.StringProcessing(response.body()), RegisterBean.class);
                            // A returnCode of 1 means success: it stores isAutoLogin=false, opens
                            // LoginOrRegisterActivity and asks AppManager to finish the activity
                            // stack. Any other code only shows the server's content text.
                            if (bean.getReturnCode() == 1) {
                                ToastUtils.showShortToast(bean.getContent());
                                SPUtils.put("isAutoLogin", false);
                                startActivity(LoginOrRegisterActivity.class);
                                AppManager.getAppManager().finishAllActivity();
                            } else {
                                ToastUtils.showShortToast(bean.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadingdialog.dismiss();
                        super.onError(response);
                    }
                });
        Log.e("注册页面中：", request.toString());
    }

    /**
     * Requests an SMS code for the typed phone number. A returnCode of 1 shows the message and
     * starts the 60-second lock on btnSendSms. Otherwise the message is shown and the button stays
     * enabled. There is no onError override, so a network failure shows nothing.
     */
    private void getCode() {
        GetRequest request = OkGo.get(Api.getInstance().SMS_CODE);
        request.tag(this);
        request.params("person.phoneNumber", etRegisterPhone.getText().toString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    Gson gson = new Gson();
                    SmsBean bean = gson.fromJson(StringUtil.StringProcessing(response.body()), SmsBean.class);
                    if (bean.getReturnCode() == 1) {
                        ToastUtils.showShortToast(bean.getReturnMsg());
                        TimeStart(btnSendSms);
                    } else {
                        ToastUtils.showShortToast(bean.getReturnMsg());
                    }
                }
            }
        });
    }

    /**
     * Disables the button and greys it for 60 seconds, showing the remaining seconds, then
     * restores it to black with its original label.
     */
    private void TimeStart(final Button button) {
        button.setEnabled(false);   //不可点击
        button.setTextColor(getResources().getColor(R.color.gray));

        new CountDownTimer(60000, 1000) { // 60秒,每隔1秒

            @Override
            public void onTick(long millisUntilFinished) {
                //每次倒计时间隔1000毫秒(1秒)执行的方法
                button.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);    //设置可点击
                button.setTextColor(getResources().getColor(R.color.black));
                button.setText("获取验证码");
            }
        }.start();
    }

    @OnClick({R.id.tv_register_choice_street, R.id.tv_register_choice_communication, R.id.tv_register_choice, R.id.btn_sendSms, R.id.btn_register, R.id.ib_back})
    public void onViewClicked(View view) {
        // fastClick comes from BaseActivity; when it returns false the tap is ignored entirely.
        if (!fastClick())
            return;
        switch (view.getId()) {
            case R.id.tv_register_choice_street:
                showPickerStreet(streetList, tvRegisterChoiceStreet);
                break;
            case R.id.tv_register_choice_communication:
                // The community picker opens only after getStreetAddress has filled the community
                // list.
                if (streetDataIsOk)
                    showPickerCommunication(communicationList, tvRegisterChoiceCommunication);
                else
                    ToastUtils.showShortToast("街道信息加载失败,请检查网络");
                break;
            case R.id.btn_sendSms:
                // An SMS code is requested only for numbers that CheckoutUtils.checkMobile
                // accepts.
                if (CheckoutUtils.checkMobile(etRegisterPhone.getText().toString())) {
                    getCode();
                } else {
                    ToastUtils.showShortToast("手机号格式有误！");
                }
                break;
            case R.id.btn_register:
                checkInfp();
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }

    /**
     * Checks the fields in order, and the first failure shows its toast and stops. For example, a
     * valid password with an empty repeat reports the missing confirmation before the name is
     * checked. Phone format is checked last, so an empty SMS code is reported before a malformed
     * number. register runs only when every check passes.
     */
    private void checkInfp() {
        if (etRegisterPhone.getText().length() == 0) {
            ToastUtils.showShortToast("手机号为空!");
        } else if (etRegisterPassword.getText().length() == 0) {
            ToastUtils.showShortToast("密码为空!");
        } else if (!CheckoutUtils.checkSixPwd(etRegisterPassword.getText().toString())) {
            ToastUtils.showShortToast("密码必须为六位纯数字!");
        } else if (etRegisterRepeatPassword.getText().length() == 0) {
            ToastUtils.showShortToast("确认密码为空！");
        } else if (!etRegisterPassword.getText().toString().equals(etRegisterRepeatPassword.getText().toString())) {
            ToastUtils.showShortToast("密码输入不一致！");
        } else if (etRegisterRealName.getText().toString().equals("")) {
            ToastUtils.showShortToast("真实姓名为空！");
        } else if (tvRegisterChoiceCommunication.getText().length() == 0) {
            ToastUtils.showShortToast("请选择社区！");
        } else if (etRegisterSmsCode.getText().length() == 0) {
            ToastUtils.showShortToast("请填写短信验证码！");
        } else if (!CheckoutUtils.checkMobile(etRegisterPhone.getText().toString())) {
            ToastUtils.showShortToast("手机号格式有误！");
        } else {
            register();
        }
    }

    /**
     * Queries QUERY_LOW_DEPARTMENT under the literal parent id. On code 200 it replaces the
     * community names and area ids, and appends department ids from bmid. The body goes to Gson
     * unprocessed, unlike in register and getCode.
     */
    private void getStreetAddress() {
        GetRequest request = OkGo.get(Api.getInstance().QUERY_LOW_DEPARTMENT);
        request.tag(this);
        request.params("parentId", "106331");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                RegisterGetStreetBean bean = new Gson().fromJson(response.body(), RegisterGetStreetBean.class);
                if (bean.getCode() == 200) {
                    if (bean.getCode() == 200) {
                        communicationList.clear();
                        communicationIdList.clear();
                        if (bean.getData() != null) {
                            for (int i = 0, size = bean.getData().size(); i < size; i++) {
                                communicationList.add(bean.getData().get(i).getBmmc());
                                communicationIdList.add(bean.getData().get(i).getAreaid());
                                departmentList.add(bean.getData().get(i).getBmid());
                            }
                            // A code of 200 with null data leaves the lists empty and
                            // streetDataIsOk false, so the community picker stays blocked.
                            streetDataIsOk = true;
                        }
                    }
                } else {
                    // Any non-200 code shows the server's msg and keeps the previous lists.
                    ToastUtils.showShortToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * Same endpoint and parsing as getStreetAddress, but with a caller-supplied parent id. It
     * never sets streetDataIsOk.
     */
    private void getCommunicationAddress(String parentId) {
        GetRequest request = OkGo.get(Api.getInstance().QUERY_LOW_DEPARTMENT);
        request.tag(this);
        request.params("parentId", parentId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                RegisterGetStreetBean bean = new Gson().fromJson(response.body(), RegisterGetStreetBean.class);
                if (bean.getCode() == 200) {
                    communicationList.clear();
                    communicationIdList.clear();
                    if (bean.getData() != null)
                        for (int i = 0, size = bean.getData().size(); i < size; i++) {
                            communicationList.add(bean.getData().get(i).getBmmc());
                            communicationIdList.add(bean.getData().get(i).getAreaid());
                            departmentList.add(bean.getData().get(i).getBmid());
                        }
                } else {
                    ToastUtils.showShortToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * Loads a third address level by area id from GET_ADDRESS into otherList and otherIdList.
     * returnCode is read as the string "1" with JSONObject before Gson parses the processed body.
     * On failure, returnMsg is read from the raw body.
     */
    private void getOtherAddress(String areaId) {
        GetRequest request = OkGo.get(Api.getInstance().GET_ADDRESS);
        request.tag(this);
        request.params("area.id", areaId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = StringUtil.StringProcessing(response.body());
                try {
                    if (new JSONObject(body).getString("returnCode").equals("1")) {
                        AddressBean bean = new Gson().fromJson(body, AddressBean.class);
                        otherList.clear();
                        otherIdList.clear();
                        if (bean.getContent() != null)
                            for (int i = 0, size = bean.getContent().size(); i < size; i++) {
                                otherList.add(bean.getContent().get(i).getName());
                                otherIdList.add(bean.getContent().get(i).getId());
                            }
                    } else {
                        ToastUtils.showShortToast(new JSONObject(response.body()).getString("returnMsg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON in either branch is only printed, and the lists are left as
                    // they were.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a single-column picker over data, preselecting the first row, that can be dismissed
     * by tapping outside it. The callback uses options1 for both the shown name and streetIdList.
     * Picking a street clears the community and choice texts, so a fresh community must be chosen
     * before checkInfp passes. An empty streetList shows "无数据" instead.
     */
    private void showPickerStreet(final List<String> data, final TextView textView) {
        OptionsPickerView options1Items = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (streetList.size() != 0) {
                    textView.setText(data.get(options1));
                    streetIsSelect = true;
                    streetId = streetIdList.get(options1);
                    tvRegisterChoiceCommunication.setText("");
                    tvRegisterChoice.setText("");
                } else {
                    textView.setText("无数据");
                }
            }
        }).setSelectOptions(0)
                .setOutSideCancelable(true)
                .build();
        options1Items.setPicker(data);
        options1Items.show();
    }

    /**
     * Stores communityId and departmentId from the same index as the chosen name, and clears
     * tvRegisterChoice. An empty communicationIdList shows "无数据".
     */
    private void showPickerCommunication(final List<String> data, final TextView textView) {
        OptionsPickerView options1Items = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (communicationIdList.size() != 0) {
                    textView.setText(data.get(options1));
                    communicationIsSelect = true;
                    communicationId = communicationIdList.get(options1);
                    departmentId = departmentList.get(options1);
                    tvRegisterChoice.setText("");
                } else {
                    textView.setText("无数据");
                }
            }
        }).setSelectOptions(0)
                .setOutSideCancelable(true)
                .build();
        options1Items.setPicker(data);
        options1Items.show();
    }

    /**
     * Stores otherId at the chosen index and clears the typed detailed address, which belongs to
     * the earlier choice. An empty otherList shows "无数据".
     */
    private void showPickerOther(final List<String> data, final TextView textView) {
        OptionsPickerView options1Items = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (otherList.size() != 0) {
                    textView.setText(data.get(options1));
                    otherIsSelect = true;
                    otherId = otherIdList.get(options1);
                    etRegisterDetailsAddress.setText("");
                } else {
                    textView.setText("无数据");
                }
            }
        }).setSelectOptions(0)
                .setOutSideCancelable(true)
                .build();
        options1Items.setPicker(data);
        options1Items.show();
    }
}
