// Stand-in for the video-talk SDK's com.syrino.sdk.sdkabi._api.ApiTalk (SDK and media server not
// available): talkback calls, which answer that the media service is not available.
package com.syrino.sdk.sdkabi._api;

import com.syrino.sdk.core.SdkCallback;
import com.syrino.sdk.sdkabi._params.SdkParamsCenter;
import com.syrino.sdk.sdkabi.abilities.talk.callback.CallbackStartTalk;
import com.syrino.sdk.sdpmsgs.talk.CInviteUserTalkbackRsp;

public class ApiTalk {

    public void startTalking(SdkParamsCenter.Talk.ParamsStartTalk params, CallbackStartTalk callback) {
        MediaUnavailable.answer("startTalking", params, callback);
    }

    public void inviteUser(SdkParamsCenter.Talk.ParamsInviteTalk params, SdkCallback<CInviteUserTalkbackRsp> callback) {
        MediaUnavailable.answer("inviteUser(talkback)", params, callback);
    }
}
