/*
 * Shows toasts through the application context, from any thread. Calls on the main thread show the
 * toast at once; calls from other threads are posted to the main looper. The one shared Toast is
 * cancelled before each new one, so only the latest message stays on screen.
 */
package com.cloud.mediation.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.mediation.application.AppApplication;

/**
 * 不需要 Context 的 Toast（使用 Application Context），可在任意线程调用。
 * 新的提示会取消还在显示的上一条。
 */
public class ToastUtils {

    /**
     * Touched only inside showOnMain, which always runs on the main thread, so no locking is
     * needed.
     */
    private static Toast toast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT, 0);
    }

    /** gravity 为 0 时使用系统默认位置，否则按给定的 Gravity 显示 */
    public static void showShortToast(String msg, int gravity) {
        show(msg, Toast.LENGTH_SHORT, gravity);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG, 0);
    }

    private static void show(final String msg, final int duration, final int gravity) {
        // Null or empty messages are dropped before any thread hop.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Toasts have to be created on a looper thread, so background callers are moved to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showOnMain(msg, duration, gravity);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showOnMain(msg, duration, gravity);
                }
            });
        }
    }

    private static void showOnMain(String msg, int duration, int gravity) {
        Context context = AppApplication.getAppContext();
        // If no application context is available, the toast is silently skipped.
        if (context == null) {
            return;
        }
        // Cancelling the previous toast stops messages from queuing one after another.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, duration);
        // Gravity 0 keeps the system position. Any other value is applied with zero offsets.
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
