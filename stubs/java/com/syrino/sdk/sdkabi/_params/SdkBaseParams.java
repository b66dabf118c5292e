// Stand-in for the video-talk SDK's com.syrino.sdk.sdkabi._params.SdkBaseParams (SDK not
// available): the mode values used in SDK parameters and messages.
package com.syrino.sdk.sdkabi._params;

public class SdkBaseParams {

    public enum MeetMode {
        Normal, Host
    }

    public enum MediaMode {
        AudioAndVideo, Audio, NoneMedia
    }

    public enum TalkMode {
        Normal, FreeOne, Room
    }

    public enum InviteMode {
        Normal
    }
}
