// Stand-in for the video-talk SDK's com.syrino.sdk.sdpmsgs.meet.CStartMeetingReq (SDK not
// available): only its invitee record, which the app fills.
package com.syrino.sdk.sdpmsgs.meet;

public class CStartMeetingReq {

    public static class UserInfo {
        /** Device class of the invitee: 1 app (phone), 2 PC, 3 fixed device. */
        private static final int DEV_TYPE_APP = 1;

        public String strUserID;
        public String strUserName;
        public String strUserDomainCode;
        public int nDevType;

        /**
         * Marks the invitee as an app user (a phone), not a device.
         */
        public void setDevTypeUser() {
            nDevType = DEV_TYPE_APP;
        }
    }
}
