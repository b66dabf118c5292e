// Stand-in for the video-talk SDK's com.syrino.sdk.sdkabi._api.ApiAuth (SDK and media server not
// available): login/logout with the login kept locally, so the app's flow after login can run.
package com.syrino.sdk.sdkabi._api;

import android.os.Handler;
import android.os.Looper;

import com.syrino.sdk.HYClient;
import com.syrino.sdk.core.SdkCallback;
import com.syrino.sdk.sdkabi._params.SdkParamsCenter;
import com.syrino.sdk.sdpmsgs.auth.CUserRegisterRsp;
import com.syrino.sdk.sdpmsgs.auth.CUserUnRegisterRsp;

import java.util.UUID;

public class ApiAuth {
    /** Error code given when a login names no user. */
    private static final int ERROR_NO_USER_ID = 1;

    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Answers on the main thread. A login with a user id succeeds: it is remembered as the current
     * user (HYClient.getSdkOptions().User()) with domain code "domain-" + userId and a new token
     * id; the response carries that domain code. A login without a user id fails.
     */
    public void login(SdkParamsCenter.Auth.ParamsLogin params, final SdkCallback<CUserRegisterRsp> callback) {
        final String userId = params.getUserId();
        if (userId == null || userId.trim().isEmpty()) {
            main.post(() -> callback.onError(new SdkCallback.ErrorInfo(ERROR_NO_USER_ID, "login needs a user id")));
            return;
        }
        final String domainCode = "domain-" + userId;
        HYClient.getSdkOptions().User().set(userId, domainCode, UUID.randomUUID().toString());
        final CUserRegisterRsp rsp = new CUserRegisterRsp();
        rsp.strUserDomainCode = domainCode;
        main.post(() -> callback.onSuccess(rsp));
    }

    /**
     * Forgets the current user and answers success on the main thread.
     */
    public void logout(final SdkCallback<CUserUnRegisterRsp> callback) {
        HYClient.getSdkOptions().User().clear();
        main.post(() -> callback.onSuccess(new CUserUnRegisterRsp()));
    }
}
