/*
 * Gives static access to one SharedPreferences file. The static initialiser makes the singleton
 * when the class loads, and its constructor points the shared prefs field at the file, so the
 * getters and setters work without setup. initPrefs can point all of them at another file.
 */
package com.telvora.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvora.intelligentfarmers.MyApplication;

/**
 * sharepress的操作
 */
public class PrefsHelper {
    private static SharedPreferences prefs;
    private static PrefsHelper instance;
    static {
        getInstance();
    }

    public PrefsHelper() {
        // Each construction resets the shared static prefs.
        initPrefs(MyApplication.getInstance(), "IntelligentFarmers");
    }

    public static PrefsHelper getInstance() {
        if(instance == null) {
            instance = new PrefsHelper();
        }

        return instance;
    }
    public static String getString(String key, String... defval) {
        // Only the first extra argument is used as the default; with none, a missing key reads as
        // the empty string.
        if(defval.length > 0) {
            return prefs.getString(key, defval[0]);
        }
        else {
            return prefs.getString(key, "");
        }
    }

    public static Boolean getBoolean(String key, Boolean ... defval) {
        if(defval.length > 0) {
            return prefs.getBoolean(key, defval[0]);
        }
        else {
            return prefs.getBoolean(key, false);
        }
    }

    public static void initPrefs(Context context, String prefsFilename) {
        prefs = context.getSharedPreferences(prefsFilename, Context.MODE_PRIVATE);

    }

    public static void putString(String key, String value) {
        // commit() writes synchronously on the calling thread; its success result is discarded.
        prefs.edit().putString(key, value).commit();
    }

    public static void putBoolean(String key, Boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

}
