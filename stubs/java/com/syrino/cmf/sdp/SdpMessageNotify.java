// Stand-in for the video-talk SDK's com.syrino.cmf.sdp.SdpMessageNotify (SDK not available): the
// base of messages the server pushes.
package com.syrino.cmf.sdp;

public class SdpMessageNotify extends SdpMessageBase {

    public SdpMessageNotify(int selfMessageId) {
        super(selfMessageId);
    }
}
