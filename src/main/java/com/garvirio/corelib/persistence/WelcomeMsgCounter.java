/*
 * Stores the welcome-message launch counter as a decimal string in preferences and reads it back
 * as an int, using the same scheme as the CFU counter.
 */
package com.garvirio.corelib.persistence;

import android.content.Context;

import com.garvirio.corelib.utils.PreferencesHelper;

public class WelcomeMsgCounter {
  private static WelcomeMsgCounter instance;

  public static void setLaunchCount(int launchCount, Context context) {
    PreferencesHelper.getInstance()
        .putString(context, "welcomeMsgInfo_LunshCount",
            "" + launchCount);
  }

  /**
   * Missing, empty or non-numeric values read as 0; any exception is printed and swallowed, never
   * thrown.
   */
  public static int getLaunchCount(Context context) {
    try {
      String launch_String = PreferencesHelper.getInstance()
          .getString(context, "welcomeMsgInfo_LunshCount");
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
