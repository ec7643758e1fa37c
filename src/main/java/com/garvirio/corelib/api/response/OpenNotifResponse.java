/*
 * Same JSON shape as ApiResponse, response_code plus a NotificationStatus. It is the reply type of
 * registerOpenedNotif.
 */
package com.garvirio.corelib.api.response;

import com.google.gson.annotations.SerializedName;

public class OpenNotifResponse {

    @SerializedName("response_code")
    private String responseCode;

    public String getResponseCode() {
        return responseCode;
    }

    @SerializedName("response_data")
    private NotificationStatus responseData;

    public NotificationStatus getResponseData() {
        return responseData;
    }
}
