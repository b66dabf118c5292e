// Stand-in for the video-talk SDK's com.syrino.sdk.sdpmsgs.talk.CInviteUserTalkbackReq (SDK not
// available): only its invitee record, which the app fills.
package com.syrino.sdk.sdpmsgs.talk;

public class CInviteUserTalkbackReq {

    public static class User {
        public String strToUserID;
        public String strToUserName;
        public String strToUserDomainCode;
    }
}
