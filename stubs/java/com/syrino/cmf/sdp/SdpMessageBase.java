// Stand-in for the video-talk SDK's com.syrino.cmf.sdp.SdpMessageBase (SDK not available): the
// base of the SDK's messages, marked with the message id its subclass passes in.
package com.syrino.cmf.sdp;

public class SdpMessageBase {
    protected final int nSelfMessageId;

    public SdpMessageBase(int selfMessageId) {
        nSelfMessageId = selfMessageId;
    }
}
