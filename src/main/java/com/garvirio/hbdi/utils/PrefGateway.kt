/*
 * Stores and reads single values in the private "HBDI_PREF" preferences of the Application held by
 * ApplicationHolder, and leaves type handling to the SharedPreferences extensions.
 */
package com.garvirio.hbdi.utils

import android.content.Context

class PrefGateway {
    private val PREFERENCES_NAME: String = "HBDI_PREF"
    fun putValue(key: String, value: Any) {
        val sharedPref = ApplicationHolder.getApplication().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        val edit = sharedPref.edit()
        edit.putValue(key, value)
        // apply updates memory at once and writes to disk in the background.
        edit.apply()
    }

    fun getValue(key: String, defaultValue: Any): Any {
        val sharedPref = ApplicationHolder.getApplication().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        return sharedPref.getValue(key, defaultValue)
    }
}
