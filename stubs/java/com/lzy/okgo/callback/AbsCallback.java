// Stand-in for OkGo 3's com.lzy.okgo.callback.AbsCallback (library not served): the callback
// base. Request.execute calls onStart on the main thread, convertResponse on OkHttp's thread,
// then onSuccess or onError, and onFinish, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public void uploadProgress(Progress progress) {
    }

    public void downloadProgress(Progress progress) {
    }

    /**
     * Runs on OkHttp's thread for a 2xx answer; what it throws is delivered through onError.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
