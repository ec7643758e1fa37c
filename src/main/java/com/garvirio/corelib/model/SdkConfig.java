/*
 * Holds the SDK setup values: app credentials, sender id, three RegisterDeviceBase listeners, a
 * Context and the Application. It is created through the public constructor or through Builder.
 * The Builder sets only the credentials, the sender id and the application. A config from build()
 * therefore has all three listeners null, and hasRegisterListener and hasPushListener return
 * false. Only the constructor can supply listeners.
 */
package com.garvirio.corelib.model;

import android.app.Application;
import android.content.Context;

import com.garvirio.corelib.controller.RegisterDeviceBase;

public class SdkConfig {
    private String appId;
    private String appSecret;
    private String senderId;
    private RegisterDeviceBase registerListener;
    private RegisterDeviceBase pushListener;
    private RegisterDeviceBase notificationListener;
    /**
     * Holds the application context when set by the Builder; the constructor stores whatever it is
     * given.
     */
    private Context context;
    private Application application;

    public SdkConfig(String appId, String appSecret, String senderId,
                      RegisterDeviceBase registerListener, RegisterDeviceBase pushListener, RegisterDeviceBase notificationListener,
                      Context context, Application application) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.senderId = senderId;
        this.registerListener = registerListener;
        this.pushListener = pushListener;
        this.notificationListener = notificationListener;
        this.context = context;
        this.application = application;
    }

    /**
     * Collects the values across chained calls; any field not set reaches the config as null.
     */
    public static class Builder {
        private String appId;
        private String appSecret;
        private String senderId;
        private RegisterDeviceBase registerListener;
        private RegisterDeviceBase pushListener;
        private RegisterDeviceBase notificationListener;
        private Context context;
        private Application application;

        public Builder withAppCredentials(String appId, String appSecret) {
            this.appId = appId;
            this.appSecret = appSecret;
            return this;
        }

        /**
         * Sets the sender id and keeps the application and its context
         */
        public Builder withSenderAndApplication(String senderId, Application application) {
            this.senderId = senderId;
            // Stores the application-wide context taken from application rather than a
            // shorter-lived one. A null application throws here.
            this.context = application.getApplicationContext();
            this.application = application;
            return this;
        }

        /**
         * Passes every field through without checks, including the three listener fields, which no
         * Builder method assigns.
         */
        public SdkConfig build() {
            return new SdkConfig(appId, appSecret, senderId,
                    registerListener, pushListener, notificationListener, context, application);
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getSenderId() {
        return senderId;
    }

    public RegisterDeviceBase getRegisterListener() {
        return registerListener;
    }

    public RegisterDeviceBase getPushListener() {
        return pushListener;
    }

    public RegisterDeviceBase getNotificationListener() {
        return notificationListener;
    }

    public Context getContext() {
        return context;
    }

    /**
     * True only when a non-null listener was passed to the constructor.
     */
    public boolean hasRegisterListener(){
        return registerListener!=null;
    }

    public boolean hasPushListener(){
        return pushListener!=null;
    }
}
