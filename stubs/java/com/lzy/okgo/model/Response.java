// Stand-in for OkGo 3's com.lzy.okgo.model.Response (library not served): the result handed to
// callbacks, either a converted body or the exception that ended the call.
package com.lzy.okgo.model;

/**
 * Only body and exception are exposed; OkGo's Response also offers code(), headers() and the raw
 * call.
 */
public class Response<T> {
    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse);
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        return new Response<>(null, exception, rawResponse);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    @Override
    public String toString() {
        int code = rawResponse == null ? -1 : rawResponse.code();
        return "Response{code=" + code + ", body=" + body + ", exception=" + exception + "}";
    }
}
