// Stand-in for the Pgyer SDK's com.pgyersdk.update.PgyUpdateManager (the update service cannot
// be had here): an update check that always finds no update.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PgyUpdateManager {

    private PgyUpdateManager() {
    }

    /**
     * No update service is reachable, so the listener is told, on the main thread, that there
     * is no update.
     */
    public static void register(Activity activity, final UpdateManagerListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onNoUpdateAvailable);
    }
}
