/*
 * Keeps app state in its own preferences file, apart from the SPUtils file. getInstance wraps the
 * system instance on each call. saveData and getData reuse SPUtils's package-level putValue and
 * readValue, so values are stored and converted by the same type rules.
 */
package com.cloud.mediation.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用状态（如是否首次启动）。使用单独的文件，clear() 不会清掉 SPUtils 中的登录信息。
 */
public class MySharedPreferences {

    public static final String FILE_NAME = "app_state";

    public static class SharedPreferencesUtil {

        private final SharedPreferences sharedPreferences;

        private SharedPreferencesUtil(Context context) {
            sharedPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }

        /** 系统会缓存同名的 SharedPreferences，这里每次只包一层，不另外缓存 */
        public static SharedPreferencesUtil getInstance(Context context) {
            return new SharedPreferencesUtil(context);
        }

        public void saveData(String key, Object value) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            SPUtils.putValue(editor, key, value);
            // commit writes to disk before returning, so a getData right after sees the saved
            // value.
            editor.commit();
        }

        public Object getData(String key, Object defaultValue) {
            return SPUtils.readValue(sharedPreferences, key, defaultValue);
        }

        public void clear() {
            sharedPreferences.edit().clear().commit();
        }
    }
}
