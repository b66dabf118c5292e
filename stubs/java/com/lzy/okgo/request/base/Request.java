// Stand-in for OkGo 3's com.lzy.okgo.request.base.Request (library not served): the fluent
// request builder (tag, headers, params) and execute(), which runs the call with OkHttp 3.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /**
     * OkGo.cancelTag(tag) cancels the calls made with this tag.
     */
    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return self();
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R params(String key, float value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R params(String key, char value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R params(String key, boolean value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    /**
     * Method, URL and body of the OkHttp request; headers and tag are added by execute.
     */
    protected abstract okhttp3.Request.Builder newRequestBuilder(AbsCallback<T> callback, Handler main);

    /**
     * onStart runs on the main thread (at once when called there); the call runs on OkHttp's
     * thread, where a 2xx answer goes through callback.convertResponse. Then onSuccess, or
     * onError for a failed call, a non-2xx code or a throwing converter, and onFinish are posted
     * to the main thread. A call cancelled through OkGo.cancelTag delivers nothing more.
     */
    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(this);
        } else {
            main.post(() -> callback.onStart(this));
        }

        final okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = newRequestBuilder(callback, main);
            // Common headers are read when execute runs, so headers added after the request was
            // built still apply. OkGo copies them into the request when the request is
            // constructed.
            for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            if (tag != null) {
                builder.tag(tag);
            }
            okhttp3.Request built = builder.build();
            // Repeated slashes in the path ("server/" + "/insertVideo.action") are sent merged, as the
            // app's server reads them; the backend stand-in's JDK server cannot route an empty path.
            request = built.newBuilder().url(built.url().newBuilder()
                    .encodedPath(built.url().encodedPath().replaceAll("/{2,}", "/")).build()).build();
        } catch (RuntimeException e) {
            deliver(main, null, callback, Response.<T>error(e, null));
            return;
        }

        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, call, callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                if (call.isCanceled()) {
                    raw.close();
                    return;
                }
                Response<T> result;
                try {
                    // Every non-2xx code is an error here. OkGo 3 fails only on 404 and on codes
                    // of 500 and above, and passes other answers, such as 400 or 401, to
                    // convertResponse.
                    if (raw.isSuccessful()) {
                        result = Response.success(callback.convertResponse(raw), raw);
                    } else {
                        result = Response.error(new IOException("HTTP " + raw.code() + " " + raw.message()
                                + " for " + call.request().url()), raw);
                    }
                } catch (Throwable t) {
                    result = Response.error(t, raw);
                } finally {
                    raw.close();
                }
                deliver(main, call, callback, result);
            }
        });
    }

    private static <T> void deliver(Handler main, final Call call, final AbsCallback<T> callback,
                                    final Response<T> result) {
        main.post(() -> {
            if (call != null && call.isCanceled()) {
                return;
            }
            if (result.getException() == null) {
                callback.onSuccess(result);
            } else {
                callback.onError(result);
            }
            callback.onFinish();
        });
    }
}
