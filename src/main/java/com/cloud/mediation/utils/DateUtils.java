/*
 * Formats dates with a caller-given pattern in the device's default locale. A new SimpleDateFormat
 * is built on each call, so no formatter is shared between calls. A millisecond timestamp is first
 * wrapped in a Date.
 */
package com.cloud.mediation.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化。
 */
public class DateUtils {

    private DateUtils() {
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** 毫秒时间戳 */
    public static String timestampToString(long timestamp, String pattern) {
        return dateToString(new Date(timestamp), pattern);
    }
}
