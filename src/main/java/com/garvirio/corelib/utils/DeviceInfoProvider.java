/*
 * Collects device and app values as plain strings from the Context, the Build constants, the
 * default Locale and TimeZone, and the display metrics. Each getter reads the current value on
 * each call, and the lazily created shared instance is the only state. The Context-taking getters
 * need a live Context, while the Build, locale and time-zone getters need none.
 */
package com.garvirio.corelib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device and app values sent to the push-manager server and shown in the feedback mail.
 */
public class DeviceInfoProvider {

    static DeviceInfoProvider instance = null;

    /**
     * The instance is created on the first call and reused after that, so all callers share one
     * object.
     */
    public static DeviceInfoProvider getInstance(){
        if (instance == null) instance = new DeviceInfoProvider();
        return instance;
    }

    public String getAppIdentifier(Context context) {
        return context.getPackageName();
    }

    public String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package name the package manager cannot find gives "" instead of an exception.
            return "";
        }
    }

    /**
     * ANDROID_ID; "" where the platform has none (null would make every stored DeviceInfo differ).
     */
    public String getDeviceIdentifier(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getDeviceManufacture() {
        return Build.MANUFACTURER;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceRegion() {
        // For a locale with no region part, getCountry gives "".
        return Locale.getDefault().getCountry();
    }

    public String getDeviceTimezone() {
        return TimeZone.getDefault().getID();
    }

    public String getOs() {
        return "Android";
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getScreenDpi(Context context) {
        // densityDpi is an integer such as 480, which becomes the string "480".
        return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
    }

    public String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width comes first, then height, in pixels; a 1080 by 2340 display gives "1080x2340".
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
