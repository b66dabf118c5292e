// Stand-in for the video-talk SDK's com.syrino.sdk.sdkabi._api.ApiMeet (SDK and media server not
// available): meeting calls, which answer that the media service is not available.
package com.syrino.sdk.sdkabi._api;

import com.syrino.sdk.core.SdkCallback;
import com.syrino.sdk.sdkabi._params.SdkParamsCenter;
import com.syrino.sdk.sdpmsgs.meet.CInviteUserMeetingRsp;
import com.syrino.sdk.sdpmsgs.meet.CStartMeetingRsp;

public class ApiMeet {

    public void createMeeting(SdkParamsCenter.Meet.ParamsCreateMeet params, SdkCallback<CStartMeetingRsp> callback) {
        MediaUnavailable.answer("createMeeting", params, callback);
    }

    public void inviteUser(SdkParamsCenter.Meet.ParamsInviteMeet params, SdkCallback<CInviteUserMeetingRsp> callback) {
        MediaUnavailable.answer("inviteUser(meeting)", params, callback);
    }
}
