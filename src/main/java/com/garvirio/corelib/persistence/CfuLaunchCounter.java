/*
 * Persists a launch counter as a decimal string in preferences and reads it back as an int.
 */
package com.garvirio.corelib.persistence;

import android.content.Context;

import com.garvirio.corelib.utils.PreferencesHelper;

public class CfuLaunchCounter {
  private static CfuLaunchCounter instance;

  public static void setLaunchCount(int launchCount, Context context) {
    PreferencesHelper.getInstance()
        .putString(context, "cfuData_LunshCount", "" + launchCount);
  }

  /**
   * Returns 0 when no value is stored, when the value is empty, or when parsing throws, so callers
   * never see an exception.
   */
  public static int getLaunchCount(Context context) {
    try {
      String launch_String = PreferencesHelper.getInstance()
          .getString(context, "cfuData_LunshCount");
      if (launch_String != null && launch_String.length() > 0) {
        return Integer.parseInt(launch_String);
      }
      return 0;
    } catch (Exception ex) {
      ex.printStackTrace();
      return 0;
    }
  }
}
