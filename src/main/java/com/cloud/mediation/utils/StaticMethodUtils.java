/*
 * Static helpers for the installed version and app-store pages. getLocalVersion returns the
 * version code, or 0 when the lookup fails. isAvilible tests whether a package is installed by
 * looking it up. launchAppDetail opens a market details page, optionally in one chosen store app,
 * and only prints failures.
 */
package com.cloud.mediation.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

/**
 * 版本与应用市场相关的工具方法。
 */
public class StaticMethodUtils {

    private StaticMethodUtils() {
    }

    /** 本应用的 versionCode，取不到时为 0 */
    public static int getLocalVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= 28) {
                // From API 28 the long code is cast to int; older releases read the int field.
                return (int) info.getLongVersionCode();
            }
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** 是否安装了指定包名的应用 */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // From API 30, package visibility rules hide undeclared apps, and this lookup then
            // fails and returns false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 在指定的应用市场打开本应用的详情页；marketPkg 为空时由系统选择市场。
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        if (appPkg == null || appPkg.isEmpty()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
            if (marketPkg != null && !marketPkg.isEmpty()) {
                intent.setPackage(marketPkg);
            }
            // NEW_TASK lets a non-activity context start the store screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
