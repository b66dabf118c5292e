/*
 * Lets the user type a comment and submit it, posting to one of two endpoints chosen by the
 * launching intent. An "id" extra above zero sends a comment on that record to URL_ADD_COMMENT.
 * Otherwise the "rpId", "rid" and "skillid" extras go to URL_ADD_REPLY_COMMENT. In both cases the
 * server's returnMsg is shown, and the screen closes only when returnCode is 1.
 */
package com.cloud.mediation.ui.neighbour;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cloud.mediation.R;
import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.StringUtil;
import com.cloud.mediation.utils.ToastUtils;
import com.cloud.mediation.utils.callback.VerifyTokenStringCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAddActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.edt_matter_content)
    EditText edtMatterContent;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it; initData then fills tvTitle and tvOperation.
        setContentView(R.layout.activity_comment_add);
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        tvTitle.setText("添加评论");
        tvOperation.setText("提交");
    }

    @OnClick({R.id.ib_back, R.id.tv_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operation:
                submitComment();
                break;
        }
    }


    private void submitComment() {
        // Only a completely empty field is refused; text made of whitespace passes and is sent as
        // it is.
        if (edtMatterContent.getText().length() == 0) {
            ToastUtils.showShortToast("请输入评论内容！");
            return;
        }
        // Missing extras read as 0. For example, an intent with id 12 takes the first branch with
        // rptId 12, while one without id takes the reply branch.
        int activityid = getIntent().getIntExtra("id", 0);
        int type = getIntent().getIntExtra("type", 0);
        if (activityid > 0) {

            // Sends type, the record id as rptId, a fixed status of 1 and the text as rComments;
            // this callback parses the body itself after StringUtil.StringProcessing.
            OkGo.<String>post(Api.getInstance().URL_ADD_COMMENT).tag(this)
                    .params("type", type)
                    .params("rptId", activityid)
                    .params("status", 1)
                    .params("rComments", edtMatterContent.getText().toString())

                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = StringUtil.StringProcessing(response.body());
                            Log.e("AddComment1", "" + s);

                            try {
                                JSONObject object = new JSONObject(s);
                                // returnMsg is shown on success and failure alike; a missing key
                                // or bad JSON is only printed, and the screen stays open.
                                ToastUtils.showShortToast(object.getString("returnMsg"));
                                if (object.getString("returnCode").equals("1")) {
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });


        } else {
            int rpId = getIntent().getIntExtra("rpId", 0);
            int rid = getIntent().getIntExtra("rid", 0);
            int skillid = getIntent().getIntExtra("skillid", 0);

            // Any of rpId, rid or skillid that is absent from the intent is sent as 0.
            HttpParams params = new HttpParams();
            params.put("type", type);
            params.put("rpId", rpId);
            params.put("rid", rid);
            params.put("rcomment", edtMatterContent.getText().toString());
            params.put("skillid", skillid);

            OkGo.<String>post(Api.getInstance().URL_ADD_REPLY_COMMENT)

                    .params(params)
                    .execute(new VerifyTokenStringCallBack() {
                        // VerifyTokenStringCallBack passes onSuccess an already parsed JSONObject,
                        // and its own onSuccess runs first.
                        @Override
                        public void onSuccess(JSONObject object) throws JSONException {
                            super.onSuccess(object);
                            ToastUtils.showShortToast(object.getString("returnMsg"));
                            // Unlike the first branch, this one reads returnCode as an int.
                            if (object.getInt("returnCode")==1){
                                finish();
                            }
                        }
                    });


        }


    }


}
