// Part of the stand-in for the video-talk SDK (SDK and media server not available): the error
// every meeting/talkback call answers with, posted to the main thread.
package com.syrino.sdk.sdkabi._api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.syrino.sdk.core.SdkCallback;

final class MediaUnavailable {
    /** Error code of every meeting/talkback call: no media server can be reached. */
    static final int ERROR_MEDIA_UNAVAILABLE = 2;

    private MediaUnavailable() {
    }

    static void answer(String call, Object params, final SdkCallback<?> callback) {
        Log.w("SdkStandIn", call + " refused, no media service: " + params);
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(
                new SdkCallback.ErrorInfo(ERROR_MEDIA_UNAVAILABLE, "media service is not available")));
    }
}
