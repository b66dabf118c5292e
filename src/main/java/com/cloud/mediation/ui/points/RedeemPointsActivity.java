/*
 * Converts the user's points into an amount. It loads the balance, the conversion rate and a
 * remaining value from the server, previews the amount as typed points divided by the rate, then
 * validates, asks for confirmation and posts the exchange. After a successful exchange it reloads
 * the balances and posts RedeemPointsEvent code 100 so PointsRankingFragment reloads. initData's
 * response sets mRate and point, which the text watcher and checkData read; both stay 0 until that
 * response arrives. A WebView shows a rules page from the server; it is paused and resumed with
 * the activity and torn down in onDestroy.
 */
package com.cloud.mediation.ui.points;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.bean.event.RedeemPointsEvent;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.DataUtils;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemPointsActivity extends BaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.tv_redeem_points)
    TextView tvRedeemPoints;
    @BindView(R.id.tv_rest_points)
    TextView tvRestPoints;
    @BindView(R.id.et_redeem_points)
    EditText etRedeemPoints;
    @BindView(R.id.tv_redeem_amount)
    TextView tvRedeemAmount;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;

    /**
     * Points per unit of amount; the preview is points / mRate.
     */
    private double mRate;
    /**
     * Balance parsed from USER.jf; checkData uses it as the upper bound.
     */
    private int point;

    @Override
    public void initView() {
        // The layout must be set before bind, because ButterKnife looks the views up in the
        // window's decor view.
        setContentView(R.layout.activity_redeem_points);
        unbinder = ButterKnife.bind(this);
        // Each preset writes its value into the field, which fires afterTextChanged, so the amount
        // preview updates too.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rdoBtn_100:
                        etRedeemPoints.setText("100");
                        break;
                    case R.id.rdoBtn_500:
                        etRedeemPoints.setText("500");
                        break;
                    case R.id.rdoBtn_1000:
                        etRedeemPoints.setText("1000");
                        break;
                    case R.id.rdoBtn_2000:
                        etRedeemPoints.setText("2000");
                        break;
                }
                // Runs for every checkedId, including ones not matched above, and puts the cursor
                // after the text.
                etRedeemPoints.setSelection(etRedeemPoints.getText().length());
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // Storage and window settings are applied before loadUrl so that they cover the first
        // page.
        saveData(webSettings);
        newWin(webSettings);
        webView.loadUrl(Api.getInstance().getServerUrl()+"/huiming/html/jfdhgzsm.html");
        etRedeemPoints.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only input shows 0.00. Example: 500 typed with mRate 100
                // gives 5.0, shown as keepTwoDecimals of that value.
                if (s.toString().trim().length() == 0){
                    tvRedeemAmount.setText("0.00");
                }else {
                    double amount = Double.parseDouble(s.toString())/mRate;
                    tvRedeemAmount.setText(DataUtils.keepTwoDecimals(amount));
                }
            }
        });
    }

    @Override
    public void initData() {
        // Clearing the field also resets the preview to 0.00 through the watcher; since a
        // successful exchange re-runs initData, the input is emptied then as well.
        etRedeemPoints.setText("");
        showProgressDialog("请稍后...");
        HttpParams params = new HttpParams();
        // personId comes from SPUtils key "id" (empty string if absent); origin "2" is sent with
        // both requests in this screen.
        params.put("personId", SPUtils.get("id","").toString());
        params.put("origin","2");
        OkGo.<String>post(Api.getInstance().URL_GET_MAX_POINTS)
                .params(params)
                .execute(new VerifyTokenStringCallBack(){
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        // The dialog is hidden before the destroyed check, so it is dismissed in
                        // both cases.
                        hideProgressDialog();
                        // A reply after the screen is gone touches no views.
                        if (isDestroyed()) {
                            return;
                        }
                        if (jsonObject.getInt("returnCode") == 1){
                            JSONObject content = jsonObject.getJSONObject("content");
                            // Expected content: RATIO.bl is the rate, USER.jf is the points as a
                            // string parsed to int, and ECVALUE is shown as it comes.
                            mRate = content.getJSONObject("RATIO").getDouble("bl");
                            String amount = content.getJSONObject("USER").getString("jf");
                            point = Integer.parseInt(amount);
                            tvRedeemPoints.setText(amount);
                            tvRestPoints.setText(content.getString("ECVALUE"));
                        }else {
                            // On a non-1 code the server's returnMsg is shown and the earlier
                            // values stay on screen.
                            Toast.makeText(getContext(), jsonObject.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgressDialog();
                        Toast.makeText(getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The checks run in order: empty, below 100, above the balance; only input that passes all
     * three opens the confirm dialog. Example: with a balance of 350, 500 is refused as
     * insufficient and 200 opens the dialog. The local point hides the field, so the balance is
     * read as this.point.
     */
    private void checkData() {
        String point = etRedeemPoints.getText().toString();
        if (point.trim().length() == 0){
            ToastUtils.showShortToast("请输入兑换积分");
        }else {
            if (Integer.parseInt(point) < 100){
                ToastUtils.showShortToast("最低兑换100积分");
            }else {
                if (Integer.parseInt(point) > this.point){
                    ToastUtils.showShortToast("积分额度不足");
                }else {
                    new MaterialDialog.Builder(this)
                            .title("确认提示")
                            .content("是否确定兑换？")
                            .positiveText("确认")
                            .negativeText("取消")
                            .positiveColor(getResources().getColor(R.color.colorStatus))
                            .negativeColor(getResources().getColor(R.color.black_text))
                            .canceledOnTouchOutside(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    // redeemPoints reads the field again instead of receiving the
                                    // checked value.
                                    redeemPoints();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        }
    }

    private void redeemPoints() {
        showProgressDialog("请稍后...");
        HttpParams params = new HttpParams();
        params.put("origin","2");
        params.put("personId", SPUtils.get("id","").toString());
        // dhjf is the entered text, sent unparsed.
        params.put("dhjf",etRedeemPoints.getText().toString());
        OkGo.<String>post(Api.getInstance().URL_EXCHANGE_POINTS)
                .params(params)
                .execute(new VerifyTokenStringCallBack(){
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        super.onSuccess(jsonObject);
                        hideProgressDialog();
                        // JSONException from getInt or getString is caught here and shown as a
                        // parse-failure toast.
                        try {
                            if (jsonObject.getInt("returnCode") == 1){
                                // Reload the balances while the screen is there, and notify
                                // PointsRankingFragment. returnMsg is shown whether or not the code is 1.
                                if (!isDestroyed()) {
                                    initData();
                                }
                                // Posted even if the activity is gone; PointsRankingFragment gets
                                // it on the main thread only while it is registered.
                                RedeemPointsEvent event = new RedeemPointsEvent();
                                event.code = 100;
                                EventBus.getDefault().post(event);
                            }
                            Toast.makeText(getContext(), jsonObject.getString("returnMsg"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            Toast.makeText(getContext(), "数据解析失败", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgressDialog();
                        Toast.makeText(getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Three ids lead here: back finishes the activity, submit runs checkData, and record opens
     * RedeemPointsRecordsActivity.
     */
    @OnClick({R.id.ib_back, R.id.btn_submit, R.id.tv_redeem_points_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_submit:
                checkData();
                break;
            case R.id.tv_redeem_points_record:
                startActivity(RedeemPointsRecordsActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers and pauseTimers act on all WebViews in the process, not just this one.
        webView.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    private void newWin(WebSettings settings){
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void saveData(WebSettings settings){
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // The app cache is kept under the application's cache directory.
        settings.setAppCachePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy. A blank page is loaded and the
        // clients are cleared so that no further callbacks arrive. Setting the field to null makes
        // the null check skip this block on a second pass.
        super.onDestroy();
        if (webView != null){
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        // This must come after the WebView block, because unbind nulls webView and would make that
        // teardown be skipped.
        unbinder.unbind();
    }
}
