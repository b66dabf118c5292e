// Stand-in for the video-talk SDK's CallbackStartTalk (SDK not available): the listener of a
// talkback, its result plus the events of the talk.
package com.syrino.sdk.sdkabi.abilities.talk.callback;

import android.view.TextureView;

import com.syrino.cmf.sdp.SdpMessageBase;
import com.syrino.sdk.core.SdkCallback;
import com.syrino.sdk.sdkabi._model.UserModel;
import com.syrino.sdk.sdpmsgs.talk.CNotifyTalkbackPeerUserOption;
import com.syrino.sdk.sdpmsgs.talk.CNotifyTalkbackStatusInfo;
import com.syrino.sdk.sdpmsgs.talk.CNotifyUserSpeakSet;
import com.syrino.sdk.sdpmsgs.talk.CStartTalkbackRsp;

public interface CallbackStartTalk extends SdkCallback<CStartTalkbackRsp> {

    void onCaptureStatusChanged(SdpMessageBase msg);

    TextureView onPlayerPreviewNotEnough();

    void onUserSpeakerStatusChanged(CNotifyUserSpeakSet set);

    void onUserVideoStatusChanged(UserModel user, SdpMessageBase model);

    void onTalkStatusChanged(CNotifyTalkbackStatusInfo model);

    void onUserQuitTalk(CNotifyTalkbackPeerUserOption user);

    void onUserOffline(CNotifyTalkbackPeerUserOption user);

    void onTalkFinished();

    void onUserRealPlayError(UserModel user, ErrorInfo err);

    void onRefuseTalk(CNotifyTalkbackPeerUserOption msg);

    void onAgreeTalk(CNotifyTalkbackPeerUserOption msg);

    void onNoResponse(CNotifyTalkbackPeerUserOption msg);
}
