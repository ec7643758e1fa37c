/*
 * Reads and writes values in a single private SharedPreferences file named after the app package,
 * so every caller with the same package shares one set of keys. Each write goes through apply(),
 * which changes the in-memory values at once, saves to disk in the background and reports no
 * result. A new Editor is created for each call, so no write waits on another. The accessors are
 * reached through a lazily created shared instance.
 */
package com.garvirio.corelib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    static PreferencesHelper instance = null;

    public static PreferencesHelper getInstance() {
        if (instance == null) instance = new PreferencesHelper();
        return instance;
    }

    public void remove(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public void putString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Returns "" for a missing key, and callers such as CoreUtils treat "" as unset. A key that
     * holds a non-String value makes SharedPreferences throw ClassCastException.
     */
    public String getString(Context context, String key) {
        String ret = "";
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        ret = preferences.getString(key, "");
        return ret;
    }

    /**
     * Returns defaultValue only when the key is absent.
     */
    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        boolean ret = defaultValue;
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        ret = preferences.getBoolean(key, defaultValue);
        return ret;
    }
}
