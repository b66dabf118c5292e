// Stand-in for the Pgyer SDK's com.pgyersdk.update.UpdateManagerListener (service not
// available): the update-check listener, the parser for an update description and a download
// handed to Android's DownloadManager.
package com.pgyersdk.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /**
     * Reads versionCode, releaseNote and downloadURL from the JSON object, or from its "data"
     * object when it has one. Missing keys give null; text that is not JSON gives null.
     */
    public static AppBean getAppBeanFromString(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                data = json;
            }
            AppBean bean = new AppBean();
            bean.setVersionCode(data.optString("versionCode", null));
            bean.setReleaseNote(data.optString("releaseNote", null));
            bean.setDownloadURL(data.optString("downloadURL", null));
            return bean;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Queues the download with DownloadManager into the app's external Downloads folder, shown
     * in the notification area.
     */
    public static void startDownloadTask(Activity activity, String downloadUrl) {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null || downloadUrl == null) {
            return;
        }
        Uri uri = Uri.parse(downloadUrl);
        String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "update.apk";
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, name);
        manager.enqueue(request);
    }
}
