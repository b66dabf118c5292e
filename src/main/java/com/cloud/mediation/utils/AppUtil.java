/*
 * Static helpers for app and device information, plus a forced return to the login screen. toLogin
 * works through the application context and AppManager's activity stack. It skips when the login
 * screen is already on top, shows a message, turns off auto-login, finishes every tracked activity
 * and starts the login screen in a fresh task. The version getters share packageInfo, which gives
 * null when the lookup fails, so they fall back to "" and 0.
 */
package com.cloud.mediation.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.cloud.mediation.application.AppApplication;
import com.cloud.mediation.application.AppManager;
import com.cloud.mediation.ui.main.LoginOrRegisterActivity;

/**
 * 应用与设备信息，以及登录失效时回到登录页。
 */
public class AppUtil {

    private AppUtil() {
    }

    /**
     * 登录失效：提示 msg，关闭自动登录，结束所有页面并打开登录页。
     * 先结束栈中的页面再启动登录页（新任务），登录页因此不会被一并结束。
     */
    public static void toLogin(String msg) {
        // 同一次失效常有几个请求先后返回：已在登录页时不再重开
        if (AppManager.getAppManager().currentActivity() instanceof LoginOrRegisterActivity) {
            return;
        }
        // The application context lets this run from any caller, even when no activity is at hand.
        Context context = AppApplication.getAppContext();
        ToastUtils.showShortToast(TextUtils.isEmpty(msg) ? "登录已失效，请重新登录" : msg);
        // Only the auto-login flag changes here; other saved entries in SPUtils are left as they
        // are.
        SPUtils.put("isAutoLogin", false);
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(context, LoginOrRegisterActivity.class);
        // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TASK
        // empties that task first, so the login screen becomes its only page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return 0;
        }
        // From API 28 the long version code is cast to int, keeping only its low 32 bits. Older
        // releases read the int field.
        if (Build.VERSION.SDK_INT >= 28) {
            return (int) info.getLongVersionCode();
        }
        return info.versionCode;
    }

    /** 设备标识（ANDROID_ID），取不到时为空串 */
    @SuppressLint("HardwareIds")
    public static String getSn(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** 手机型号 */
    public static String getSysModel() {
        return Build.MODEL;
    }

    /** 系统版本 */
    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
