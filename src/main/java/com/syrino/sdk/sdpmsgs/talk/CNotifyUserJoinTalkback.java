/*
 * Carries a pushed request for the local user to join a talkback: the inviting user's identity and
 * device type, the talkback's identity, media and mode codes, invite style and a message session
 * id. Helper methods decode these codes with the same tables CGetTalkbackInfoRsp uses, so both
 * messages give the same media mode and talk mode for the same raw values.
 */
package com.syrino.sdk.sdpmsgs.talk;

import com.syrino.cmf.sdp.SdpMessageNotify;
import com.syrino.sdk.sdkabi._params.SdkBaseParams;

public class CNotifyUserJoinTalkback extends SdpMessageNotify {
    public static final int SelfMessageId = 54305;

    public String strFromUserDomainCode;
    public String strFromUserTokenID;
    public String strFromUserID;
    public String strFromUserName;
    public String strTalkbackName;
    public String strTalkbackDesc;
    public String strTrunkPara;
    public String strTalkbackDomainCode;
    public int nTalkbackID;
    public int nVoiceIntercom;
    public String strTalkbackStartTime;
    public int nFromUserDevType;
    public int nTalkbackMode;
    public int nInviteStyle;
    public int nNoneDevice;
    public int nMsgSessionID;

    /**
     * Unknown codes fall back to AudioAndVideo, matching CGetTalkbackInfoRsp.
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
     * Only 1, 2 and 4 are recognised; for example, 3 returns Normal.
     */
    public SdkBaseParams.TalkMode getTalkMode() {
        switch (nTalkbackMode) {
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
     * Style 2 means forced, the same code as the meeting invitation uses.
     */
    public boolean isForceInvite() {
        return nInviteStyle == 2;
    }

    /**
     * Only exactly 1 sets this flag; 0 and unknown codes give false.
     */
    public boolean isTalkStarterNoneMedia() {
        return nNoneDevice == 1;
    }

    public CNotifyUserJoinTalkback() {
        super(SelfMessageId);
    }

    /**
     * Omits strFromUserID, nVoiceIntercom, nTalkbackMode, nInviteStyle, nNoneDevice and
     * nMsgSessionID from the printed text.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + " 推送消息--->\n" +
                "消息号：" + SelfMessageId + "\n" +
                "strFromUserDomainCode " + strFromUserDomainCode + "\n" +
                "strFromUserTokenID " + strFromUserTokenID + "\n" +
                "strInviteUserName " + strFromUserName + "\n" +
                "strTalkbackName " + strTalkbackName + "\n" +
                "strTalkbackDesc " + strTalkbackDesc + "\n" +
                "strTrunkPara " + strTrunkPara + "\n" +
                "strTalkbackDomainCode " + strTalkbackDomainCode + "\n" +
                "nTalkbackID " + nTalkbackID + "\n" +
                "strTalkbackStartTime " + strTalkbackStartTime + "\n" +
                "nFromUserDevType " + nFromUserDevType;
    }
}
