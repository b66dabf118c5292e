// Part of the stand-in for the video-talk SDK (SDK and media server not available): the meetings and
// talkbacks it handed out, with who was invited, and the answers it posts to the main thread.
package com.syrino.sdk.sdkabi._api;

import android.os.Handler;
import android.os.Looper;

import com.syrino.sdk.HYClient;
import com.syrino.sdk.core.SdkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A meeting or talkback that the stand-in started: its id, its domain code and the ids of the users
 * invited to it (at the start and by later invites), in order.
 */
public final class Calls {
    /** Error code given when no user is logged in to the SDK. */
    static final int ERROR_NOT_LOGGED_IN = 3;
    /** Error code given when an invite names a meeting or talkback that was not started. */
    static final int ERROR_NO_SUCH_CALL = 4;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<Integer, Calls> MEETINGS = new HashMap<>();
    private static final Map<Integer, Calls> TALKS = new HashMap<>();
    private static int lastId = 1000;

    public final int id;
    public final String domainCode;
    public final boolean openRecord;
    private final List<String> invited = new ArrayList<>();

    private Calls(int id, String domainCode, boolean openRecord) {
        this.id = id;
        this.domainCode = domainCode;
        this.openRecord = openRecord;
    }

    /** The meeting that createMeeting handed out under this id, or null. */
    public static synchronized Calls meeting(int id) {
        return MEETINGS.get(id);
    }

    /** The talkback that startTalking handed out under this id, or null. */
    public static synchronized Calls talk(int id) {
        return TALKS.get(id);
    }

    /** The ids of the users invited so far. */
    public synchronized List<String> invited() {
        return new ArrayList<>(invited);
    }

    synchronized void invite(List<String> userIds) {
        invited.addAll(userIds);
    }

    /** A new meeting (or talkback) in {@code domainCode}, or in the logged-in user's domain when that is empty. */
    static synchronized Calls start(boolean meeting, String domainCode, boolean openRecord, List<String> userIds) {
        String domain = domainCode == null || domainCode.isEmpty()
                ? HYClient.getSdkOptions().User().getDomainCode() : domainCode;
        Calls call = new Calls(++lastId, domain, openRecord);
        call.invite(userIds);
        (meeting ? MEETINGS : TALKS).put(call.id, call);
        return call;
    }

    static boolean loggedIn() {
        return HYClient.getSdkOptions().User().getUserId() != null;
    }

    static <T> void success(final SdkCallback<T> callback, final T result) {
        MAIN.post(() -> callback.onSuccess(result));
    }

    static void error(final SdkCallback<?> callback, final int code, final String message) {
        MAIN.post(() -> callback.onError(new SdkCallback.ErrorInfo(code, message)));
    }
}
