// Stand-in for the video-talk SDK's com.syrino.sdk.sdpmsgs.talk.CInviteUserTalkbackRsp (SDK not available): the
// invite response, named in the app's callbacks; the app reads nothing from it.
package com.syrino.sdk.sdpmsgs.talk;

public class CInviteUserTalkbackRsp {
}
