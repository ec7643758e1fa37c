package com.garvirio.hbdi.model.JSON;

/**
 * The login answer: the JWT token, the locked flag and the profile.
 */
public class Result {

    private String token;
    private boolean locked;
    private ProfileHBDI profile;

    public String getToken() {
        return token;
    }

    public boolean isLocked() {
        return locked;
    }

    public ProfileHBDI getProfile() {
        return profile;
    }
}
