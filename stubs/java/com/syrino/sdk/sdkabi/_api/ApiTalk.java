// Stand-in for the video-talk SDK's com.syrino.sdk.sdkabi._api.ApiTalk (SDK and media server not
// available): talkbacks are handed out and remembered with their invitees (see Calls); no media
// flows, so none of the talk's event callbacks is ever called.
package com.syrino.sdk.sdkabi._api;

import com.syrino.sdk.core.SdkCallback;
import com.syrino.sdk.sdkabi._params.SdkParamsCenter;
import com.syrino.sdk.sdkabi.abilities.talk.callback.CallbackStartTalk;
import com.syrino.sdk.sdpmsgs.talk.CInviteUserTalkbackRsp;
import com.syrino.sdk.sdpmsgs.talk.CStartTalkbackRsp;

public class ApiTalk {

    /** Answers on the main thread: a new talkback id and its domain code, or an error when nobody is logged in. */
    public void startTalking(SdkParamsCenter.Talk.ParamsStartTalk params, CallbackStartTalk callback) {
        if (!Calls.loggedIn()) {
            Calls.error(callback, Calls.ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Calls talk = Calls.start(false, null, params.isOpenRecord(), params.getUserIds());
        CStartTalkbackRsp rsp = new CStartTalkbackRsp();
        rsp.nTalkbackID = talk.id;
        rsp.strTalkbackDomainCode = talk.domainCode;
        Calls.success(callback, rsp);
    }

    /** Adds the users to a talkback this stand-in started; an unknown talkback is an error. */
    public void inviteUser(SdkParamsCenter.Talk.ParamsInviteTalk params, SdkCallback<CInviteUserTalkbackRsp> callback) {
        Calls talk = Calls.talk(params.getTalkId());
        if (talk == null) {
            Calls.error(callback, Calls.ERROR_NO_SUCH_CALL, "no talkback " + params.getTalkId());
            return;
        }
        talk.invite(params.getUserIds());
        Calls.success(callback, new CInviteUserTalkbackRsp());
    }
}
