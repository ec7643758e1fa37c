package com.garvirio.hbdi.model.JSON;

/**
 * The nested status object of an account answer: a code and a text.
 */
public class StatusItemPwd {

    private String status_code;
    private String status_text;

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_text() {
        return status_text;
    }
}
