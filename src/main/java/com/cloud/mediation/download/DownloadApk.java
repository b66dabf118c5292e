/*
 * Downloads an update package with the system DownloadManager and opens the installer when that
 * download finishes. downloadApk replaces any earlier task, saves the new task id with the app's
 * current version name, then registers a completion receiver. The receiver and removeFile both
 * look up that saved id, so only the latest task is installed or cleaned up. removeFile deletes
 * the task with its file and clears the record once the running version differs from the saved
 * one, or when the task is gone or has failed.
 */
package com.cloud.mediation.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.cloud.mediation.utils.ToastUtils;

/**
 * 用系统 DownloadManager 下载新版安装包，下载完成后打开安装界面。
 * 下载任务的 id 和版本号记在单独的 SharedPreferences 中。
 */
public class DownloadApk {

    private static final String PREFS = "download_apk";
    private static final String KEY_ID = "download_id";
    private static final String KEY_VERSION = "download_version";
    private static final String MIME_APK = "application/vnd.android.package-archive";

    /**
     * Held statically so registerBroadcast can tell whether a receiver already exists for the same
     * application context and skip registering a second one.
     */
    private static BroadcastReceiver receiver;
    private static Context receiverContext;

    private DownloadApk() {
    }

    /**
     * 开始下载。
     *
     * @param url         安装包地址
     * @param title       通知栏标题（应用名）
     * @param versionName 下载时本应用的版本号，随任务记录；版本变了（已升级）后 removeFile 据此清理安装包
     */
    public static void downloadApk(Context context, String url, String title, String versionName) {
        Context app = context.getApplicationContext();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null || url == null || url.isEmpty()) {
            ToastUtils.showShortToast("下载失败");
            return;
        }
        // 上一次未完成或已完成的任务连同文件一起删除
        long oldId = prefs(app).getLong(KEY_ID, -1);
        // DownloadManager.remove also deletes the downloaded file, so the old package does not
        // linger; the saved id is overwritten below.
        if (oldId != -1) {
            manager.remove(oldId);
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription("正在下载新版本");
        request.setMimeType(MIME_APK);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, fileName(title));
        long id = manager.enqueue(request);
        // commit writes synchronously, so the id is already saved when the completion broadcast
        // arrives and is compared against it.
        prefs(app).edit().putLong(KEY_ID, id).putString(KEY_VERSION, versionName).commit();
        registerBroadcast(app);
        ToastUtils.showShortToast("开始下载新版本");
    }

    /** 注册下载完成的广播（只注册一次），完成时打开安装界面 */
    public static synchronized void registerBroadcast(Context context) {
        Context app = context.getApplicationContext();
        // A receiver that already exists for the same context means registration is done; a
        // different context leads to a new registration.
        if (receiver != null && receiverContext == app) {
            return;
        }
        receiverContext = app;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Context app = ctx.getApplicationContext();
                // Older tasks carry a different id and are ignored.
                if (id != -1 && id == prefs(app).getLong(KEY_ID, -1)) {
                    install(app, id);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // API 33 added the exported flag parameter to registerReceiver; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            // 广播由系统的下载服务发出
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }

    /**
     * 清理已不需要的安装包：当前版本已不是下载时记录的版本（已升级）、任务不存在或下载失败时，删除任务和文件。
     */
    public static void removeFile(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = prefs(app);
        long id = prefs.getLong(KEY_ID, -1);
        if (id == -1) {
            return;
        }
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        String version = prefs.getString(KEY_VERSION, null);
        int status = status(manager, id);
        // Example: a saved "1.0" with a running "1.1" gives true, so the package is removed; a
        // missing saved version counts the same way.
        boolean installed = version == null || !version.equals(VersionUtils.getVersionName(app));
        // A task that is pending, running, paused or successful for the same version is kept, so
        // an interrupted download or a package not yet opened survives.
        if (installed || status == -1 || status == DownloadManager.STATUS_FAILED) {
            manager.remove(id);
            prefs.edit().remove(KEY_ID).remove(KEY_VERSION).commit();
        }
    }

    private static void install(Context app, long id) {
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Checked because the completion broadcast also fires for failed tasks.
        if (manager == null || status(manager, id) != DownloadManager.STATUS_SUCCESSFUL) {
            ToastUtils.showShortToast("下载失败");
            return;
        }
        Uri uri = manager.getUriForDownloadedFile(id);
        if (uri == null) {
            ToastUtils.showShortToast("下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, MIME_APK);
        // NEW_TASK is required to start an activity from the application context, and the read
        // grant lets the installer open the content URI that DownloadManager returns.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            app.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("无法打开安装界面");
        }
    }

    /** 任务状态，任务不存在时为 -1 */
    private static int status(DownloadManager manager, long id) {
        // Returns -1 when the query gives no cursor or no row, which is how a removed task
        // appears; the cursor is closed on every path.
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return -1;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
            return -1;
        } finally {
            cursor.close();
        }
    }

    private static String fileName(String title) {
        // Characters that file names do not allow, and whitespace, become underscores: a title "My
        // App" yields "My_App_", then the current milliseconds, then ".apk".
        String base = title == null || title.isEmpty() ? "update" : title.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
        return base + "_" + System.currentTimeMillis() + ".apk";
    }

    private static SharedPreferences prefs(Context app) {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
