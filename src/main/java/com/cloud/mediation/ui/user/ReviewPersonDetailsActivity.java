/*
 * Shows one person's submitted details, taken from Intent extras, and lets a reviewer approve or
 * reject them on the server. initView binds the views and uses the "type" extra to choose what to
 * show. When it is "0", the approve/reject buttons appear; otherwise a button displays the
 * existing status. initData stores the name, phone and detailed address in fields and displays
 * them. onViewClicked sends approval as status 1 directly, and rejection as status 3 after a
 * dialog has collected a reason. personnelReview reads those stored fields, so it depends on
 * initData and, for a rejection, on the dialog having set reason first.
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
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewPersonDetailsActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tv_review_name)
    TextView tvReviewName;
    @BindView(R.id.edt_review_phone)
    TextView edtReviewPhone;
    @BindView(R.id.tv_review_address)
    TextView tvReviewAddress;
    @BindView(R.id.tv_review_details_address)
    TextView tvReviewDetailsAddress;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.line_sh)
    LinearLayout lineSh;
    @BindView(R.id.btn_has_go)
    Button btnHasGo;
    @BindView(R.id.line_has_go)
    LinearLayout lineHasGo;
    /**
     * Defaults to 0 when the launching Intent has no "id" extra, and is posted as the record id.
     */
    private int persionid;
    private String name;
    private String phone;
    /**
     * Set only by the rejection dialog. An approval posts whatever value it holds at that point,
     * which is null unless a rejection reason was entered earlier on this screen.
     */
    private String reason;
    private String detailsAddress;


    @Override
    public void initView() {
        setContentView(R.layout.act_person_review_details);
        ButterKnife.bind(this);
        tvTitle.setText("群众认证详情");
        persionid = getIntent().getIntExtra("id", 0);
        String type = getIntent().getStringExtra("type");
        // Type "0" means the record still awaits review: the button row is shown and the status
        // line is removed from layout.
        if (type.equals("0")) {
            lineSh.setVisibility(View.VISIBLE);
            // tvOperation is made INVISIBLE in both branches, so it keeps its space in the layout
            // without being shown.
            tvOperation.setVisibility(View.INVISIBLE);
            lineHasGo.setVisibility(View.GONE);
        } else {
            lineSh.setVisibility(View.GONE);
            tvOperation.setVisibility(View.INVISIBLE);
            String status = getIntent().getStringExtra("status");
            // The status extra is shown verbatim. Only the two strings matched below change the
            // background; any other value keeps the layout's default color.
            btnHasGo.setText(status);
            switch (status) {
                case "已通过":
                    btnHasGo.setBackgroundColor(getResources().getColor(R.color.colorStatus));
                    break;
                case "已驳回":
                    btnHasGo.setBackgroundColor(getResources().getColor(R.color.gray));
                    break;
                default:
                    break;
            }
            lineHasGo.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void initData() {
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        String address = getIntent().getStringExtra("address");
        detailsAddress = getIntent().getStringExtra("details_address");
        tvReviewName.setText(name);
        edtReviewPhone.setText(phone);
        tvReviewAddress.setText(address);
        tvReviewDetailsAddress.setText(detailsAddress);
    }

    @OnClick({R.id.btn_go, R.id.btn_back, R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go:
                // Approval posts status 1 straight away, with no confirmation step.
                personnelReview(1);
                break;
            case R.id.btn_back:
                // The rejection dialog opens only when fastClick() returns true.
                if (fastClick()) {
                    //带内容无默认内容输入框
                    new MaterialDialog.Builder(this)
                            .title("输入人员审核驳回理由")
                            .inputRangeRes(5, 50, R.color.colorStatus)
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .input("字符控制在5-50以内", null, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    // The reason must be stored before personnelReview(3) runs,
                                    // because the request reads it from this field.
                                    reason = String.valueOf(input);
                                    personnelReview(3);
                                }
                            })
                            .negativeColor(getResources().getColor(R.color.colorStatus))
                            .positiveText("确认驳回")
                            .show();
                }
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }


    /**
     * Posts the record's fields with the given status (1 approve, 3 reject) to UPDATA_PERSON_NEW
     * while a loading HUD is shown. The HUD is dismissed on both the success and the error path.
     */
    private void personnelReview(int status) {
        final SVProgressHUD loadingdialog = new SVProgressHUD(this);
        loadingdialog.showWithStatus("加载中...");
        loadingdialog.show();
        // tag(this) marks the request with this activity, so OkGo can cancel it by that tag.
        OkGo.<String>post(Api.getInstance().UPDATA_PERSON_NEW).tag(this)
                .params("id", persionid)
                .params("name", name)
                .params("phoneNumber", phone)
                .params("xxdz", detailsAddress)
                .params("rzzt", status)
                .params("remark", reason)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        super.onSuccess(object);
                        loadingdialog.dismiss();
                        String returnCode = object.getString("returnCode");
                        // Only returnCode "1" closes the screen. The server's returnMsg is toasted
                        // in every case, so a failure message is shown while the screen stays
                        // open.
                        if (returnCode.equals("1")) {
                            finish();
                        }
                        ToastUtils.showShortToast(object.getString("returnMsg"));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network or HTTP failure shows a fixed message and leaves the screen
                        // open, so the reviewer can try again.
                        super.onError(response);
                        loadingdialog.dismiss();
                        ToastUtils.showShortToast("网络连接失败，请重试！");
                    }
                });
    }
}
