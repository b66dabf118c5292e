// Stand-in for the video-talk SDK's com.syrino.sdk.sdkabi._api.ApiMeet (SDK and media server not
// available): meetings are handed out and remembered with their invitees (see Calls); no media flows.
package com.syrino.sdk.sdkabi._api;

import com.syrino.sdk.core.SdkCallback;
import com.syrino.sdk.sdkabi._params.SdkParamsCenter;
import com.syrino.sdk.sdpmsgs.meet.CInviteUserMeetingRsp;
import com.syrino.sdk.sdpmsgs.meet.CStartMeetingRsp;

public class ApiMeet {

    /** Answers on the main thread: a new meeting id and its domain code, or an error when nobody is logged in. */
    public void createMeeting(SdkParamsCenter.Meet.ParamsCreateMeet params, SdkCallback<CStartMeetingRsp> callback) {
        if (!Calls.loggedIn()) {
            Calls.error(callback, Calls.ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Calls meeting = Calls.start(true, params.getMeetDomainCode(), params.isOpenRecord(), params.getUserIds());
        CStartMeetingRsp rsp = new CStartMeetingRsp();
        rsp.nMeetingID = meeting.id;
        rsp.strMeetingDomainCode = meeting.domainCode;
        Calls.success(callback, rsp);
    }

    /** Adds the users to a meeting this stand-in started; an unknown meeting is an error. */
    public void inviteUser(SdkParamsCenter.Meet.ParamsInviteMeet params, SdkCallback<CInviteUserMeetingRsp> callback) {
        Calls meeting = Calls.meeting(params.getMeetId());
        if (meeting == null) {
            Calls.error(callback, Calls.ERROR_NO_SUCH_CALL, "no meeting " + params.getMeetId());
            return;
        }
        meeting.invite(params.getUserIds());
        Calls.success(callback, new CInviteUserMeetingRsp());
    }
}
