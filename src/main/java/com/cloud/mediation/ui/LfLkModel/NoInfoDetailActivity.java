/*
 * Shows the details of one record and lets the user ask for it to be mediated again. initData
 * reads the record id from the "key" extra into the id field, and getDetial posts that id to
 * CASE_DETIALL. The reply's result.data fills the five bound text views. The title-bar operation
 * button opens a dialog built by createChooseDialog. Its confirm button calls applyClose(4), which
 * posts the same id with a new relationshipFlag and closes the screen when the server answers 200.
 * The bound views must exist before a detail reply arrives, because the callback writes to them
 * directly.
 */
package com.cloud.mediation.ui.LfLkModel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.SPUtils;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.JsonCallback;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.ref.SoftReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoInfoDetailActivity extends BaseActivity {


    @BindView(R.id.title_lx)
    TextView tvLx;
    @BindView(R.id.title_address)
    TextView tvAddress;
    @BindView(R.id.title_content)
    TextView tvContent;
    @BindView(R.id.title_matter)
    TextView tvMatter;
    @BindView(R.id.title_participants)
    TextView tvParticipants;
    /**
     * Record id taken from the "key" extra, or 0 when the extra is absent; both requests send this
     * field.
     */
    private int id;

    @Override
    public void initView() {
        setContentView(R.layout.activity_no_info_detail);
        // Binding has to follow setContentView, or the @BindView lookups would find no views.
        ButterKnife.bind(this);
        TextView   mTitleTv    = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setText("未化解信息详情");
        ImageButton mBack      = (ImageButton) findViewById(R.id.ib_back);
        mBack.setOnClickListener(v -> finish());
        TextView tvoeration = (TextView)findViewById(R.id.tv_operation);
        tvoeration.setText("重新调解");
        tvoeration.setOnClickListener(v->{
            // With a null message the layout's own message text is kept; the dialog is built and
            // shown right away.
            createChooseDialog(getActivity(), "是否重新调解？", null,
                    "取消", "重新调解", new DialogInterface
                            .OnClickListener() {
                        // Empty on purpose: createChooseDialog dismisses the dialog after calling
                        // this, so cancel only closes it.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends relationshipFlag 4, the code that NoInfoListAdapter labels
                            // "待约时间".
                            applyClose(4);
                        }
                    }).show();
        });

    }

    /**
     * Posts relationshipFlag=reason, the record id, and pid (the "id" preference as a string, ""
     * when unset); the reply is read as JSON by VerifyTokenStringCallBack.
     */
    final void applyClose(int reason) {
        OkGo.<String>post(Api.getInstance().getServerUrl() +
                "/huiming/html/updateContradiction.action")
                .tag(this)
                .params("relationshipFlag", reason)
                .params("id", id)
                .params("pid", SPUtils.get("id", "").toString())
                .execute(new VerifyTokenStringCallBack() {
                    @Override
                    public void onSuccess(JSONObject result) throws JSONException {
                        // Lets the base callback handle the reply first, before this method reads
                        // its result code.
                        super.onSuccess(result);
                        // Only resultCode 200 inside "result" counts as success; a missing
                        // "result" or "resultCode" throws JSONException out of this method.
                        if (result.getJSONObject("result").getInt("resultCode") == 200) {
                            ToastUtils.showShortToast("申请成功");
                            finish();
                        } else {
                            ToastUtils.showShortToast("错误申请");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Shows the request's exception message; the screen stays open so the user
                        // can try again.
                        ToastUtils.showShortToast(response.getException().getMessage());
                    }
                });

    }

    /**
     * 提示框
     *
     * @param context     the context
     * @param title       the title, or null
     * @param message     the message, or null
     * @param cancel      the cancel button text, or null
     * @param ok          the ok button text, or null
     * @param cancelEvent the click event for cancel
     * @param okEvent     the click event for ok
     * @return dialog
     */
    public static Dialog createChooseDialog(Context context, String title, String message,
                                             String cancel, String ok,
                                             DialogInterface.OnClickListener cancelEvent,
                                             DialogInterface.OnClickListener okEvent) {
        // Builds the dialog but does not show it; the caller must call show(), as initView does.
        Dialog MessageDialog = new Dialog(context, R.style.MyDialog);
        LayoutInflater inflater     = LayoutInflater.from(context);
        View           dialogLayout = inflater.inflate(R.layout.dialog_confirm, null);
        // Each null text argument leaves the layout's default text on that view.
        if (title != null) {
            TextView Text = (TextView) dialogLayout.findViewById(R.id.dialog_confirm_title);
            Text.setText(title);
        }
        if (message != null) {
            TextView Text = (TextView) dialogLayout.findViewById(R.id.dialog_confirm_message);
            Text.setText(message);
        }
        if (ok != null) {
            Button Btn = (Button) dialogLayout.findViewById(R.id.dialog_confirm_ok);
            Btn.setText(ok);
        }
        if (cancel != null) {
            Button Btn = (Button) dialogLayout.findViewById(R.id.dialog_confirm_cancel);
            Btn.setText(cancel);
        }

        // Both buttons always get a listener, even when their text argument is null, so each tap
        // closes the dialog.
        dialogLayout.findViewById(R.id.dialog_confirm_cancel).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelEvent != null) {
                    // The "which" argument is the button's view id, not a DialogInterface button
                    // constant; the dialog is dismissed after the callback returns.
                    cancelEvent.onClick(MessageDialog, v.getId());
                    MessageDialog.dismiss();
                } else
                    MessageDialog.dismiss();
            }
        });

        dialogLayout.findViewById(R.id.dialog_confirm_ok).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okEvent != null) {
                    okEvent.onClick(MessageDialog, v.getId());
                    MessageDialog.dismiss();
                } else
                    MessageDialog.dismiss();
            }
        });

        MessageDialog.setContentView(dialogLayout);
        // Tapping outside or pressing back dismisses the dialog without calling either listener.
        MessageDialog.setCanceledOnTouchOutside(true);
        MessageDialog.setCancelable(true);
        return MessageDialog;
    }

    @Override
    public void initData() {
        // The list screen puts the row's id under "key"; any other launch gets 0.
        id = getIntent().getIntExtra("key", 0);
        // getDetial does not use its argument; it reads this.id, which is set on the line above.
        getDetial(id);
    }

    private void getDetial(int id) {
        HttpParams params = new HttpParams();
        params.put("id", this.id);

        // Logs the request parameters at error level.
        Log.e("测试传参", params.toString());
        PostRequest<JSONObject> reuset = OkGo.<JSONObject>post(Api.getInstance().CASE_DETIALL).tag(this).params(params);
        reuset.execute(new JsonCallback<JSONObject>() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject  = response.body();
                JSONObject body        = null;
                try {
                    // Each missing key throws JSONException, caught below; views set before the
                    // failing key keep their new text, and the later ones keep their old text.
                    body = jsonObject.getJSONObject("result").getJSONObject("data");
                    tvLx.setText(body.getString("contradictionType"));
                    tvAddress.setText(body.getString("happeningPlace"));
                    tvContent.setText(body.getString("content"));
                    tvMatter.setText(body.getString("applicationItems"));
                    JSONArray array = body.getJSONArray("partyList");

                    // Parties are joined as "name-phone " with a trailing space, e.g. two parties
                    // give "A-1 B-2 "; an empty partyList gives empty text.
                    int    len = array.length();
                    StringBuilder sbMessage = new StringBuilder();
                    // sbMessage is still held strongly, so sbMessageRef.get() stays non-null
                    // through the loop.
                    SoftReference<StringBuilder> sbMessageRef = new SoftReference(sbMessage);
                    for (int i = 0; i < len; i++) {
                        sbMessageRef.get().append(array.getJSONObject(i).getString("name") + "-" + array.getJSONObject(i).getString("phoneNumber") + " ");
                    }
                    tvParticipants.setText(sbMessage);
                } catch (JSONException e) {
                    // A parse failure is only printed; the user gets no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                super.onError(response);
                // A network or HTTP failure shows the exception's message as a toast.
                ToastUtils.showShortToast(response.getException().getMessage());
            }
        });
    }
}
