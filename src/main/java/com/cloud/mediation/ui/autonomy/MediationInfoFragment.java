/*
 * Shows the details of one mediation case, named by the "id" fragment argument, and lets the user
 * act on it. Which actions appear depends on the case's relationshipFlag and on whether the
 * logged-in user is that case's mediator. getData (called from initData) posts the case id and the
 * stored user id, fills the text views, and sets isThisMed, status and mediatorNumber. It then
 * shows, hides, relabels or disables the three action buttons and the host activity's tv_add view.
 * Clicks route through onViewClicked, using isThisMed and status, to applyClose (posts a new
 * relationshipFlag), getResultList or getContradictionResultList (query each party's response), or
 * termination, which reads the reason kept in the static field reasion.
 */
package com.cloud.mediation.ui.autonomy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.ContradictionResultListAdapter;
import com.cloud.mediation.base.ui.BaseFragment;
import com.cloud.mediation.bean.response.ContradictionResultListBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//调解详情
public class MediationInfoFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; after unbind the
     * bound view fields are cleared, so no view field may be used after onDestroyView.
     */
    private Unbinder unbiner;

    @BindView(R.id.btn_apply_close_case)
    Button btnApplyCloseCase;
    @BindView(R.id.btn_apply_close)
    Button btnApplyClose;
    @BindView(R.id.btn_ok)
    Button btn_ok;


    @BindView(R.id.btn_remediation)
    Button button;
    @BindView(R.id.rl_remediation)
    RelativeLayout relativeLayout;
    /**
     * Made visible only in getData's "8" case, for the mediator when "appaly" is "1".
     */
    @BindView(R.id.rl_ok)
    RelativeLayout rlOk;
    @BindView(R.id.mediation_id)
    TextView tvMedId;
    @BindView(R.id.mediation_type)
    TextView tvMedType;
    @BindView(R.id.mediation_method)
    TextView tvMedMethod;
    @BindView(R.id.modify_content)
    TextView tvModifyContent;
    @BindView(R.id.event_details)
    TextView tvEventDetails;
    @BindView(R.id.address_content)
    TextView tvAddress;


    /**
     * Taken from the getData response only when that value is non-zero, otherwise the previous
     * value stays. For the mediator on status "8", btn_apply_close compares it with 3: at 2 it
     * submits applyClose(4), at 3 or more it only shows a toast.
     */
    int mediatorNumber = 0;
    /**
     * Set true in getData when mediatorDetail.id equals the stored "id" preference. Nothing in
     * this class sets it back to false, so once true it stays true for the fragment's lifetime,
     * across later getData reloads.
     */
    boolean isThisMed = false;
    /**
     * getResultList() resets it to true and clears it if any party has not agreed. It decides whether btn_ok may submit
     * relationshipFlag 9.
     */
    private boolean isfinish = true;
    /**
     * Read from the arguments in onCreateView, defaulting to "" when absent. getData stops with a
     * toast when it is empty, and every request below sends it as the case id.
     */
    private String id;
    private int count = 0;


    @Override
    public void initView() {

    }

    /**
     * Inflates without a parent and binds the views before anything reads them. getArguments()
     * must be non-null here, since the id is read immediately.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mediation_info, null);
        unbiner = ButterKnife.bind(this, view);
        id = getArguments().getString("id", "");

        // A stored "appaly" of "0" hides all three action buttons up front. A missing key falls
        // back to " ", which hides nothing here.
        if (SPUtils.get("appaly", " ").equals("0")) {
            btnApplyCloseCase.setVisibility(View.GONE);
            btnApplyClose.setVisibility(View.GONE);
            btn_ok.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void initData() {
        getData();
    }


    /**
     * Unbinding after super releases the ButterKnife bindings that onCreateView created for this
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbiner.unbind();

    }

    /**
     * Holds the relationshipFlag string from the latest successful getData response. onViewClicked
     * switches on it in the mediator branches, so those branches depend on getData having filled
     * it first.
     */
    String status;

    /**
     * 获取上面详情数据
     */
    public void getData() {
        // An empty or null id ends the call with a "未查到该事件" toast, before any request is sent and
        // before tvMedId is set.
        HttpParams params = new HttpParams();
        if (id == null || id.equals("")) {
            ToastUtils.showShortToast("未查到该事件");
            return;
        } else {
            tvMedId.setText(id);
        }
        params.put("id", id);
        // The stored user id, trimmed, is sent as pid so the server knows who is asking; the same
        // value is compared with mediatorDetail.id below.
        params.put("pid", SPUtils.get("id", "").toString().trim());
        OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/queryContradictionById.action")
                .tag(this)
                .params(params)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        // Both objects are required: getJSONObject throws JSONException when
                        // result or data is absent, and this happens before resultCode is checked.
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONObject data = result.getJSONObject("data");
                        if (result.getInt("resultCode") == 200) {
                            //当前用户是不是当前调解员
                            if (data.optJSONObject("mediatorDetail") != null && data.getJSONObject("mediatorDetail").getString("id").equals(SPUtils.get("id", "").toString().trim())) {

                                isThisMed = true;
                            }
                            // Non-mediators lose both apply buttons here, but the "8" case further
                            // down can make them visible again with new labels.
                            if (!isThisMed) {
                                btnApplyCloseCase.setVisibility(View.GONE);
                                btnApplyClose.setVisibility(View.GONE);
                            } else {
                                ((TextView) getActivity().findViewById(R.id.tv_add)).setText("终止调解");
                                if (SPUtils.get("appaly", " ").equals("1")) {
                                    ((TextView) getActivity().findViewById(R.id.tv_add)).setVisibility(View.VISIBLE);
                                }
                                // This runs after the "appaly" check, so for flag "9" tv_add ends
                                // up hidden even when "appaly" is "1".
                                if (data.getString("relationshipFlag").equals("9")) {
                                    ((TextView) getActivity().findViewById(R.id.tv_add)).setVisibility(View.GONE);
                                }
                                // The mediator's second button starts hidden; the "8" case
                                // re-shows it as "重新调解".
                                btnApplyClose.setVisibility(View.GONE);
                                //终止调解
                                ((TextView) getActivity().findViewById(R.id.tv_add)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog asks for a termination reason of 2 to 20
                                        // characters. The entered text is trimmed, kept in the
                                        // static reasion, and passed to termination.
                                        new MaterialDialog.Builder(getActivity())
                                                .title("是否终止调解？")
                                                .inputRangeRes(2, 20, R.color.primary_light)
                                                .inputType(InputType.TYPE_CLASS_TEXT)
                                                .input("请输入终止原因", null, new MaterialDialog.InputCallback() {
                                                    @Override
                                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                                        reasion = input.toString().trim();
                                                        termination(reasion);
                                                    }
                                                })
                                                .positiveText("确定").negativeText("取消")
                                                .show();
                                    }
                                });
                            }
                            //调解单号
                            if (data.getString("orderId") != null) {
                                tvMedType.setText(data.getString("orderId"));
                            }
                            //调解类型
                            if (data.getString("contradictionType") != null) {
                                tvMedType.setText(data.getString("contradictionType"));
                            }
                            //调解方式
                            if (data.getString("mediatorType") != null) {
                                // "0" shows 线上 and "1" shows 线下; any other value leaves
                                // tvMedMethod unchanged.
                                String medMethod = data.getString("mediatorType");
                                switch (medMethod) {
                                    case "0":
                                        tvMedMethod.setText("线上");
                                        break;
                                    case "1":
                                        tvMedMethod.setText("线下");
                                        break;
                                }
                            }
                            //事发经过
                            if (data.getString("content") != null) {
                                tvModifyContent.setText(data.getString("content"));
                            }
                            //事件描述
                            if (data.getString("content") != null) {
                                tvEventDetails.setText(data.getString("content"));
                            }
                            //发生地点
                            if (data.getString("address") != null) {
                                tvAddress.setText(data.getString("happeningPlace"));
                            }
                            // getInt throws JSONException if mediatorNumber is absent. A value of
                            // 0 leaves the field at its previous value.
                            if (data.getInt("mediatorNumber") != 0) {
                                mediatorNumber = data.getInt("mediatorNumber");
                            }
                            if (data.getString("relationshipFlag") != null) {
                                status = data.getString("relationshipFlag");
                                // Flag "4" disables the first button and "6" or "7" disables the
                                // second. "8" and "9" relabel the buttons, and any other flag
                                // changes nothing here.
                                switch (data.getString("relationshipFlag")) {
                                    case "4":
                                        btnApplyCloseCase.setEnabled(false);
                                        break;
                                    case "6":
                                    case "7":
                                        btnApplyClose.setEnabled(false);
                                        break;
                                    case "8":
                                        // On "8", only the mediator with "appaly" equal to "1"
                                        // gets "查看调解结果", "重新调解" and rlOk. Everyone else, including
                                        // a mediator whose "appaly" is not "1", gets the agree and
                                        // reject labels.
                                        if (SPUtils.get("appaly", " ").equals("1")) {

                                            if (isThisMed) {
                                                btnApplyCloseCase.setText("查看调解结果");
                                                btnApplyClose.setVisibility(View.VISIBLE);
                                                btnApplyClose.setText("重新调解");
                                                rlOk.setVisibility(View.VISIBLE);

                                            } else {
                                                btnApplyCloseCase.setVisibility(View.VISIBLE);
                                                btnApplyCloseCase.setText("同意调解方案");
                                                btnApplyClose.setText("不接受调解方案");
                                                btnApplyClose.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            btnApplyCloseCase.setVisibility(View.VISIBLE);
                                            btnApplyCloseCase.setText("同意调解方案");
                                            btnApplyClose.setText("不接受调解方案");
                                            btnApplyClose.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    // On "9" the mediator's first button becomes "查看调解结果" and the
                                    // second is hidden; non-mediators keep the state set earlier.
                                    case "9":
                                        if (isThisMed) {
                                            btnApplyCloseCase.setText("查看调解结果");
                                            btnApplyClose.setVisibility(View.GONE);
                                        }
                                        break;
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The exception's message is shown as the toast text, so this expects
                        // onError to carry an exception.
                        ToastUtils.showShortToast(response.getException().getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

    }

    /**
     * Static, so one value is shared by every instance of this fragment. Each termination dialog
     * writes it just before calling termination, and applyClose(5) reads it as stopReason.
     */
    static String reasion;

    @OnClick({R.id.btn_apply_close_case, R.id.btn_apply_close, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Returns early when fastClick() is false, so taps that fastClick rejects do nothing.
        if (!fastClick())
            return;
        switch (view.getId()) {
            case R.id.btn_apply_close_case:
                // For the mediator, status "8" or "9" opens the party-response list. Any other
                // status submits flag 8; for example, status "6" calls applyClose(8).
                if (isThisMed) {
                    switch (status) {
                        case "9":
                        case "8":
                            getContradictionResultList();
                            break;
                        default:
                            applyClose(8);
                            break;
                    }
                } else {
                    // Non-mediators open SignBoardActivity with the case id and isAgree "1".
                    Intent intent = new Intent(getContext(), SignBoardActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("isAgree", "1");
                    startActivity(intent);
                }
                break;
            case R.id.btn_apply_close:
                if (isThisMed) {
                    switch (status) {
                        case "8":
                            // Example: mediatorNumber 2 submits applyClose(4), while 3 shows the
                            // suggestion to take the legal route instead.
                            if (mediatorNumber >= 3) {
                                com.hjq.toast.ToastUtils.show("多次调解未通过，建议走法律流程");
                            } else {
                                applyClose(4);
                            }

                            break;
                        default:
                            // Any mediator status other than "8" shows the same 2 to 20 character
                            // termination dialog as tv_add.
                            new MaterialDialog.Builder(getActivity())
                                    .title("是否终止调解？")
                                    .inputRangeRes(2, 20, R.color.primary_light)
                                    .inputType(InputType.TYPE_CLASS_TEXT)
                                    .input("请输入终止原因", null, new MaterialDialog.InputCallback() {
                                        @Override
                                        public void onInput(MaterialDialog dialog, CharSequence input) {
                                            reasion = input.toString().trim();
                                            termination(reasion);
                                        }
                                    })
                                    .positiveText("确定").negativeText("取消")
                                    .show();
                            break;
                    }
                } else {
                    // Only the "重新调解" button submits flag 4. Cancel runs an empty listener and
                    // then createChooseDialog dismisses the dialog.
                    createChooseDialog(getActivity(), "调解结果不满意？",
                            "是否申请重新调解",
                            "取消", "重新调解",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    applyClose(4);
                                }
                            }).show();

                }
                break;
            case R.id.btn_ok:
                // The final flag 9 is not posted directly; getResultList first checks that every
                // party has agreed.
                getResultList();
                break;
        }
    }
    /**
     * Posts orderFlag 5 with the reason, case id and stored user id to TERMINATION_ACTION. On
     * resultCode 200 it shows a toast and finishes the host activity; any other code shows "错误申请".
     */
    final void termination(String reasion) {
        OkGo.<String>post(Api.getInstance().TERMINATION_ACTION)
                .tag(this)
                .params("orderFlag", 5)
                .params("stopReason", reasion)
                .params("id", id)
                .params("pid", SPUtils.get("id", "").toString())
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        JSONObject result = jsonObject.getJSONObject("result");
                        if (result.getInt("resultCode") == 200) {
                            com.hjq.toast.ToastUtils.show("终止调解成功！");
                            getActivity().finish();
                        } else {
                            ToastUtils.showShortToast("错误申请");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShortToast(response.getException().getMessage());
                    }
                });
    }

    //判断是否达成结果
    private void getResultList() {
        // Reset before the request so that an earlier failed check does not block this one.
        isfinish = true;
        OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/queryContradictionUser.action")
                .tag(this)
                .params("contradictionId", id)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        int code = jsonObject.getJSONObject("result").getInt("resultCode");
                        List<ContradictionResultListBean> list = new ArrayList<>();
                        if (code == 200) {
                            JSONArray array = jsonObject.getJSONObject("result").getJSONArray("data");
                            // A party keeps isfinish true only when both isConduct and isagree are
                            // "1". For example, with two parties where one has isConduct "0",
                            // isfinish becomes false. An empty data array leaves isfinish true, so
                            // applyClose(9) is sent.
                            for (int i = 0; i < array.length(); i++) {

                                ContradictionResultListBean bean = new ContradictionResultListBean();
                                bean.setName(array.getJSONObject(i).getString("userName"));
                                if (array.getJSONObject(i).getString("isConduct").equals("1")) {//已操作
                                    if (!array.getJSONObject(i).getString("isagree").equals("1")) {//未同意
                                        isfinish = false;
                                    }
                                } else {
                                    isfinish = false;
                                }

                            }
                            Log.e("返回判断", isfinish + "");
                            if (!isfinish) {
                                com.hjq.toast.ToastUtils.show("只有所有人同意调解结果才能完成调解！");
                            } else {
                                // Runs only on resultCode 200 with no blocking party. Non-200
                                // codes produce neither the toast nor the submission.
                                applyClose(9);
                            }


                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShortToast(response.getException().getMessage());
                    }
                });
    }

    /**
     * Builds one row per party from the same query getResultList uses, and shows the rows in a
     * list dialog.
     */
    private void getContradictionResultList() {
        OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/queryContradictionUser.action")
                .tag(this)
                .params("contradictionId", id)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        int code = jsonObject.getJSONObject("result").getInt("resultCode");
                        List<ContradictionResultListBean> list = new ArrayList<>();
                        if (code == 200) {
                            JSONArray array = jsonObject.getJSONObject("result").getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {

                                ContradictionResultListBean bean = new ContradictionResultListBean();
                                bean.setName(array.getJSONObject(i).getString("userName"));
                                // Parties that have acted get "已同意" or "不同意" plus their score and
                                // autographPath. Parties that have not acted get "未操作", an empty
                                // file path and no score.
                                if (array.getJSONObject(i).getString("isConduct").equals("1")) {//已操作
                                    if (array.getJSONObject(i).getString("isagree").equals("1")) {//已同意
                                        bean.setState("已同意");
                                    } else
                                        bean.setState("不同意");
                                    bean.setScore(array.getJSONObject(i).getString("score"));
                                    bean.setFilePath(array.getJSONObject(i).getString("autographPath"));
                                } else {
                                    bean.setState("未操作");
                                    bean.setFilePath("");
                                }
                                list.add(bean);
                            }
                            // The dialog opens only on resultCode 200; any other code shows
                            // nothing.
                            showListDialog("", list);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShortToast(response.getException().getMessage());
                    }
                });
    }

    /**
     * 提交调解状态变更
     *
     * @param status 提交的 relationshipFlag
     */
    private void applyClose(int status) {
        if (status == 5) {
            OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/updateContradiction.action")
                    .tag(this)
                    .params("relationshipFlag", 5)
                    .params("stopReason", reasion)
                    .params("id", id)
                    .params("pid", SPUtils.get("id", "").toString())
                    .execute(new VerifyTokenStringCallBack() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) throws JSONException {
                            super.onSuccess(jsonObject);
                            JSONObject result = jsonObject.getJSONObject("result");
                            if (result.getInt("resultCode") == 200) {
                                // With status 5 this check is false, so a 200 response leads to
                                // the "调解结束" toast. onFinish() there calls the callback's own
                                // method, not the activity's.
                                if (status == 8 || status == 4 || status == 9) {
                                    ToastUtils.showShortToast("申请成功");
                                    getData();
                                    if (status == 9) {
                                        Button btn = (Button) getActivity().findViewById(R.id.btn_ok);
                                        btn.setVisibility(View.GONE);
                                    }
                                } else {
                                    ToastUtils.showShortToast("调解结束");
                                    onFinish();
                                }
                            } else {
                                ToastUtils.showShortToast("错误申请");
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShortToast(response.getException().getMessage());
                        }
                    });
        } else {
            // The flag is sent as given, with no stop reason, to the same update endpoint.
            OkGo.<String>post(Api.getInstance().getServerUrl() + "/huiming/html/updateContradiction.action")
                    .tag(this)
                    .params("relationshipFlag", status)
                    .params("id", id)
                    .params("pid", SPUtils.get("id", "").toString())
                    .execute(new VerifyTokenStringCallBack() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) throws JSONException {
                            super.onSuccess(jsonObject);
                            JSONObject result = jsonObject.getJSONObject("result");
                            if (result.getInt("resultCode") == 200) {
                                // For 8, 4 or 9, a 200 response shows "申请成功" and finishes the host
                                // activity. Any other flag shows "调解结束" and only calls the
                                // callback's onFinish().
                                if (status == 8 || status == 4 || status == 9) {
                                    ToastUtils.showShortToast("申请成功");
                                    getActivity().finish();
                                } else {
                                    ToastUtils.showShortToast("调解结束");
                                    onFinish();
                                }
                            } else {
                                ToastUtils.showShortToast("错误申请");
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

    /**
     * The adapter renders each bean with recyc_item_letter_list. Tapping a row runs an empty
     * listener, and the dialog can be closed by back or an outside touch.
     */
    private void showListDialog(String title, List<ContradictionResultListBean> list) {
        ContradictionResultListAdapter adapter = new ContradictionResultListAdapter(getContext(),
                R.layout.recyc_item_letter_list, list);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Builds a confirm dialog in the MyDialog style from dialog_confirm. A null text keeps the
     * layout's default for that view. Each button calls its listener with the clicked view's id as
     * "which" and then dismisses; a null listener just dismisses. Back and outside touches cancel
     * the dialog without calling either listener.
     */
    public static Dialog createChooseDialog(Context context, String title, String alert, String cancelText, String okText,
                                            DialogInterface.OnClickListener cancel, DialogInterface.OnClickListener ok) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_confirm, null);
        if (title != null)
            ((TextView) view.findViewById(R.id.dialog_confirm_title)).setText(title);
        if (alert != null)
            ((TextView) view.findViewById(R.id.dialog_confirm_message)).setText(alert);
        if (okText != null)
            ((Button) view.findViewById(R.id.dialog_confirm_ok)).setText(okText);
        if (cancelText != null)
            ((Button) view.findViewById(R.id.dialog_confirm_cancel)).setText(cancelText);
        view.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancel != null) {
                    cancel.onClick(dialog, v.getId());
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.dialog_confirm_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ok != null) {
                    ok.onClick(dialog, v.getId());
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Builds an input dialog from dialog_edit_text with an optional title. Cancel always dismisses
     * it; OK dismisses only when the condition in its listener holds. The int argument is not read
     * in this method.
     */
    public Dialog createChooseDialog(Context context, String title, int x) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_edit_text, null);
        final EditText et = (EditText) view.findViewById(R.id.dialog_confirm_message);
        if (title != null)
            ((TextView) view.findViewById(R.id.dialog_confirm_title)).setText(title);
        view.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_confirm_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String t = et.getText().toString();
                if (t == "" && et.getText() == null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }
}
