package com.garvirio.hbdi.network;

import java.net.CookieHandler;
import java.net.CookieManager;

/**
 * Prepares the process for the back-end requests: the HttpURLConnection stack that Volley uses
 * gets one cookie store, installed on the first call and kept by every later one.
 */
public class RequestInitializer {

    private RequestInitializer() {
    }

    public static synchronized void init() {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }
}
