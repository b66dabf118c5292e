// Stand-in for the video-talk SDK's com.syrino.sdk.sdpmsgs.talk.CNotifyUserSpeakSet (SDK not available): the
// push about a user's speaker setting, named in the app's callbacks; the app reads nothing from it.
package com.syrino.sdk.sdpmsgs.talk;

public class CNotifyUserSpeakSet {
}
