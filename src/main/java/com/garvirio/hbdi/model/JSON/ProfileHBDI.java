package com.garvirio.hbdi.model.JSON;

import java.util.List;

/**
 * Holds one profile: the participant, the four quadrant scores, the mode summary, status_system,
 * and ap as a list of text/value items. Every field stays null until its setter runs.
 */
public class ProfileHBDI {

    private Participant participant;
    private Score scores;
    private Summary summary;
    private String status_system;
    private List<ItemWithTextValue> ap;

    /**
     * @return The participant
     */
    public Participant getParticipant() {
        return participant;
    }

    /**
     * @param participant The participant
     */
    public void setParticipant(Participant participant) {
        this.participant = participant;
    }

    /**
     * @return The scores
     */
    public Score getScores() {
        return scores;
    }

    /**
     * @param scores The scores
     */
    public void setScores(Score scores) {
        this.scores = scores;
    }

    /**
     * @return The summary
     */
    public Summary getSummary() {
        return summary;
    }

    /**
     * @param summary The summary
     */
    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    /**
     * @return The status_system
     */
    public String getStatus_system() {
        return status_system;
    }

    /**
     * @param status_system The status_system
     */
    public void setStatus_system(String status_system) {
        this.status_system = status_system;
    }

    /**
     * @return The ap
     */
    public List<ItemWithTextValue>getAp() {
        return ap;
    }

    /**
     * @param ap The ap
     */
    public void setAp(List<ItemWithTextValue>ap) {
        this.ap = ap;
    }

}
