/*
 * Reads and writes strings, ints and booleans in one private SharedPreferences file named after
 * the package plus "_preferences". That is the name Android's default preferences use, so both
 * views share the same data. Saves use apply, which updates memory at once and writes to disk in
 * the background.
 */
package net.belrobex.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 类说明: 本地配置 (SharedPreferences); 没有保存过时字符串为 "", 数字为 0, 布尔为 false
 */
public class PreferencesUtils {

    private static SharedPreferences getPreferences(Context context) {
        // Each call asks the context again; Android returns the same cached instance for the same
        // name.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getStringValues(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static int getIntValues(Context context, String key) {
        // Reading a key that was stored with another type throws ClassCastException instead of
        // returning the default.
        return getPreferences(context).getInt(key, 0);
    }

    public static void saveIntValues(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBooleanValues(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void saveBooleanValues(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
