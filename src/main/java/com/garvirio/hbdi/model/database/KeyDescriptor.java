/*
 * Holds one KEY_DESCRIPTOR row: a key id, text and value, plus the id of the score it belongs to.
 * Once KeyDescriptorDao attaches it to a DaoSession, it can load its Score lazily and delete,
 * update or refresh itself through that session's DAO. A detached instance still works as a plain
 * value holder, but those calls throw DaoException.
 */
package com.garvirio.hbdi.model.database;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "KEY_DESCRIPTOR".
 */
public class KeyDescriptor {

    private String keyID;
    private String keyText;
    private String keyValue;
    private long scoreId;
    /**
     * transient keeps these out of Java serialisation, so a deserialised entity is detached.
     */
    private transient DaoSession daoSession;
    private transient KeyDescriptorDao myDao;


    private Score score;
    /**
     * Records the scoreId for which score was loaded, so a later change of scoreId triggers a new
     * load.
     */
    private Long score__resolvedKey;


    public KeyDescriptor() {
    }

    public KeyDescriptor(String keyID, String keyText, String keyValue, long scoreId) {
        this.keyID = keyID;
        this.keyText = keyText;
        this.keyValue = keyValue;
        this.scoreId = scoreId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getKeyDescriptorDao() : null;
    }

    public String getKeyID() {
        return keyID;
    }

    public void setKeyID(String keyID) {
        this.keyID = keyID;
    }

    public String getKeyText() {
        return keyText;
    }

    public void setKeyText(String keyText) {
        this.keyText = keyText;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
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
        // Reloads when nothing was resolved yet or scoreId has changed since. For example, after
        // resolving for scoreId 7 and then calling setScoreId(9), the next call sees 7 ≠ 9 and
        // loads score 9.
        if (score__resolvedKey == null || !score__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ScoreDao targetDao = daoSession.getScoreDao();
            // The load runs outside the lock and yields null when no score row has that id. Only
            // the assignment is synchronised, so score and its resolved key always change
            // together.
            Score scoreNew = targetDao.load(__key);
            synchronized (this) {
                score = scoreNew;
            	score__resolvedKey = __key;
            }
        }
        return score;
    }

    public void setScore(Score score) {
        // scoreId is a primitive backed by a NOT NULL column, so a null score, which has no id to
        // store, is refused.
        if (score == null) {
            throw new DaoException(
                    "To-one property 'scoreId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.score = score;
            // Setting the object also updates the foreign key and marks it resolved, so getScore
            // returns it without a query.
            scoreId = score.getId();
            score__resolvedKey = scoreId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, so a never-attached entity fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
