/*
 * Keeps two preference-backed settings: a launch count stored as a string through
 * PreferencesHelper, and a boolean will-block flag stored directly in the default
 * SharedPreferences. getInstance creates the instance lazily; getLaunchCount is static while the
 * setters are instance methods.
 */
package com.garvirio.corelib.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garvirio.corelib.utils.PreferencesHelper;

public class MpUpdatePrefs {
  private static MpUpdatePrefs instance;

  public static MpUpdatePrefs getInstance() {
    if (instance == null) {
      instance = new MpUpdatePrefs();
    }
    return instance;
  }

  public void setLaunchCount(int launchCount, Context context) {
    PreferencesHelper.getInstance()
        .putString(context, "MpUpdateInfo_LaunchCount",
            "" + launchCount);
  }

  /**
   * Missing, empty or unparseable values all read as 0.
   */
  public static int getLaunchCount(Context context) {
    try {
      String launch_String = PreferencesHelper.getInstance()
          .getString(context, "MpUpdateInfo_LaunchCount");
      if (launch_String != null && launch_String.length() > 0) {
        return Integer.parseInt(launch_String);
      }
      return 0;
    } catch (Exception ex) {
      ex.printStackTrace();
      return 0;
    }
  }

  public void setWillBlock(boolean val, Context context) {
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = sharedPrefs.edit();
    editor.putBoolean("cfuWillBlock", val);
    // apply updates the in-memory preferences at once and writes to disk in the background, so
    // isWillBlock sees the new value right away.
    editor.apply();
  }

  public boolean isWillBlock(Context context) {
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    // Defaults to false when the flag was never set.
    return sharedPrefs.getBoolean("cfuWillBlock", false);
  }
}
