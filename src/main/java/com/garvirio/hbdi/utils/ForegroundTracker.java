/*
 * Holds a weak reference to the activity most recently registered as current, and answers layout
 * questions from the system's resources. setActivity, setCurrentActivity, register and
 * registerActivity all make the same call. unregister clears the reference only while it still
 * points at the activity passed in. The navigation bar methods look up framework resources by name
 * and return false or 0 when the resource is missing.
 */
package com.garvirio.hbdi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.lang.ref.WeakReference;

/** Keeps the activity in the foreground and answers questions about the screen's navigation bar. */
public class ForegroundTracker {

    private static ForegroundTracker instance;
    /**
     * The reference is weak, so the tracker never keeps a finished activity alive. get() can
     * therefore return null even if unregister was never called.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ForegroundTracker getInstance() {
        if (instance == null) {
            instance = new ForegroundTracker();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public void setCurrentActivity(Activity activity) {
        setActivity(activity);
    }

    public void register(Activity activity) {
        setActivity(activity);
    }

    public void registerActivity(Activity activity) {
        setActivity(activity);
    }

    public void unregister(Activity activity) {
        // The activities are compared by identity. If a newer activity has already registered, a
        // late unregister from the old one leaves the newer one in place.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    public void unregisterActivity(Activity activity) {
        unregister(activity);
    }

    public boolean hasNavigationBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when no such resource exists, so a missing config value reads as
        // no navigation bar.
        return id > 0 && resources.getBoolean(id);
    }

    public int getNavigationBarHeight(Context context) {
        return dimen(context.getResources(), "navigation_bar_height");
    }

    public int getNavigationBarWidth(Context context) {
        return dimen(context.getResources(), "navigation_bar_width");
    }

    public boolean isTablet(Resources resources) {
        // The masked size classes are ordered. Large and xlarge screens count as tablets, small
        // and normal ones do not.
        return (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static int dimen(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
