// Stand-in for the video-talk SDK's com.syrino.sdk.sdpmsgs.meet.CInviteUserMeetingRsp (SDK not
// available); the app reads nothing from it.
package com.syrino.sdk.sdpmsgs.meet;

public class CInviteUserMeetingRsp {
}
