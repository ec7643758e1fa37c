/*
 * Decides whether the device counts as a tablet from the physical screen diagonal and, for most
 * packages, also the configured screen layout size. Callers use the lazily created shared instance
 * and pass an Activity, which supplies the display metrics, the configuration and the package
 * name.
 */
package com.garvirio.corelib.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;

public class TabletDetector {

    static TabletDetector instance = null;

    private static int minLayoutSize = Configuration.SCREENLAYOUT_SIZE_XLARGE;
    private static int minLargeLayoutSize = Configuration.SCREENLAYOUT_SIZE_LARGE;


    public static TabletDetector getInstance(){
        if (instance == null) instance = new TabletDetector();
        return instance;
    }

    public boolean isTablet(Activity activity){

        //Compute screen size
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Computes the diagonal in inches from pixels divided by pixels per inch on each axis. For
        // example, 1200x1920 px at 240 dpi is 5 by 8 inches, about 9.4 inches diagonal.
        double screenInches = Math.sqrt(Math.pow(dm.widthPixels/dm.xdpi,2) + Math.pow(dm.heightPixels/dm.ydpi,2));
        Log.d("debug","Screen inches : " + Math.round(screenInches));

        //Packages containing "adl" only rely on the physical screen size
        if(activity.getPackageName().contains("adl")){
            // The size is rounded, so a 6.5-inch screen counts as 7 and is reported as a tablet.
            if(Math.round(screenInches) < 7) return false;
            else return true;
        }

        //Other packages also need at least a large screen layout
        boolean result;
        // XLARGE is greater than LARGE, so this condition reduces to a layout size below LARGE.
        // Small and normal layouts return false here whatever the physical size.
        if((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < minLayoutSize
                && (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < minLargeLayoutSize){
            result = false;
        }else if(Math.round(screenInches) < 7){
            result = false;
        }else result = true;

        return result;
    }
}
