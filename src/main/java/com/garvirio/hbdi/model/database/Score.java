/*
 * Entity for one SCORE row: four nullable text fields plus a required profileId. profileId links
 * the score to a Profile through that profile's numeric key.
 */
package com.garvirio.hbdi.model.database;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "SCORE".
 */
public class Score {

    private Long id;
    private String profileScore;
    private String preferenceCode;
    private String adjectivePairs;
    private String quadrantName;
    /**
     * Primitive long, so it can never be null and starts at 0 in a no-arg instance. The
     * SCORE.PROFILE_ID column is NOT NULL to match.
     */
    private long profileId;


    public Score() {
    }

    public Score(Long id, String profileScore, String preferenceCode, String adjectivePairs, String quadrantName, long profileId) {
        this.id = id;
        this.profileScore = profileScore;
        this.preferenceCode = preferenceCode;
        this.adjectivePairs = adjectivePairs;
        this.quadrantName = quadrantName;
        this.profileId = profileId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProfileScore() {
        return profileScore;
    }

    public void setProfileScore(String profileScore) {
        this.profileScore = profileScore;
    }

    public String getPreferenceCode() {
        return preferenceCode;
    }

    public void setPreferenceCode(String preferenceCode) {
        this.preferenceCode = preferenceCode;
    }

    public String getAdjectivePairs() {
        return adjectivePairs;
    }

    public void setAdjectivePairs(String adjectivePairs) {
        this.adjectivePairs = adjectivePairs;
    }

    public String getQuadrantName() {
        return quadrantName;
    }

    public void setQuadrantName(String quadrantName) {
        this.quadrantName = quadrantName;
    }

    public long getProfileId() {
        return profileId;
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public void setProfile(Profile profile) {
        // Rejects null up front because the link column cannot be empty. Setting profileId
        // directly is the other way to fill it.
        if (profile == null) {
            throw new DaoException(
                    "To-one property 'profileId' has not-null constraint; cannot set to-one to null");
        }
        // Copies only the key and keeps no reference to the Profile object. The profile must
        // therefore have its id, which is assigned on insert, before this call.
        profileId = profile.getId();
    }

}
