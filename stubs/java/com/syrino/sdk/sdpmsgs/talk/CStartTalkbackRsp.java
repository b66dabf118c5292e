// Stand-in for the video-talk SDK's com.syrino.sdk.sdpmsgs.talk.CStartTalkbackRsp (SDK not
// available): the fields the app reads from a started talkback.
package com.syrino.sdk.sdpmsgs.talk;

public class CStartTalkbackRsp {
    public int nTalkbackID;
    public String strTalkbackDomainCode;
}
