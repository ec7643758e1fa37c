/*
 * Reports whether the active network is connected, using ConnectivityManager. isNetworkAvailable
 * and isNetworkConnected are aliases that return the same answer as isConnected.
 */
package com.garvirio.hbdi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Answers whether the device has a connected network right now. */
public class ConnectionManager {

    private static ConnectionManager instance;

    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    public boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, the answer is false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }
}
