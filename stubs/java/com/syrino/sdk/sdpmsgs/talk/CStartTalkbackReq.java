// Stand-in for the video-talk SDK's com.syrino.sdk.sdpmsgs.talk.CStartTalkbackReq (SDK not
// available): only its recipient record, which the app fills.
package com.syrino.sdk.sdpmsgs.talk;

public class CStartTalkbackReq {

    public static class ToUser {
        public String strToUserID;
        public String strToUserName;
        public String strToUserDomainCode;
    }
}
