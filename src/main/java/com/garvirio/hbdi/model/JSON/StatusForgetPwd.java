package com.garvirio.hbdi.model.JSON;

/**
 * Holds the status item of a forgotten-password request.
 */
public class StatusForgetPwd {
    StatusItemPwd status;

    /**
     * @return The status
     */
    public StatusItemPwd getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(StatusItemPwd status) {
        this.status = status;
    }
}
