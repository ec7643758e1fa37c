/*
 * Maps Any-typed values onto the typed SharedPreferences getters and putters, and exposes one
 * shared PrefGateway.
 */
package com.garvirio.hbdi.utils

import android.content.SharedPreferences

val preferencesGateway by lazy { PrefGateway() }
/**
 * Only Boolean, Int, Long, Float and String are stored; a Double, for example, throws.
 */
fun SharedPreferences.Editor.putValue(key: String, value: Any) {
    when (value) {
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is String -> putString(key, value)
        else -> throw UnsupportedOperationException("not supported preferences type")
    }
}

/**
 * The default's type picks the getter, so getValue(k, "") reads a String. A stored value of
 * another type makes the getter throw.
 */
fun SharedPreferences.getValue(key: String, defaultValue: Any) = when (defaultValue) {
    is Boolean -> getBoolean(key, defaultValue)
    is Int -> getInt(key, defaultValue)
    is Long -> getLong(key, defaultValue)
    is Float -> getFloat(key, defaultValue)
    is String -> getString(key, defaultValue)!!
    else -> throw UnsupportedOperationException("not supported preferences type")
}
