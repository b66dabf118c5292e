/*
 * Callback for form submission. Every response hides the progress dialog and shows returnMsg. When
 * returnCode is 1, onDone runs and then the activity finishes. On a network error the user is told
 * to retry and the page stays open.
 */
package com.cloud.mediation.utils.callback;

import com.cloud.mediation.base.ui.BaseActivity;
import com.cloud.mediation.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表单提交的回调：关掉进度框并提示 returnMsg，returnCode 为 1 时先 onDone 再关闭页面；
 * 网络出错时提示重试，页面留着。
 */
public class SubmitCallBack extends VerifyTokenStringCallBack {
    private final BaseActivity activity;

    public SubmitCallBack(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) throws JSONException {
        // The base JSONObject hook runs first.
        super.onSuccess(object);
        // The dialog is hidden before any field is read, so it closes even when a missing field
        // makes getString or getInt throw. The base class logs that JSONException.
        activity.hideProgressDialog();
        ToastUtils.showShortToast(object.getString("returnMsg"));
        if (object.getInt("returnCode") == 1) {
            // onDone runs before finish(), while the activity is still alive.
            onDone();
            activity.finish();
        }
    }

    /** 提交成功、关闭页面之前 */
    protected void onDone() {
    }

    @Override
    public void onError(Response<String> response) {
        // The base class logs the exception before the dialog is hidden and the toast is shown.
        super.onError(response);
        activity.hideProgressDialog();
        ToastUtils.showShortToast("网络连接异常,请重试");
    }
}
