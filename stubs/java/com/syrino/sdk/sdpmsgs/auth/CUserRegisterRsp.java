// Stand-in for the video-talk SDK's login response com.syrino.sdk.sdpmsgs.auth.CUserRegisterRsp
// (SDK not available).
package com.syrino.sdk.sdpmsgs.auth;

public class CUserRegisterRsp {
    public String strUserDomainCode;
}
