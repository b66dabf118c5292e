/*
 * Carries a pushed meeting status update: the meeting's identity, keynote speaker, desktop sharer,
 * mute and lock state, and its user list. Each User entry describes one participant. Its nPartType
 * says whether that user has just joined, has just left or is already present. isMeetFinished and
 * isMeetMute read the meeting-level status codes.
 */
package com.syrino.sdk.sdpmsgs.meet;

import com.syrino.cmf.sdp.SdpMessageNotify;

import java.util.ArrayList;

public class CNotifyMeetingStatusInfo extends SdpMessageNotify {
    public static final int SelfMessageId = 54447;

    public String strMeetingDomainCode;
    public int nMeetingID;
    public String strMeetingName;
    public String strTrunkPara;
    public String strMeetingDesc;
    public int nMeetingStatus;
    public String strKeynoteSpeakerDomainCode;
    public String strKeynoteSpeakerTokenID;
    public String strKeynoteSpeakerUserID;
    public String strDesktopSharerDomainCode;
    public String strDesktopSharerTokenID;
    public String strDesktopSharerUserID;
    public int nDesktopSharerMainStreamNum;
    public int nMeetingMuteStatus;
    public int nLockStatus;
    public String strMeetingInfo;
    public ArrayList<User> lstMeetingUser;


    /**
     * Same rule as the meeting-info reply: status 2 means finished, and any other value means not
     * finished.
     */
    public boolean isMeetFinished() {
        return nMeetingStatus == 2;
    }

    /**
     * Meeting-wide mute is on only for code 1; 0 and unknown codes read as unmuted.
     */
    public boolean isMeetMute() {
        return nMeetingMuteStatus == 1;
    }

    public CNotifyMeetingStatusInfo() {
        super(SelfMessageId);
    }

    public static class User {
        /**
         * These constants hold the same values that getPartDesc decodes from nPartType: 0 join, 1
         * quit, 2 already in the meeting.
         */
        public static final int JOIN_MEET = 0;
        public static final int QUIT_MEET = 1;
        public static final int IN_MEET = 2;

        public String strUserTokenID;  //用户tokenid
        public String strUserDomainCode; //用户域
        public String strUserID;   //用户ID
        public String strUserName;  //用户名
        public int nMicStatus; /*麦克风状态*/
        public int nUserRole; /*用户角色分类，0 参与者，1 组织者 */
        public int nDevType;  /*用户设备分类，1 手机，2 PC，3 前端设备 */
        public int nPartType;  /*参与与会类型，0 加入，1 退出，2 正常与会 */
        public int nSequence;  //参会人顺序
        public int nCameraStatus; /**  摄像头状态  */
        public int nCameraAuth;  //摄像头禁用状态：0-禁用 1-未禁用
        public int nMuteStatus;  //麦克风静音状态，0-非静音 1-静音

        /**
         * Role 0 gives the participant label and 1 the organiser label; any other value returns
         * "UnknownRole " plus the code.
         */
        public String getRoleDesc() {
            switch (nUserRole) {
                case 0:
                    return "参与者";
                case 1:
                    return "组织者";
                default:
                    return "UnknownRole " + nUserRole;
            }
        }

        /**
         * Device codes 1 to 3 get labels; anything else returns "UnknownType " with the number
         * appended, e.g. "UnknownType 0".
         */
        public String getDevDesc() {
            switch (nDevType) {
                case 1:
                    return "APP";
                case 2:
                    return "PC";
                case 3:
                    return "固定设备";
                default:
                    return "UnknownType " + nDevType;
            }
        }

        /**
         * Decodes nPartType with the same values as JOIN_MEET, QUIT_MEET and IN_MEET; for example,
         * 1 yields the quit label and 5 yields "UnknownPartType 5".
         */
        public String getPartDesc() {
            switch (nPartType) {
                case 0:
                    return "加入";
                case 1:
                    return "退出";
                case 2:
                    return "正常与会";
                default:
                    return "UnknownPartType " + nPartType;
            }
        }

        /**
         * Follows the nMuteStatus field comment: 0 unmuted, 1 muted, and any other value returns
         * "UnknownMuteType " plus the code.
         */
        public String getMuteDesc() {
            switch (nMuteStatus) {
                case 0:
                    return "非静音";
                case 1:
                    return "静音";
                default:
                    return "UnknownMuteType " + nMuteStatus;
            }
        }

        /**
         * Follows the nCameraAuth field comment: 0 is disabled and 1 is available; other codes are
         * reported with their raw number.
         */
        public String getCameraAuthDesc() {
            switch (nCameraAuth) {
                case 0:
                    return "摄像头被禁用";
                case 1:
                    return "摄像头可用";
                default:
                    return "UnknownCameraAuth " + nCameraAuth;
            }
        }
    }
}
