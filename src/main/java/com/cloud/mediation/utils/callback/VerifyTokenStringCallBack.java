/*
 * String callback that checks every response for an expired login before subclasses see it. The
 * body is normalized by StringUtil and parsed as a JSONObject. If returnCode or code equals 3, the
 * app goes to the login screen and the subclass hook is skipped; otherwise the object goes to
 * onSuccess(JSONObject). Parse failures and field errors in the hook are only logged.
 */
package com.cloud.mediation.utils.callback;

import android.text.TextUtils;

import com.cloud.mediation.utils.AppUtil;
import com.cloud.mediation.utils.L;
import com.cloud.mediation.utils.StringUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验登录状态的字符串回调。返回内容解析为 JSONObject：
 * returnCode 或 code 为 3 表示登录失效（pid/token 无效），回到登录页，不再回调 onSuccess(JSONObject)；
 * 否则把整个 JSON 交给 onSuccess(JSONObject)。
 * 不是 JSON 的内容只记日志（子类重写 onSuccess(Response) 时仍可自己读取）。
 */
public class VerifyTokenStringCallBack extends StringCallback {

    private static final String TAG = "VerifyTokenCallBack";
    /** 服务器表示登录失效的返回码 */
    public static final int CODE_TOKEN_INVALID = 3;

    @Override
    public void onSuccess(Response<String> response) {
        // StringUtil unwraps quoted or BOM-prefixed bodies before parsing.
        String body = StringUtil.StringProcessing(response.body());
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException | NullPointerException e) {
            L.e(TAG, "not a JSON object: " + response.body());
            return;
        }
        if (isTokenInvalid(json)) {
            // The message is taken from returnMsg, then msg, then the default text when both are
            // absent or empty.
            String msg = json.optString("returnMsg", json.optString("msg", ""));
            AppUtil.toLogin(TextUtils.isEmpty(msg) ? "登录已失效，请重新登录" : msg);
            return;
        }
        try {
            // A JSONException from a subclass reading a missing field is logged here and never
            // reaches onError.
            onSuccess(json);
        } catch (JSONException e) {
            L.e(TAG, "JSON field error: " + e.getMessage());
        }
    }

    /** 子类在这里读取返回的 JSON */
    public void onSuccess(JSONObject json) throws JSONException {
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        Throwable exception = response.getException();
        L.e(TAG, "request failed: " + (exception == null ? "" : exception.toString()));
    }

    private static boolean isTokenInvalid(JSONObject json) {
        // A 3 in either key counts as an expired login.
        return codeOf(json, "returnCode") == CODE_TOKEN_INVALID || codeOf(json, "code") == CODE_TOKEN_INVALID;
    }

    /** 数字或数字字符串，缺少或不是数字时为 -1 */
    private static int codeOf(JSONObject json, String key) {
        // Examples: 3 and " 3 " both give 3, and 3.9 gives 3 because intValue truncates. "abc", a
        // missing key or a boolean gives -1.
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }
}
