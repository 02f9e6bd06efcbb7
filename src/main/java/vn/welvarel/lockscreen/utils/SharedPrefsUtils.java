/*
 * Thin wrappers over the default shared preferences, so every key lives in one file and must be
 * distinct across callers.
 */
package vn.welvarel.lockscreen.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences.
 */
public class SharedPrefsUtils {

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getStringPreference(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void setStringPreference(Context context, String key, String value) {
        // apply updates memory at once and writes to disk later, so a read right after sees the
        // value; a null value removes the key, so the next read returns the default.
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
