// Stand-in for the video-talk SDK's com.syrino.sdk.sdpmsgs.talk.CNotifyTalkbackPeerUserOption (SDK not available): the
// push about a peer's answer, named in the app's callbacks; the app reads nothing from it.
package com.syrino.sdk.sdpmsgs.talk;

public class CNotifyTalkbackPeerUserOption {
}
