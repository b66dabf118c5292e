/*
 * Reads the installed app's versionName from PackageManager, using the app's own package name.
 */
package com.cloud.mediation.download;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 本应用的版本信息。
 */
public class VersionUtils {

    private VersionUtils() {
    }

    /** versionName，取不到时为空串 */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Returns an empty string instead of null, so callers such as removeFile can call
            // equals on the result without a null check.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
