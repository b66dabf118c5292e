/*
 * Carries a pushed invitation to join a meeting: the inviter's identity, the meeting's attributes
 * and the invite style, tagged with SelfMessageId at construction. Helpers decode the raw codes
 * into the required media mode, a forced-invite flag and a synthesis flag. They also report
 * whether the inviter is the user configured in HYClient's SDK options.
 */
package com.syrino.sdk.sdpmsgs.meet;

import com.syrino.cmf.sdp.SdpMessageNotify;
import com.syrino.sdk.HYClient;
import com.syrino.sdk.sdkabi._params.SdkBaseParams;

public class CNotifyInviteUserJoinMeeting extends SdpMessageNotify {
    public static final int SelfMessageId = 54405;

    public String strInviteUserDomainCode;
    public String strInviteUserTokenID;
    public String strInviteUserName;
    public String strMeetingDomainCode;
    public int nMeetingID;
    public String strMeetingName;
    public String strTrunkPara;
    public String strMeetingDesc;
    public int nEncrypt;
    public int nVoiceIntercom;
    public int nMeetingType;
    public String strMeetingStartTime;
    public int nMeetingDuration;
    public int nSynthesise;
    public int nMeetingStatus;
    public int nInviteStyle;
    public String strInviteUserId;
    public int nMsgSessionID;

    /**
     * Same 0/1/2 mapping as the meeting-info reply, with Audio as the fallback for unknown codes.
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

    /**
     * Only invite style 2 counts as forced; every other value, including unknown ones, does not.
     */
    public boolean isForceInvite() {
        return nInviteStyle == 2;
    }

    /**
     * Both the inviter's domain code and token id must equal the current user's values from
     * HYClient.getSdkOptions(). strInviteUserDomainCode must be non-null because equals is called
     * on it, and strInviteUserTokenID must also be non-null once the domains match.
     */
    public boolean isSelfMeetCreator() {
        return strInviteUserDomainCode.equals(HYClient.getSdkOptions().User().getDomainCode())
                && strInviteUserTokenID.equals(HYClient.getSdkOptions().User().getUserTokenId());
    }

    /**
     * Only code 1 counts as synthesised; 0 and unknown codes give false.
     */
    public boolean isSynthesise() {
        return nSynthesise == 1;
    }

    public CNotifyInviteUserJoinMeeting() {
        super(SelfMessageId);
    }

    /**
     * Lists only selected fields; nVoiceIntercom, nMeetingType, the start time, duration, status
     * and nMsgSessionID are not printed.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + " 推送消息--->\n" +
                "消息号：" + SelfMessageId + "\n" +
                "strInviteUserDomainCode " + strInviteUserDomainCode + "\n" +
                "strInviteUserTokenID " + strInviteUserTokenID + "\n" +
                "strInviteUserName " + strInviteUserName + "\n" +
                "strMeetingDomainCode " + strMeetingDomainCode + "\n" +
                "nMeetingID " + nMeetingID + "\n" +
                "strMeetingName " + strMeetingName + "\n" +
                "strTrunkPara " + strTrunkPara + "\n" +
                "strMeetingDesc " + strMeetingDesc + "\n" +
                "nEncrypt " + nEncrypt + "\n" +
                "nSynthesise " + nSynthesise + "\n" +
                "nInviteStyle " + nInviteStyle + "\n" +
                "strInviteUserId " + strInviteUserId;
    }
}
