/*
 * Holds one work text and value pair linked to a score by scoreId, and resolves that score lazily
 * through the DAO session that WorkElementDao attaches to it.
 */
package com.garvirio.hbdi.model.database;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "WORK_ELEMENT".
 */
public class WorkElement {

    private String workText;
    private String workValue;
    private long scoreId;
    /**
     * Marked transient, so it is not serialized with the object; a deserialized object has a null
     * session and getScore throws.
     */
    private transient DaoSession daoSession;

    private Score score;
    /**
     * Id of the score currently cached in score; null until the first lookup or setScore.
     */
    private Long score__resolvedKey;


    public WorkElement() {
    }

    public WorkElement(String workText, String workValue, long scoreId) {
        this.workText = workText;
        this.workValue = workValue;
        this.scoreId = scoreId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public String getWorkText() {
        return workText;
    }

    public void setWorkText(String workText) {
        this.workText = workText;
    }

    public String getWorkValue() {
        return workValue;
    }

    public void setWorkValue(String workValue) {
        this.workValue = workValue;
    }

    public long getScoreId() {
        return scoreId;
    }

    public void setScoreId(long scoreId) {
        this.scoreId = scoreId;
    }

    /** To-one relationship, resolved on first access. */
    public Score getScore() {
        long __key = this.scoreId;
        // Reloads whenever scoreId differs from the cached key. With scoreId 5 the first call
        // loads score 5, later calls reuse it, and after setScoreId(7) the next call loads score
        // 7.
        if (score__resolvedKey == null || !score__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ScoreDao targetDao = daoSession.getScoreDao();
            Score scoreNew = targetDao.load(__key);
            // Only the assignment is locked and the load runs outside it, so two threads may both
            // query, but the score and its key are always set as a pair.
            synchronized (this) {
                score = scoreNew;
                score__resolvedKey = __key;
            }
        }
        return score;
    }

    public void setScore(Score score) {
        if (score == null) {
            throw new DaoException(
                    "To-one property 'scoreId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.score = score;
            // Keeps scoreId and the cached key equal to the new score's id, so the next getScore
            // returns this object without loading.
            scoreId = score.getId();
            score__resolvedKey = scoreId;
        }
    }

}
