/*
 * Collects a new vote's title, end time, type, publishing scope, description and option list,
 * checks them, then posts them to the add-vote endpoint. Taps on the type, time and scope rows
 * open a single-choice dialog, a date-time picker and a department picker activity. Their results
 * land in the row TextViews and in the fields eventType and departid, which submitMatter later
 * reads. The option strings come from the adapter on rvOptions. A reply with returnCode "1" closes
 * the screen; any other reply only shows the server message.
 */
package com.cloud.mediation.ui.autonomy;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.cloud.mediation.R;
import com.cloud.mediation.adapter.main.ChooseOptionsAdapter;
import com.cloud.mediation.base.other.MyRecyclerViewDivider;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.TreeCheckboxActivity;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布投票
 */
public class VoteAddActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.edt_matter_title)
    EditText edtMatterTitle;
    @BindView(R.id.tv_matter_type)
    TextView tvMatterType;
    @BindView(R.id.tv_matter_time)
    TextView tvMatterTime;
    @BindView(R.id.tv_matter_scope)
    TextView tvMatterScope;
    @BindView(R.id.edt_matter_content)
    EditText edtMatterContent;
    @BindView(R.id.rv_options)
    RecyclerView rvOptions;
    /**
     * Department id returned by the scope picker under request code 100, sent as vote.dept_id;
     * null until such a result arrives.
     */
    private String departid;
    private ChooseOptionsAdapter chooseOptionsAdapter;
    /**
     * Index of the row chosen in the R.array.choice dialog, sent as vote.type; submitMatter only
     * posts once the type row shows text.
     */
    private int eventType;

    @Override
    public void initView() {
        setContentView(R.layout.activity_vote_add);
        ButterKnife.bind(this);

        // Lays options out vertically with a divider built from a size of 1 and the light-gray
        // color; the adapter created here is the one submitMatter later reads the option strings
        // from.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOptions.addItemDecoration(new MyRecyclerViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL,
                1, getResources().getColor(R.color.lightgray)));
        rvOptions.setLayoutManager(layoutManager);
        chooseOptionsAdapter = new ChooseOptionsAdapter();
        rvOptions.setAdapter(chooseOptionsAdapter);
    }

    @Override
    public void initData() {
        tvTitle.setText("发布投票");
        tvOperation.setText("发布");
    }

    @OnClick({R.id.tv_matter_type, R.id.tv_matter_time, R.id.tv_matter_scope, R.id.tv_operation, R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_operation:
                submitMatter();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_matter_type:
                // Preselects index 0; on selection the index goes to eventType and the label goes
                // to the row, and that label is what the type check in submitMatter looks at.
                new MaterialDialog.Builder(VoteAddActivity.this)
                        .title("投票类型")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(R.array.choice)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .itemsCallbackSingleChoice(
                                0, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        eventType = which;
                                        tvMatterType.setText(text);
                                        return true;
                                    }
                                })
                        .show();
                break;
            case R.id.tv_matter_time:
                // All six picker fields are enabled, so the chosen instant fills every part of the
                // yyyy-MM-dd HH:mm:ss text, which is later sent unchanged as vote.endTime.
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {// 选中事件回调
                        tvMatterTime.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", date));
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, true})
                        .setOutSideCancelable(true)
                        .build()
                        .show();
                break;
            case R.id.tv_matter_scope:
                // Request code 100 is matched in onActivityResult to read back the chosen
                // department name and id.
                startActivityForResult(new Intent(this, TreeCheckboxActivity.class), 100);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a null data intent leaves both the scope text and departid
        // unchanged.
        if (data != null) {
            if (requestCode == 100) {
                String departName = data.getStringExtra("department");
                departid = data.getStringExtra("departid");
                tvMatterScope.setText(departName);
            }
        }
    }

    /**
     * 提交投票事件
     */
    private void submitMatter() {
        // Checks run in a fixed order and stop at the first empty field, so only one toast shows
        // per tap; whitespace-only input counts as filled.
        if (edtMatterTitle.getText().toString().equals("")) {
            ToastUtils.showShortToast("请输入标题！");
            return;
        }
        if (tvMatterTime.getText().length() == 0) {
            ToastUtils.showShortToast("请选择时间！");
            return;
        }
        if (tvMatterType.getText().length() == 0) {
            ToastUtils.showShortToast("请选择投票类型！");
            return;
        }
        if (tvMatterScope.getText().length() == 0) {
            ToastUtils.showShortToast("请选择发布范围！");
            return;
        }
        if (edtMatterContent.getText().length() == 0) {
            ToastUtils.showShortToast("请填写投票内容！");
            return;
        }

        // At least two option strings are required; with zero or one the request is not sent.
        final List<String> options = chooseOptionsAdapter.getData();
        if (options.size() < 2) {
            ToastUtils.showShortToast("请填写选项！");
            return;
        }

        // The HUD is dismissed in both onSuccess and onError, so it closes whichever way the
        // request ends.
        final SVProgressHUD loadingdialog = new SVProgressHUD(this);
        loadingdialog.showWithStatus("获取数据中...");
        loadingdialog.show();

        HttpParams params = new HttpParams();
        params.put("vote.titlle", edtMatterTitle.getText().toString());
        params.put("vote.endTime", tvMatterTime.getText().toString());
        params.put("vote.type", eventType);
        params.put("vote.disc", edtMatterContent.getText().toString());
        params.put("vote.createId", String.valueOf(SPUtils.get("id", "")));
        params.put("vote.dept_id", departid);

        // Joins the options with commas and no trailing comma, e.g. [yes, no, maybe] becomes
        // "yes,no,maybe".
        StringBuilder sb = new StringBuilder();
        for (String s : options) {
            sb.append(s);
            if (options.indexOf(s) != (options.size() - 1)) {
                sb.append(",");
            }
        }
        params.put("optionsStr", sb.toString());

        // On returnCode "1" the server message is shown and the screen finishes; otherwise only
        // the message is shown and the form stays filled for another try.
        OkGo.<String>post(Api.getInstance().ADD_VOTE_EVENT)
                .tag(this)
                .params(params)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject response) throws JSONException {
                        super.onSuccess(response);
                        loadingdialog.dismiss();
                        if ("1".equals(response.getString("returnCode"))) {
                            ToastUtils.showShortToast(response.getString("returnMsg"));
                            finish();
                        } else {
                            ToastUtils.showShortToast(response.getString("returnMsg"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadingdialog.dismiss();
                        super.onError(response);
                    }
                });
    }


}
