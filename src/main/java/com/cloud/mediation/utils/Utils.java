/*
 * Reads a string-array resource through the application context, so callers need no Context of
 * their own.
 */
package com.cloud.mediation.utils;

import com.cloud.mediation.application.AppApplication;

/**
 * 读取资源（使用 Application Context）。
 */
public class Utils {

    private Utils() {
    }

    public static String[] getStringArray(int arrayRes) {
        return AppApplication.getAppContext().getResources().getStringArray(arrayRes);
    }
}
