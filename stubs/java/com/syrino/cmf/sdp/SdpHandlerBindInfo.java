// Stand-in for the video-talk SDK's com.syrino.cmf.sdp.SdpHandlerBindInfo (SDK not available):
// one handler bound to one message type, as SdpMsgDispatcher keeps it.
package com.syrino.cmf.sdp;

import android.os.Handler;

public class SdpHandlerBindInfo {
    public Handler handler;
    public int nHashCode;
    public int nMsgType;
}
