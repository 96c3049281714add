/*
 * Keeps one SharedPreferences object in a static field set by init, and every getter and setter
 * reads that field. init must run before any of them, or they throw NullPointerException. A later
 * init with a different name switches every caller to that file.
 */
package com.dratera.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A small static wrapper over one SharedPreferences file; FastDataUtils keeps every setting through it.
 */
public class Remember {
    private static SharedPreferences preferences;

    protected Remember() {
    }

    public static synchronized Remember init(Context context, String prefsName) {
        preferences = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return new Remember();
    }

    public static String getString(String key, String fallback) {
        return preferences.getString(key, fallback);
    }

    public static void putString(String key, String value) {
        // apply writes asynchronously, so the method returns before the value reaches disk; reads
        // right after it still see the new value.
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean fallback) {
        return preferences.getBoolean(key, fallback);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
