// Stand-in for the video-talk SDK's com.syrino.sdk.sdpmsgs.talk.CNotifyTalkbackStatusInfo (SDK not available): the
// push about the talkback state, named in the app's callbacks; the app reads nothing from it.
package com.syrino.sdk.sdpmsgs.talk;

public class CNotifyTalkbackStatusInfo {
}
