/*
 * Shows one party-member review record and lets a pending record be approved or rejected. The
 * "type" extra picks the mode: "0" shows the approve/reject bar and loads the record through
 * getDetail, and any other value shows a read-only result button and loads through
 * getDetailReview. Both loaders fill the same views in the same way. personnelReview sends back
 * the id and the name, phone and details_address extras with isdy 1 to approve or 3 to reject. On
 * success it posts a PartyEvent and closes. id is read in initView and used by the requests that
 * initData starts, so initView must run first.
 */
package com.cloud.mediation.ui.user;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aliyuncs.utils.StringUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.event.PartyEvent;
import com.cloud.mediation.bean.response.PartyReviewDetailBean;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人员审核
 */

public class ReviewPartyDetailsActivity extends BaseActivity {


    /**
     * These views are assigned by ButterKnife.bind in initView and must not be touched before it.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tv_review_name)
    TextView tvReviewName;
    @BindView(R.id.tv_review_address)
    TextView tvReviewAddress;
    @BindView(R.id.edt_review_phone)
    TextView edtReviewPhone;
    @BindView(R.id.tv_review_details_promiss)
    TextView tvReviewDetailsPromiss;
    @BindView(R.id.tv_review_details_service)
    TextView tvReviewDetailsService;
    @BindView(R.id.tv_review_details_address)
    TextView tvReviewDetailsAddress;
    /**
     * Holds the reject and approve buttons; it is visible only when type is "0".
     */
    @BindView(R.id.line_sh)
    LinearLayout lineSh;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_go)
    Button btnGo;

    @BindView(R.id.btn_has_go)
    Button btnHasGo;
    /**
     * Holds btnHasGo, whose text and color show the stored result when type is not "0".
     */
    @BindView(R.id.line_has_go)
    LinearLayout lineHasGo;
    /**
     * Record id from the "id" extra, 0 if absent, sent with every request.
     */
    private int id;
    /**
     * Rejection text sent as the remark parameter; only the reject dialog's callback assigns it.
     */
    private String reason;
    /**
     * Read from the intent in initData and sent back unchanged by personnelReview.
     */
    private String name, phone, detailsAddress;


    @Override
    public void initView() {
        setContentView(R.layout.act_party_review_details);
        ButterKnife.bind(this);
        tvTitle.setText("党员审核详情");
        id = getIntent().getIntExtra("id", 0);
        // The type extra is dereferenced without a null check, so callers must always supply it.
        // tvOperation is hidden in both modes.
        if (getIntent().getStringExtra("type").equals("0")) {
            lineSh.setVisibility(View.VISIBLE);
            tvOperation.setVisibility(View.INVISIBLE);
            lineHasGo.setVisibility(View.GONE);
        } else {
            lineSh.setVisibility(View.GONE);
            tvOperation.setVisibility(View.INVISIBLE);
            lineHasGo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        detailsAddress = getIntent().getStringExtra("details_address");

        // The same type check picks the endpoint: GET_PERSON_NEW when type is "0", GET_RECORD_NEW
        // otherwise.
        if (getIntent().getStringExtra("type").equals("0")) {
            getDetail();
        } else {
            getDetailReview();
        }
    }

    /**
     * ib_back closes the screen, btn_back asks for a rejection reason first, and btn_go approves
     * at once without a confirmation step.
     */
    @OnClick({R.id.ib_back, R.id.btn_back, R.id.btn_go})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_back:
                // The dialog is built only when fastClick() returns true.
                if (fastClick()) {
                    new MaterialDialog.Builder(this)
                            .title("输入人员审核驳回理由")
                            .inputRangeRes(5, 50, R.color.colorStatus)
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .input("字符控制在5-50以内", null, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    // Reject path: the typed text becomes the remark and the
                                    // decision is sent with isdy 3.
                                    reason = String.valueOf(input);
                                    personnelReview(3);
                                }
                            })
                            .negativeColor(getResources().getColor(R.color.colorStatus))
                            .positiveText("确认驳回")
                            .show();
                }
                break;
            case R.id.btn_go:
                // Approve path sends isdy 1 with whatever value reason currently holds.
                personnelReview(1);
                break;
        }
    }


    /**
     * Loads a pending record with check_type 1. The HUD stays up until either callback dismisses
     * it.
     */
    private void getDetail() {
        SVProgressHUD loadingdialog = new SVProgressHUD(this);
        loadingdialog.showWithStatus("加载中...");
        loadingdialog.show();
        OkGo.<String>post(Api.getInstance().GET_PERSON_NEW)
                .tag(this)
                .params("id", id)
                .params("check_type", 1)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        super.onSuccess(object);
                        loadingdialog.dismiss();
                        PartyReviewDetailBean bean = new Gson().fromJson(object.toString(), PartyReviewDetailBean.class);
                        if (bean.getReturnCode() == 1) {
                            tvReviewName.setText(bean.getContent().getName());
                            String address = "";
                            // Which address field is filled decides the branch. With bmmc empty,
                            // the view uses bmmcc, phoneNumber and the separate wdcn/wdfw fields.
                            // Otherwise it uses bmmc, phonenumber and the dash-joined remark, and
                            // shows a check status.
                            if (StringUtils.isEmpty(bean.getContent().getBmmc())) {
                                String bmmcc = bean.getContent().getBmmcc();
                                if (!StringUtils.isEmpty(bmmcc)) {
                                    // Comma-separated parts are joined in reverse order with no
                                    // separator: "a,b,c" becomes "cba". A value without a comma is
                                    // shown as it is.
                                    if (bmmcc.contains(",")) {
                                        String[] ad = bmmcc.split(",");
                                        for (int i = ad.length - 1; i >= 0; i--) {
                                            address = address + ad[i];
                                        }
                                    } else {
                                        address = bmmcc;
                                    }
                                }
                                tvReviewAddress.setText(address);
                                edtReviewPhone.setText(bean.getContent().getPhoneNumber());
                                tvReviewDetailsPromiss.setText(bean.getContent().getWdcn());
                                tvReviewDetailsService.setText(bean.getContent().getWdfw());
                            } else {
                                String bmmc = bean.getContent().getBmmc();
                                if (!StringUtils.isEmpty(bmmc)) {
                                    if (bmmc.contains(",")) {
                                        String[] ad = bmmc.split(",");
                                        for (int i = ad.length - 1; i >= 0; i--) {
                                            address = address + ad[i];
                                        }
                                    } else {
                                        address = bmmc;
                                    }
                                }
                                tvReviewAddress.setText(address);
                                edtReviewPhone.setText(bean.getContent().getPhonenumber());
                                // split("-", -1) keeps empty parts, so "x-" gives ["x", ""]. The
                                // contains check guarantees at least two parts; "a-b-c" puts "a"
                                // in service and "b" in promise, and drops "c".
                                if (!StringUtils.isEmpty(bean.getContent().getRemark())) {
                                    if (bean.getContent().getRemark().contains("-")){
                                        String[] wd = bean.getContent().getRemark().split("-", -1);
                                        tvReviewDetailsService.setText(wd[0]);
                                        tvReviewDetailsPromiss.setText(wd[1]);
                                    }

                                }
                                // Status "0" shows rejected in gray and "1" shows passed in
                                // colorStatus. Any other value leaves the button as the layout
                                // defines it.
                                if ("0".equals(bean.getContent().getCheck_status())) {
                                    btnHasGo.setText("已驳回");
                                    btnHasGo.setBackgroundColor(getResources().getColor(R.color.gray));
                                } else if ("1".equals(bean.getContent().getCheck_status())) {
                                    btnHasGo.setText("已通过");
                                    btnHasGo.setBackgroundColor(getResources().getColor(R.color.colorStatus));
                                }
                            }
                            // The detailed address is set in both branches.
                            tvReviewDetailsAddress.setText(bean.getContent().getXxdz());
                        } else {
                            // When returnCode is not 1, only the server message is shown and every
                            // field stays empty.
                            ToastUtils.showShortToast(bean.getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error only dismisses the HUD; no message is shown.
                        loadingdialog.dismiss();
                    }
                });
    }

    /**
     * Same as getDetail, but it reads an already handled record from GET_RECORD_NEW. The response
     * is handled the same way, so any change to one method's view mapping must be copied to the
     * other.
     */
    private void getDetailReview() {
        SVProgressHUD loadingdialog = new SVProgressHUD(this);
        loadingdialog.showWithStatus("加载中...");
        loadingdialog.show();
        OkGo.<String>post(Api.getInstance().GET_RECORD_NEW)
                .tag(this)
                .params("id", id)
                .params("check_type", 1)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        super.onSuccess(object);
                        loadingdialog.dismiss();
                        PartyReviewDetailBean bean = new Gson().fromJson(object.toString(), PartyReviewDetailBean.class);
                        if (bean.getReturnCode() == 1) {
                            tvReviewName.setText(bean.getContent().getName());
                            String address = "";
                            // Branches on bmmc, as in getDetail: bmmcc with the wdcn/wdfw fields,
                            // or bmmc with the dash-split remark and the status button.
                            if (StringUtils.isEmpty(bean.getContent().getBmmc())) {
                                String bmmcc = bean.getContent().getBmmcc();
                                if (!StringUtils.isEmpty(bmmcc)) {
                                    if (bmmcc.contains(",")) {
                                        String[] ad = bmmcc.split(",");
                                        for (int i = ad.length - 1; i >= 0; i--) {
                                            address = address + ad[i];
                                        }
                                    } else {
                                        address = bmmcc;
                                    }
                                }
                                tvReviewAddress.setText(address);
                                edtReviewPhone.setText(bean.getContent().getPhoneNumber());
                                tvReviewDetailsPromiss.setText(bean.getContent().getWdcn());
                                tvReviewDetailsService.setText(bean.getContent().getWdfw());
                            } else {
                                String bmmc = bean.getContent().getBmmc();
                                if (!StringUtils.isEmpty(bmmc)) {
                                    if (bmmc.contains(",")) {
                                        String[] ad = bmmc.split(",");
                                        for (int i = ad.length - 1; i >= 0; i--) {
                                            address = address + ad[i];
                                        }
                                    } else {
                                        address = bmmc;
                                    }
                                }
                                tvReviewAddress.setText(address);
                                edtReviewPhone.setText(bean.getContent().getPhonenumber());
                                if (!StringUtils.isEmpty(bean.getContent().getRemark())) {
                                    if (bean.getContent().getRemark().contains("-")){
                                        // Part 0 of the remark goes to service and part 1 to
                                        // promise; any later parts are dropped.
                                        String[] wd = bean.getContent().getRemark().split("-", -1);
                                        tvReviewDetailsService.setText(wd[0]);
                                        tvReviewDetailsPromiss.setText(wd[1]);
                                    }

                                }
                                // Only the check_status values "0" and "1" restyle the result
                                // button.
                                if ("0".equals(bean.getContent().getCheck_status())) {
                                    btnHasGo.setText("已驳回");
                                    btnHasGo.setBackgroundColor(getResources().getColor(R.color.gray));
                                } else if ("1".equals(bean.getContent().getCheck_status())) {
                                    btnHasGo.setText("已通过");
                                    btnHasGo.setBackgroundColor(getResources().getColor(R.color.colorStatus));
                                }
                            }
                            tvReviewDetailsAddress.setText(bean.getContent().getXxdz());
                        } else {
                            ToastUtils.showShortToast(bean.getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure the HUD is dismissed silently, as in getDetail.
                        loadingdialog.dismiss();
                    }
                });
    }

    /**
     * Submits the decision. It posts the record id, the name, phone and details address taken from
     * the intent, isdy and remark, with a "提交中..." HUD shown until the response arrives.
     */
    private void personnelReview(int isdy) {
        SVProgressHUD loadingdialog = new SVProgressHUD(this);
        loadingdialog.showWithStatus("提交中...");
        loadingdialog.show();
        OkGo.<String>post(Api.getInstance().UPDATA_PERSON_NEW)
                .tag(this)
                .params("id", id)
                .params("name", name)
                .params("phoneNumber", phone)
                .params("xxdz", detailsAddress)
                .params("isdy", isdy)
                .params("remark", reason)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        super.onSuccess(object);
                        loadingdialog.dismiss();
                        // returnCode is compared as a string here; org.json's getString turns a
                        // numeric 1 into "1". On success a PartyEvent with what set to 100 is
                        // posted on the default EventBus before the activity finishes.
                        if (object.getString("returnCode").equals("1")) {
                            PartyEvent event = new PartyEvent();
                            event.what = 100;
                            EventBus.getDefault().post(event);
                            finish();
                        }
                        // Runs on both success and failure; finish() does not end this method, so
                        // the server message still shows as the screen closes.
                        ToastUtils.showShortToast(object.getString("returnMsg"));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingdialog.dismiss();
                        // A network failure keeps the screen open, so the user can tap approve or
                        // reject again.
                        ToastUtils.showShortToast("网络连接失败，请重试！");
                    }
                });
    }

}
