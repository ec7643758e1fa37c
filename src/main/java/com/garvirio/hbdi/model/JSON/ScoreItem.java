package com.garvirio.hbdi.model.JSON;

import java.util.List;

/**
 * Results for one quadrant. Key descriptors and work elements are lists of text/value items.
 * Adjective pairs, the profile score and the preference code are each a single string, so numeric
 * use needs parsing.
 */
public class ScoreItem {

    private List<ItemWithTextValue> keyDescriptors;
    private String profileScore;
    private String preferenceCode;
    private String adjectivePairs;
    private List<ItemWithTextValue> workElements;

    /**
     * @return The keyDescriptors
     */
    public List<ItemWithTextValue> getKeyDescriptors() {
        return keyDescriptors;
    }

    /**
     * @param keyDescriptors The keyDescriptors
     */
    public void setKeyDescriptors(List<ItemWithTextValue> keyDescriptors) {
        this.keyDescriptors = keyDescriptors;
    }

    /**
     * @return The profileScore
     */
    public String getProfileScore() {
        return profileScore;
    }

    /**
     * @param profileScore The profileScore
     */
    public void setProfileScore(String profileScore) {
        this.profileScore = profileScore;
    }

    /**
     * @return The preferenceCode
     */
    public String getPreferenceCode() {
        return preferenceCode;
    }

    /**
     * @param preferenceCode The preferenceCode
     */
    public void setPreferenceCode(String preferenceCode) {
        this.preferenceCode = preferenceCode;
    }

    /**
     * @return The adjectivePairs
     */
    public String getAdjectivePairs() {
        return adjectivePairs;
    }

    /**
     * @param adjectivePairs The adjectivePairs
     */
    public void setAdjectivePairs(String adjectivePairs) {
        this.adjectivePairs = adjectivePairs;
    }

    /**
     * @return The workElements
     */
    public List<ItemWithTextValue>getWorkElements() {
        return workElements;
    }

    /**
     * @param workElements The workElements
     */
    public void setWorkElements(List<ItemWithTextValue>workElements) {
        this.workElements = workElements;
    }

}
