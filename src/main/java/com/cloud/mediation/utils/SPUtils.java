/*
 * Stores login data and settings in one preferences file and reads them back typed by the caller's
 * default. put and get take a context or fall back to the application context. putValue writes by
 * runtime type, and readValue fetches the raw value and converts it toward the default's type.
 * MySharedPreferences uses the same two helpers on its own file, so changing a rule here changes
 * both.
 */
package com.cloud.mediation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cloud.mediation.application.AppApplication;

/**
 * 本地保存的登录信息与设置（一个 SharedPreferences 文件）。
 * 值按类型保存：String、Integer、Boolean、Float、Long；读取时按默认值的类型返回。
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private SPUtils() {
    }

    public static void put(String key, Object value) {
        put(AppApplication.getAppContext(), key, value);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        putValue(editor, key, value);
        // commit writes to disk before returning, so a get right after put returns the new value.
        editor.commit();
    }

    public static Object get(String key, Object defaultValue) {
        return get(AppApplication.getAppContext(), key, defaultValue);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return readValue(preferences(context), key, defaultValue);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** null 删除该键，其他类型按 toString() 保存为字符串 */
    static void putValue(SharedPreferences.Editor editor, String key, Object value) {
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
    }

    /**
     * 未保存时返回默认值；保存的类型与默认值不同时（例如数字 id 用 "" 作默认值读取）转换为默认值的类型，
     * 无法转换时返回默认值。
     */
    static Object readValue(SharedPreferences sp, String key, Object defaultValue) {
        // getAll returns the stored value whatever its type, avoiding the ClassCastException a
        // typed getter throws on a mismatch.
        Object value = sp.getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        // A null default returns the raw stored value of whatever type; a value already of the
        // default's type is returned as it is.
        if (defaultValue == null || defaultValue.getClass().isInstance(value)) {
            return value;
        }
        if (defaultValue instanceof String) {
            return String.valueOf(value);
        }
        try {
            if (defaultValue instanceof Integer) {
                // Numbers convert by cast: a stored Long 5 read with default 0 gives 5, and a
                // Float 2.7 gives 2. Text such as " 42 " is trimmed and parsed to 42, while "abc"
                // falls back to the default.
                return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
            }
            if (defaultValue instanceof Long) {
                return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
            }
            if (defaultValue instanceof Float) {
                return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString().trim());
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        // A stored String "TRUE" read with default false gives true; any other text, or a number,
        // gives the default.
        if (defaultValue instanceof Boolean) {
            String text = value.toString().trim();
            if ("true".equalsIgnoreCase(text)) {
                return true;
            }
            if ("false".equalsIgnoreCase(text)) {
                return false;
            }
            return defaultValue;
        }
        // A default of any other type, such as a Double, gets the stored value unchanged, so its
        // type follows what was stored.
        return value;
    }
}
