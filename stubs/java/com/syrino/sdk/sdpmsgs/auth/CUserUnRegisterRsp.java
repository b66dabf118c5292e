// Stand-in for the video-talk SDK's logout response com.syrino.sdk.sdpmsgs.auth.CUserUnRegisterRsp
// (SDK not available); the app reads nothing from it.
package com.syrino.sdk.sdpmsgs.auth;

public class CUserUnRegisterRsp {
}
