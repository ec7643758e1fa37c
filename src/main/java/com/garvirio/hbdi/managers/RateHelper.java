/*
 * Shows the app-rating prompt at most once at a time, skipping the splash screen and users who are
 * not connected, with the static flag cleared by the rating callback.
 */
package com.garvirio.hbdi.managers;

import android.app.Activity;

import com.garvirio.hbdi.utils.CredentialStore;

public class RateHelper {
    public static boolean rateDialogOpen;


    public static void showRateDialogIfNeeded(Activity activity) {

        if (!rateDialogOpen) {
            if (!"SplashActivity".equals(activity.getClass().getSimpleName()) && CredentialStore.getInstance().isConnected(activity)) {
                AppRate rate = new AppRate();
                // Set before maybeShowRate so any call made while the prompt is pending is
                // ignored.
                rateDialogOpen = true;
                rate.maybeShowRate(activity, new AppRate.CALLBACK_RATE() {
                    @Override
                    public void onFinished() {
                        rateDialogOpen = false;
                    }

                });
            }
        }
    }
}
