// Stand-in for the video-talk SDK's com.syrino.sdk.sdpmsgs.meet.CStartMeetingRsp (SDK not
// available): the fields the app reads from a created meeting.
package com.syrino.sdk.sdpmsgs.meet;

public class CStartMeetingRsp {
    public int nMeetingID;
    public String strMeetingDomainCode;
}
