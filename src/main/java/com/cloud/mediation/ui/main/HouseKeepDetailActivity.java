/*
 * Shows one housekeeping review record picked by the "id" intent extra, in one of two modes chosen
 * by the "type" extra. For type "0", the pass and reject row is shown and the record is loaded
 * from GET_HOUSE_KEEP_NOT. For any other type, a status button is shown and the record comes from
 * GET_HOUSE_KEEP_HAS. Both loaders fill the same views in the same way. personnelReview posts the
 * decision to UPDATE_HOUSE_KEEP. On success it broadcasts a HouseKeepEvent with what=100 and
 * closes the screen. The reject dialog stores its text in reason before calling personnelReview
 * with 3.
 */
package com.cloud.mediation.ui.main;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aliyuncs.utils.StringUtils;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.event.HouseKeepEvent;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseKeepDetailActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.line_sh)
    LinearLayout lineSh;
    @BindView(R.id.tv_review_name)
    TextView tvReviewName;
    @BindView(R.id.tv_review_address)
    TextView tvReviewAddress;
    @BindView(R.id.edt_review_phone)
    TextView edtReviewPhone;
    @BindView(R.id.tv_review_details_skill)
    TextView tvReviewDetailsSkill;
    @BindView(R.id.tv_review_details_desc)
    TextView tvReviewDetailsDesc;
    @BindView(R.id.tv_review_details_address)
    TextView tvReviewDetailsAddress;
    @BindView(R.id.card_img)
    ImageView zjImge;
    @BindView(R.id.line_has_go)
    LinearLayout lineHasGo;
    @BindView(R.id.btn_has_go)
    Button btnHasGo;

    /**
     * Record id from the intent, defaulting to 0 when the extra is missing; it is sent as "id" by
     * all three requests.
     */
    private int id;
    /**
     * Set only in the reject dialog's input callback. personnelReview sends it as "remark" on
     * every call, so an approval sends null unless the reject dialog was completed earlier.
     */
    private String reason;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // the activity's content.
        setContentView(R.layout.housekeep_review_details);
        ButterKnife.bind(this);
        tvTitle.setText("家政审核详情");
        id = getIntent().getIntExtra("id", 0);
        // The "type" extra must be present. A missing one makes getStringExtra return null and
        // equals throw. Only the exact string "0" selects review mode.
        if (getIntent().getStringExtra("type").equals("0")) {
            lineSh.setVisibility(View.VISIBLE);
            // tvOperation is made invisible in both branches, so it keeps its space but never
            // shows.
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
        // Uses the same "0" test as initView, so the visible row and the endpoint always match.
        if (getIntent().getStringExtra("type").equals("0")) {
            getDetail();
        } else {
            getDetailReview();
        }
    }


    /**
     * btn_has_go is not listed here, so this method does not handle clicks on the status button
     * shown in the other mode.
     */
    @OnClick({R.id.ib_back, R.id.btn_back, R.id.btn_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_back:
                // The reject dialog is built only when fastClick() returns true.
                if (fastClick()) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    // Input must be 5 to 50 characters, and out-of-range lengths are shown in
                    // colorStatus. The callback runs when the input is confirmed, storing reason
                    // before personnelReview(3) reads it.
                    builder.title("输入人员审核驳回理由")
                            .inputRangeRes(5, 50, R.color.colorStatus)
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .input("字符控制在5-50以内", null, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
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
                // Approval sends flag 1 at once, with no dialog and no fastClick check.
                personnelReview(1);
                break;
        }
    }

    private void getDetail() {
        // The HUD is dismissed in both onSuccess and onError, so it closes whether the request
        // succeeds or fails.
        SVProgressHUD loadingdialog = new SVProgressHUD(this);
        loadingdialog.showWithStatus("加载中...");
        loadingdialog.show();
        PostRequest<String> request = OkGo.<String>post(Api.getInstance().GET_HOUSE_KEEP_NOT).tag(this);
        request.params("id", id);
        request.execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                // The parent callback runs before the HUD is dismissed and the fields are parsed.
                super.onSuccess(object);
                loadingdialog.dismiss();
                String responseOne = object.getString("returnCode");
                if (responseOne.equals("1")) {
                    JSONObject jsonObject = object.getJSONObject("content");
                    // name, sqName and flagName are read with getString and must be present. This
                    // method has no try/catch, so a JSONException leaves onSuccess through its
                    // throws clause, and the fields after the failing key are not filled.
                    tvReviewName.setText(jsonObject.getString("name"));
                    //分割地址名称
                    String zc = jsonObject.getString("sqName");
                    if (!StringUtils.isEmpty(zc)) {
                        // Joins the comma-separated parts in reverse order with no separator. For
                        // example, "a,b,c" becomes "cba". split drops trailing empty parts, so
                        // "a,b," becomes "ba".
                        if (zc.contains(",")) {
                            String zcarr[] = zc.split(",");
                            zc = "";
                            for (int i = zcarr.length - 1; i >= 0; i--) {
                                zc = zc + zcarr[i];
                            }
                        }
                        tvReviewAddress.setText(zc);
                    } else {
                        tvReviewAddress.setText("");
                    }
                    //联系电话
                    if (jsonObject.has("phoneNumber")) {
                        edtReviewPhone.setText(jsonObject.getString("phoneNumber"));
                    } else {
                        edtReviewPhone.setText("");
                    }
                    //服务名称（技能）
                    if (jsonObject.has("skillName")) {
                        tvReviewDetailsSkill.setText(jsonObject.getString("skillName"));
                    } else {
                        tvReviewDetailsSkill.setText("");
                    }
                    //服务描述
                    if (jsonObject.has("describe")) {
                        tvReviewDetailsDesc.setText(jsonObject.getString("describe"));
                    } else {
                        tvReviewDetailsDesc.setText("");
                    }
                    //地址
                    if (jsonObject.has("xxdz")) {
                        tvReviewDetailsAddress.setText(jsonObject.getString("xxdz"));
                    } else {
                        // Unlike the other optional fields, a missing xxdz shows a fixed
                        // placeholder text instead of an empty string.
                        tvReviewDetailsAddress.setText("无");
                    }

                    //审核按钮
                    String zt = jsonObject.getString("flagName");
                    // "3" sets the rejected label on a grey background, and "1" sets the approved
                    // label in colorStatus. Empty, "0" or any other value leaves the button as the
                    // layout defines it.
                    if (!StringUtils.isEmpty(zt) && !"0".equals(zt)) {
                        if ("3".equals(zt)) {
                            btnHasGo.setText("已驳回");
                            btnHasGo.setBackgroundColor(HouseKeepDetailActivity.this.getResources().getColor(R.color.gray));
                        } else if ("1".equals(zt)) {
                            btnHasGo.setText("已通过");
                            btnHasGo.setBackgroundColor(HouseKeepDetailActivity.this.getResources().getColor(R.color.colorStatus));
                        }
                    }

                    //证件照片
                    if (jsonObject.has("zhengjianPath")) {
                        String zjPath = jsonObject.getString("zhengjianPath");
                        if (!StringUtils.isEmpty(zjPath)) {
                            zjImge.setVisibility(View.VISIBLE);
                            // The same placeholder is used while loading and on error. RESOURCE
                            // caches the decoded, transformed image on disk, and centerCrop fills
                            // the view.
                            RequestOptions options = new RequestOptions()
                                    .priority(Priority.NORMAL)
                                    .placeholder(R.mipmap.download_placeholder)
                                    .error(R.mipmap.download_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .centerCrop();
                            // zhengjianPath is treated as a path relative to the server, so it is
                            // appended directly to getServerUrl().
                            Glide.with(getContext()).load(Api.getInstance().getServerUrl() + zjPath).apply(options).into(zjImge);
                        } else {
                            zjImge.setVisibility(View.GONE);
                        }
                    } else {
                        zjImge.setVisibility(View.GONE);
                    }
                } else {
                    // A returnCode other than "1" only shows returnMsg; the fields keep their
                    // layout defaults.
                    ToastUtils.showShortToast(object.getString("returnMsg"));
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Dismisses the HUD on failure as well, so it does not stay on screen.
                loadingdialog.dismiss();
            }
        });
    }

    /**
     * Same display logic as getDetail, but it queries GET_HOUSE_KEEP_HAS and catches JSONException
     * inside onSuccess.
     */
    private void getDetailReview() {
        SVProgressHUD loadingdialog = new SVProgressHUD(this);
        loadingdialog.showWithStatus("加载中...");
        loadingdialog.show();
        PostRequest<String> request = OkGo.<String>post(Api.getInstance().GET_HOUSE_KEEP_HAS).tag(this);
        request.params("id", id);
        request.execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                super.onSuccess(object);
                loadingdialog.dismiss();
                // The catch keeps a missing key from leaving onSuccess; its stack trace is
                // printed, and fields already set keep their values.
                try {
                    String responseOne = object.getString("returnCode");
                    if (responseOne.equals("1")) {
                        JSONObject jsonObject = object.getJSONObject("content");
                        tvReviewName.setText(jsonObject.getString("name"));
                        //分割地址名称
                        String zc = jsonObject.getString("sqName");
                        if (!StringUtils.isEmpty(zc)) {
                            if (zc.contains(",")) {
                                String zcarr[] = zc.split(",");
                                zc = "";
                                for (int i = zcarr.length - 1; i >= 0; i--) {
                                    zc = zc + zcarr[i];
                                }
                            }
                            tvReviewAddress.setText(zc);
                        } else {
                            tvReviewAddress.setText("");
                        }
                        //联系电话
                        if (jsonObject.has("phoneNumber")) {
                            edtReviewPhone.setText(jsonObject.getString("phoneNumber"));
                        } else {
                            edtReviewPhone.setText("");
                        }
                        //服务名称（技能）
                        if (jsonObject.has("skillName")) {
                            tvReviewDetailsSkill.setText(jsonObject.getString("skillName"));
                        } else {
                            tvReviewDetailsSkill.setText("");
                        }
                        //服务描述
                        if (jsonObject.has("describe")) {
                            tvReviewDetailsDesc.setText(jsonObject.getString("describe"));
                        } else {
                            tvReviewDetailsDesc.setText("");
                        }
                        //地址
                        if (jsonObject.has("xxdz")) {
                            tvReviewDetailsAddress.setText(jsonObject.getString("xxdz"));
                        } else {
                            tvReviewDetailsAddress.setText("无");
                        }

                        //审核按钮
                        String zt = jsonObject.getString("flagName");
                        // Same status mapping as in getDetail: "3" means rejected, "1" means
                        // approved, and other values leave the button unchanged.
                        if (!StringUtils.isEmpty(zt) && !"0".equals(zt)) {
                            if ("3".equals(zt)) {
                                btnHasGo.setText("已驳回");
                                btnHasGo.setBackgroundColor(HouseKeepDetailActivity.this.getResources().getColor(R.color.gray));
                            } else if ("1".equals(zt)) {
                                btnHasGo.setText("已通过");
                                btnHasGo.setBackgroundColor(HouseKeepDetailActivity.this.getResources().getColor(R.color.colorStatus));
                            }
                        }

                        //证件照片
                        if (jsonObject.has("zhengjianPath")) {
                            String zjPath = jsonObject.getString("zhengjianPath");
                            if (!StringUtils.isEmpty(zjPath)) {
                                zjImge.setVisibility(View.VISIBLE);
                                RequestOptions options = new RequestOptions()
                                        .priority(Priority.NORMAL)
                                        .placeholder(R.mipmap.download_placeholder)
                                        .error(R.mipmap.download_placeholder)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .centerCrop();
                                Glide.with(getContext()).load(Api.getInstance().getServerUrl() + zjPath).apply(options).into(zjImge);
                            } else {
                                zjImge.setVisibility(View.GONE);
                            }
                        } else {
                            zjImge.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.showShortToast(object.getString("returnMsg"));
                    }
                } catch (JSONException err) {
                    // Parsing errors are only logged; the user sees no toast.
                    err.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingdialog.dismiss();
            }
        });

    }

    /**
     * 人员审核(1:通过,3:驳回)
     */
    private void personnelReview(int i) {
        // The HUD shows a submitting status and is dismissed in both callbacks.
        SVProgressHUD loadingdialog = new SVProgressHUD(this);
        loadingdialog.showWithStatus("提交中...");
        loadingdialog.show();
        PostRequest<String> request = OkGo.<String>post(Api.getInstance().UPDATE_HOUSE_KEEP).tag(this);
        request.params("id", id);
        // flag is 1 from btn_go or 3 from the reject dialog; remark carries reason, which may be
        // null.
        request.params("flag", i);
        request.params("remark", reason);
        request.execute(new VerifyTokenStringCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                super.onSuccess(object);
                loadingdialog.dismiss();
                String responseOne = object.getString("returnCode");
                // On success, the event with what=100 is posted through the default EventBus
                // before the toast and finish. Any subscriber registered for HouseKeepEvent
                // receives it while this screen closes.
                if (responseOne.equals("1")) {
                    HouseKeepEvent event = new HouseKeepEvent();
                    event.what = 100;
                    EventBus.getDefault().post(event);
                    ToastUtils.showShortToast(object.getString("returnMsg"));
                    finish();
                } else {
                    // On failure only the message is shown, and the activity stays open so the
                    // buttons can be used again.
                    ToastUtils.showShortToast(object.getString("returnMsg"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Dismisses the HUD when the request fails; the activity stays open.
                loadingdialog.dismiss();
            }
        });
    }
}
