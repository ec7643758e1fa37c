/*
 * Data holder for one named summary value that belongs to a profile, linked through profileId; the
 * DAO reads and writes it through the constructor and getters.
 */
package com.garvirio.hbdi.model.database;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "SUMMARY".
 */
public class Summary {

    private String summaryID;
    private String value;
    /**
     * A primitive long because the PROFILE_ID column is NOT NULL; an object that was never linked
     * to a profile holds 0.
     */
    private long profileId;


    public Summary() {
    }

    public Summary(String summaryID, String value, long profileId) {
        this.summaryID = summaryID;
        this.value = value;
        this.profileId = profileId;
    }

    public String getSummaryID() {
        return summaryID;
    }

    public void setSummaryID(String summaryID) {
        this.summaryID = summaryID;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getProfileId() {
        return profileId;
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public void setProfile(Profile profile) {
        // Null is rejected so that profileId always refers to a profile; unlike the customer links
        // on answers, this link has no null state.
        if (profile == null) {
            throw new DaoException(
                    "To-one property 'profileId' has not-null constraint; cannot set to-one to null");
        }
        profileId = profile.getId();
    }

}
