/*
 * Gson target for replies: response_code becomes a string and response_data is parsed as
 * NotificationStatus. A key missing from the JSON leaves its field null.
 */
package com.garvirio.corelib.api.response;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("response_code")
    private String responseCode;

    public String getResponseCode() {
        return responseCode;
    }

    public NotificationStatus getResponseData() {
        return responseData;
    }

    @SerializedName("response_data")
    private NotificationStatus responseData;
}
