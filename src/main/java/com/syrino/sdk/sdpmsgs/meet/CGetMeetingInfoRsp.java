/*
 * Holds the decoded reply to a meeting-info query: meeting attributes, keynote speaker and desktop
 * sharer identities, result code and a per-user list. The constructor tags each instance with
 * SelfMessageId, and helper methods turn raw integer codes into SDK enums or booleans.
 * getUsersInMeeting narrows listUser to one record per user with a nonzero join status, while
 * getAllUserRecords hands back the raw list. The nested UserInfo turns each participant's codes
 * into display strings and flags.
 */
package com.syrino.sdk.sdpmsgs.meet;

import com.syrino.cmf.sdp.SdpMessageBase;
import com.syrino.sdk.sdkabi._params.SdkBaseParams;

import java.io.Serializable;
import java.util.ArrayList;

public class CGetMeetingInfoRsp extends SdpMessageBase {
    /**
     * Message id passed to the base constructor and echoed by toString, so every instance of this
     * class reports the same value.
     */
    public static final int SelfMessageId = 54455;

    public int nMeetingID;
    public String strDomainCode;
    public String strTrunkPara;
    public String strMeetingName;
    public String strMeetingDesc;
    public String strStartTime;
    public int nVoiceIntercom;
    public int nTimeDuration;
    public int nStatus;
    public String strKeynoteSpeakerDomainCode;
    public String strKeynoteSpeakerTokenID;
    public String strKeynoteSpeakerUserID;
    public String strDesktopSharerDomainCode;
    public String strDesktopSharerTokenID;
    public String strDesktopSharerUserID;
    public int nDesktopSharerMainStreamNum;
    public int nMuteStatus;
    public int nLockStatus;
    public int nResultCode;
    public String strResultDescribe;
    public String strMainUserID;
    public String strMainUserName;
    public String strMainUserDomainCode;
    public int nRecordID;
    public int nMeetingMode;
    public int nSynthesise;
    public String strMeetingInfo;
    public ArrayList<UserInfo> listUser; //可能包含不在该会议室的 UserInfo, 区分是否在该会议室请看 nJoinStatus

    /**
     * Only status 2 counts as finished; 0, 1 or any unknown code reads as still running.
     */
    public boolean isMeetFinished() {
        return nStatus == 2;
    }

    /**
     * Only mode 2 gives Host; mode 1 and any unrecognised value, such as 0 or 3, fall back to
     * Normal.
     */
    public SdkBaseParams.MeetMode getMeetMode() {
        switch (nMeetingMode) {
            case 1:
                return SdkBaseParams.MeetMode.Normal;
            case 2:
                return SdkBaseParams.MeetMode.Host;
            default:
                return SdkBaseParams.MeetMode.Normal;
        }
    }

    /**
     * Codes 0, 1 and 2 map to audio-and-video, audio and no media; any other code falls back to
     * Audio, whereas the talkback messages fall back to AudioAndVideo.
     */
    public SdkBaseParams.MediaMode getRequiredMediaMode() {
        switch (nVoiceIntercom) {
            case 0:
                return SdkBaseParams.MediaMode.AudioAndVideo;
            case 1:
                return SdkBaseParams.MediaMode.Audio;
            case 2:
                return SdkBaseParams.MediaMode.NoneMedia;
            default:
                return SdkBaseParams.MediaMode.Audio;
        }
    }

    public CGetMeetingInfoRsp() {
        super(SelfMessageId);
    }

    /**
     * Returns the field itself rather than a copy, so changes the caller makes to the list are
     * seen by this message.
     */
    public ArrayList<UserInfo> getAllUserRecords() {
        return listUser;
    }

    /**
     * Builds a new list on each call and needs listUser to be non-null, or the loop throws. Users
     * are keyed by strUserID@strUserDomainCode, and the first record with a nonzero nJoinStatus
     * wins. Example: records A@d(status 0), A@d(status 1), A@d(status 2) yield only the second,
     * because the status-0 record never enters alreadyIn and so does not block the later ones.
     */
    public ArrayList<UserInfo> getUsersInMeeting() {
        ArrayList<UserInfo> userInfos = new ArrayList<>();
        ArrayList<String> alreadyIn = new ArrayList<>();
        for (UserInfo userInfo : listUser) {
            String cha = userInfo.strUserID + "@" + userInfo.strUserDomainCode;
            if (!alreadyIn.contains(cha)) {
                if (userInfo.nJoinStatus != 0) {
                    alreadyIn.add(cha);
                    userInfos.add(userInfo);
                }
            }
        }
        return userInfos;
    }

    /**
     * Prints only the message id and result description; none of the meeting fields reach the log.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + " 响应消息--->\n" +
                "消息号：" + SelfMessageId + "\n" +
                "strResultDescribe" + strResultDescribe;
    }

    /**
     * Declared Serializable, but extr1 and extr2 are plain Object, so Java serialization succeeds
     * only when whatever they hold is itself serializable.
     */
    public static class UserInfo implements Serializable {
        public String strUserTokenID;
        public String strUserDomainCode;
        public String strUserDomainName;
        public String strUserID;
        public String strUserName;
        public int nMicStatus;
        public int nUserRole;
        public int nDevType;
        public int nJoinStatus;  //大于0表示在会议中
        public String strJoinTime;
        public int nJoinDuration;
        public int nSequence;
        public int nCameraStatus;
        public int nCameraAuth;  //摄像头禁用状态：0-禁用 1-未禁用
        public int nMuteStatus;
        public int nCombineStatus;
        public Object extr1;  //扩展参数
        public Object extr2;

        /**
         * 是否在上视频，屏幕中显示视频还是头像
         */
        public boolean inVideo() {
            return nCombineStatus == 1;
        }

        public String getUserRoleDesc() {
            switch (nUserRole) {
                case 0:
                    return "参与者";
                case 1:
                    return "组织者";
                default:
                    return "未知角色 " + nUserRole;
            }
        }

        /**
         * Unknown codes come back with the raw number appended; for example, nDevType 7 gives
         * "UnknownType 7".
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

        public String getMuteDesc() {
            switch (nMuteStatus) {
                case 0:
                    return "非静音";
                case 1:
                    return "静音";
                default:
                    return "UnknownMute " + nMuteStatus;
            }
        }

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

        public boolean isSpeakerMute() {
            return nMuteStatus == 1;
        }

        /**
         * Tests for exactly 0, so any other code, not only 1, reads as the camera being allowed.
         */
        public boolean isCameraForbidden() {
            return nCameraAuth == 0;
        }

        /**
         * Requires a strictly positive status, whereas getUsersInMeeting accepts any nonzero
         * value; a negative nJoinStatus passes that filter but returns false here.
         */
        public boolean isInMeeting() {
            return nJoinStatus > 0;
        }

    }
}
