/*
 * Wraps the generated score DAO in one shared instance and adds a lookup of the single score row
 * that matches both a profile id and a quadrant name.
 */
package com.garvirio.hbdi.model.database;

import com.garvirio.hbdi.managers.DatabaseManager;

/**
 * Singleton over the generated ScoreDao.
 */
public class ScoreEntityDao extends BaseEntityDao<ScoreDao, Score, Long> {

    private static ScoreEntityDao ourInstance = new ScoreEntityDao();

    public static ScoreEntityDao getInstance() {
        return ourInstance;
    }

    @Override
    protected ScoreDao initEntityDao() {
        return DatabaseManager.getSession().getScoreDao();
    }

    public Score getScoreByProfileIdAndQuadrantID(Long profileId, String quadrantName) {
        // Both conditions are combined with AND; unique() returns null when no row matches and
        // throws a DaoException when more than one does.
        return getEntityDao().queryBuilder().where(ScoreDao.Properties.ProfileId.eq(profileId),
                ScoreDao.Properties.QuadrantName.eq(quadrantName)).build().unique();
    }

}
