// Stand-in for the video-talk SDK's com.syrino.sdk.core.SdkCallback (SDK not available): the
// result callback of SDK calls, with the error description it hands to onError.
package com.syrino.sdk.core;

public interface SdkCallback<T> {

    void onSuccess(T result);

    void onError(ErrorInfo errorInfo);

    class ErrorInfo {
        private final int code;
        private final String message;

        public ErrorInfo(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            return "ErrorInfo{code=" + code + ", message=" + message + "}";
        }
    }
}
