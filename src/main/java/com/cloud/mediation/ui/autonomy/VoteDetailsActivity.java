/*
 * Shows one vote fetched by the id passed in the intent, builds a checkbox per option, tracks the
 * user's picks and posts them as a ballot. getData fills the texts, stores the vote type, greys
 * out the submit button when the vote has ended or the user has already chosen, and rebuilds the
 * option list. The listeners it attaches keep checkId as a single id or as a comma-joined list,
 * depending on type. vote sends checkId and reloads the details on success.
 */
package com.cloud.mediation.ui.autonomy;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社会自治详情界面
 */
public class VoteDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_operation)
    ImageButton ibOperation;
    @BindView(R.id.tv_matter_title)
    TextView tvMatterTitle;
    @BindView(R.id.tv_matter_end_time)
    TextView tvMatterEndTime;
    @BindView(R.id.tv_matter_content)
    TextView tvMatterContent;
    @BindView(R.id.tv_matter_status)
    TextView tvMatterStatus;
    @BindView(R.id.ll_checkbox)
    LinearLayout llCheckbox;
    @BindView(R.id.checkbox_anonymity)
    CheckBox checkboxAnonymity;
    @BindView(R.id.btn_set_matter)
    Button btnSetMatter;
    @BindView(R.id.tv_vote_detail)
    TextView tvVoteDetail;
    /**
     * Vote type string from the details reply; the option listeners treat "0" as single choice,
     * and the value is sent back unchanged with the ballot.
     */
    private String type;
    /**
     * Read from the intent extra "id" in initData and reused for the reload after voting and for
     * the voters screen.
     */
    private String eventId = "";
    /**
     * Selected option ids: one id in single-choice mode, or ids joined by commas with no spaces in
     * multi-choice mode, e.g. "3,7"; empty means nothing is selected, and vote then refuses to
     * post.
     */
    private String checkId = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_vote_details);
        ButterKnife.bind(this);
        tvTitle.setText("事项投票");
        ibOperation.setImageResource(R.mipmap.icon_what);
    }

    @Override
    public void initData() {
        eventId = getIntent().getStringExtra("id");
        getData(eventId);
    }

    private void getData(final String id) {
        OkGo.<String>post(Api.getInstance().QUERY_VOTE_DETAIL_BY_ID)
                .tag(this)
                .params("id", id)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject response) throws JSONException {
                        super.onSuccess(response);
                        // Any other returnCode only shows the server message and leaves the screen
                        // as it was.
                        if (response.getString("returnCode").equals("1")) {
                            JSONObject content = response.getJSONObject("content");
                            type = content.getString("type");
                            tvMatterTitle.setText(content.getString("titlle"));
                            tvMatterEndTime.setText("截止时间：" + content.getString("endTimeShow"));
                            tvMatterContent.setText(content.getString("disc"));

                            // getString renders a JSON null as the text "null", so both that and
                            // an empty string count as not yet voted; anything else, or an ended
                            // status, disables the button and swaps in the grey background.
                            String isVoted = content.getString("madeChoice");
                            if ("已结束".equals(content.getString("status"))
                                    || !("".equals(isVoted) || "null".equals(isVoted))) {
                                btnSetMatter.setEnabled(false);
                                btnSetMatter.setBackgroundResource(R.drawable.button_grey);
                            }

                            tvMatterStatus.setText(content.getString("status"));

                            JSONArray resultsArr = content.getJSONArray("options");

                            // Cleared first because getData runs again after a successful vote,
                            // and appending would duplicate every option.
                            llCheckbox.removeAllViews();
                            for (int i = 0; i < resultsArr.length(); i++) {
                                JSONObject item = resultsArr.getJSONObject(i);
                                CheckBox checkBox = new CheckBox(VoteDetailsActivity.this);
                                ColorStateList colorStateList = getContext().getResources().getColorStateList(R.color.colorStatus);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {    // setButtonTintList 需要 API 21
                                    checkBox.setButtonTintList(colorStateList);
                                }
                                // The option id rides on the tag, so the listeners and checkId
                                // work with ids while the label shows the content.
                                checkBox.setTag(item.getString("id"));
                                checkBox.setText(item.getString("content"));
                                llCheckbox.addView(checkBox, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            }

                            // Listeners are attached in a second pass over the container's
                            // children, so every child here must be one of the CheckBoxes just
                            // added.
                            for (int i = 0; i < llCheckbox.getChildCount(); i++) {
                                final CheckBox checkBox = (CheckBox) llCheckbox.getChildAt(i);
                                checkBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String target = (String) checkBox.getTag();
                                        // 判断是否为单选
                                        if ("0".equals(type)) {
                                            // A CheckBox toggles itself before its click listener
                                            // runs, so tapping the already-selected option would
                                            // uncheck it; re-checking keeps one box selected.
                                            if (target.equals(checkId)) {
                                                checkBox.setChecked(true);
                                                return;
                                            }
                                            // Records the new id, and the loop below then unchecks
                                            // every box whose tag differs from it.
                                            checkBox.setChecked(true);
                                            checkId = target;

                                            // 单选取消
                                            for (int j = 0; j < llCheckbox.getChildCount(); j++) {
                                                CheckBox item = (CheckBox) llCheckbox.getChildAt(j);
                                                if (!checkId.equals(item.getTag())) {
                                                    item.setChecked(false);
                                                }
                                            }
                                        } else { // 多选
                                            // Wrapping in commas makes contains and replace match
                                            // whole ids only, e.g. with checkId "3,7" and target
                                            // "7": ",3,7," loses ",7," to become ",3,", and the
                                            // outer commas are stripped to leave "3"; removing the
                                            // last id leaves ",", which becomes empty.
                                            String wrapped = "," + checkId + ",";
                                            if (wrapped.contains("," + target + ",")) {
                                                wrapped = wrapped.replace("," + target + ",", ",");
                                                checkId = wrapped.length() > 1 ? wrapped.substring(1, wrapped.length() - 1) : "";
                                            } else {
                                                // Adds a separator only when something is already
                                                // selected, so a first pick of "7" gives "7" rather
                                                // than ",7".
                                                if (checkId.length() != 0) {
                                                    checkId = checkId + "," + target;
                                                } else {
                                                    checkId += target;
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            ToastUtils.showShortToast(response.getString("returnMsg"));
                        }
                    }
                });
    }

    private void vote() {
        // Blocks the request until at least one option id is held.
        if (checkId.trim().length() == 0) {
            ToastUtils.showShortToast("清选择选项", 0);
            return;
        }

        final SVProgressHUD loadingdialog = new SVProgressHUD(this);
        loadingdialog.showWithStatus("获取数据中...");
        loadingdialog.show();
        // anonymity is sent as 0 when the box is checked and 1 otherwise; optionsStr carries
        // checkId as built by the option listeners.
        OkGo.<String>post(Api.getInstance().ADD_VOTE_INFO)
                .tag(this)
                .params("personId", String.valueOf(SPUtils.get("id", "")))
                .params("eventId", eventId)
                .params("type", type)
                .params("anonymity", checkboxAnonymity.isChecked() ? 0 : 1)
                .params("optionsStr", checkId)
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject response) throws JSONException {
                        super.onSuccess(response);
                        loadingdialog.dismiss();
                        if ("1".equals(response.getString("returnCode"))) {
                            ToastUtils.showShortToast(response.getString("returnMsg"));
                            // Reloading lets the button state follow the status and madeChoice in
                            // the fresh reply.
                            getData(eventId);
                        } else {
                            ToastUtils.showShortToast(response.getString("returnMsg"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingdialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.ib_back, R.id.tv_vote_detail, R.id.btn_set_matter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_vote_detail:
                // Passes the same event id on to the voters list.
                Intent intent = new Intent(this, VotersDetailActivity.class);
                intent.putExtra("id", eventId);
                startActivity(intent);
                break;
            case R.id.btn_set_matter:
                vote();
                break;
        }
    }

}
