/*
 * Gson target for the response_data object. It reads the device identifier from the camel-case key
 * mpDeviceIdentifier and notification_status_data as a string-to-string map; absent keys stay
 * null.
 */
package com.garvirio.corelib.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class NotificationStatus {

    @SerializedName("mpDeviceIdentifier")
    private String deviceIdentifier;
    @SerializedName("notification_status_data")
    private Map<String, String> notificationStatusData;

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public Map<String, String> getNotificationStatusData() {
        return notificationStatusData;
    }
}
