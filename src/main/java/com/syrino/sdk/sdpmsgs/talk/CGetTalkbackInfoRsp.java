/*
 * Holds the decoded reply to a talkback info query: talkback identity, media requirement, status,
 * mode, participant list, result code and recording entries. Helpers turn nMode, nVoiceIntercom
 * and nStatus into SDK enums or flags. The nested UserInfo decodes each participant's codes and
 * defines equality by domain code and token id, so it can work as a set element or map key.
 * RecordInfo pairs a recording id with its start time.
 */
package com.syrino.sdk.sdpmsgs.talk;

import com.syrino.cmf.sdp.SdpMessageBase;
import com.syrino.sdk.sdkabi._params.SdkBaseParams;

import java.io.Serializable;
import java.util.ArrayList;

public class CGetTalkbackInfoRsp extends SdpMessageBase {
    public static final int SelfMessageId = 54331;

    public int nTalkbackID;
    public String strDomainCode;
    public String strTrunkPara;
    public String strTalkbackName;
    public String strTalkbackDesc;
    public int nVoiceIntercom;
    public int nStatus;
    public int nMode;
    public ArrayList<UserInfo> listUserInfo;
    public int nResultCode;
    public String strResultDescribe;
    public ArrayList<RecordInfo> listRecordInfo;

    /**
     * Codes 1, 2 and 4 map to Normal, FreeOne and Room; 3 and any other value fall back to Normal.
     */
    public SdkBaseParams.TalkMode getTalkMode() {
        switch (nMode) {
            case 1:
                return SdkBaseParams.TalkMode.Normal;
            case 2:
                return SdkBaseParams.TalkMode.FreeOne;
            case 4:
                return SdkBaseParams.TalkMode.Room;
            default:
                return SdkBaseParams.TalkMode.Normal;
        }
    }

    /**
     * Unknown codes fall back to AudioAndVideo here, where the meeting messages fall back to
     * Audio.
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
                return SdkBaseParams.MediaMode.AudioAndVideo;
        }
    }

    /**
     * Status 2 marks the talkback as finished; any other code does not.
     */
    public boolean isTalkFinished() {
        return nStatus == 2;
    }

    public CGetTalkbackInfoRsp() {
        super(SelfMessageId);
    }

    /**
     * Prints only the message id and result description; the talkback fields and user list are
     * left out.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + " 响应消息--->\n" +
                "消息号：" + SelfMessageId + "\n" +
                "strResultDescribe" + strResultDescribe;
    }

    public static class UserInfo implements Serializable {
        public String strUserTokenID;
        public String strUserDomainCode;
        public String strUserID;
        public String strUserName;
        public int nVoiceIntercom;
        public int nMuteStatus;
        public int nUserRole; //用户角色分类，0 发起者，1 参与者
        public int nDevType;  //用户设备分类，1 手机，2 PC，3 前端设备


        /**
         * Per-user media mode; unknown codes fall back to NoneMedia, unlike the talkback-level
         * getRequiredMediaMode, which falls back to AudioAndVideo.
         */
        public SdkBaseParams.MediaMode getMediaMode() {
            switch (nVoiceIntercom) {
                case 0:
                    return SdkBaseParams.MediaMode.AudioAndVideo;
                case 1:
                    return SdkBaseParams.MediaMode.Audio;
                case 2:
                    return SdkBaseParams.MediaMode.NoneMedia;
                default:
                    return SdkBaseParams.MediaMode.NoneMedia;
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

        public boolean isSpeakerMute() {
            return nMuteStatus == 1;
        }

        /**
         * Role 0 is the starter here, the reverse of the meeting UserInfo, where 0 is a
         * participant.
         */
        public boolean isTalkStarter() {
            return nUserRole == 0;
        }

        public String getUserRoleDesc() {
            switch (nUserRole) {
                case 0:
                    return "发起者";
                case 1:
                    return "参与者";
                default:
                    return "未知角色 " + nUserRole;
            }
        }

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
         * Two records are equal when both domain code and token id match; name, mute, role and
         * media fields are ignored. strUserDomainCode must be non-null on the receiver, and
         * strUserTokenID too once the domain codes match, or equals throws.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof UserInfo) {
                UserInfo userInfo = (UserInfo) obj;
                return strUserDomainCode.equals(userInfo.strUserDomainCode)
                        && strUserTokenID.equals(userInfo.strUserTokenID);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Concatenates the same two fields that equals compares, so equal records always hash
            // alike; a null field becomes the text "null" rather than throwing.
            return (strUserDomainCode + strUserTokenID).hashCode();
        }
    }

    /**
     * Plain holder for a recording id and its start-time string; unlike UserInfo it is not
     * declared Serializable.
     */
    public static class RecordInfo {
        public int nRecordID;
        public String strRecordStartTime;
    }
}
