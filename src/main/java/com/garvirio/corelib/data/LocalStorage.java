package com.garvirio.corelib.data;

import android.content.Context;

import com.garvirio.corelib.utils.PreferencesHelper;

/**
 * String store in the app's preferences (PreferencesHelper); getString gives "" for a key never saved.
 */
public class LocalStorage extends PreferencesHelper {

    static LocalStorage instance = null;

    public static LocalStorage getInstance() {
        if (instance == null) instance = new LocalStorage();
        return instance;
    }

    public void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }
}
