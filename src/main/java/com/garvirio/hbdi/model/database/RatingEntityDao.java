/*
 * Holds one shared RatingEntityDao, created at class load. initEntityDao gives the base class the
 * RatingDao from DatabaseManager's session.
 */
package com.garvirio.hbdi.model.database;

import com.garvirio.hbdi.managers.DatabaseManager;

/**
 * Singleton over the generated RatingDao.
 */
public class RatingEntityDao extends BaseEntityDao<RatingDao, Rating, Long> {

    private static RatingEntityDao ourInstance = new RatingEntityDao();

    public static RatingEntityDao getInstance() {
        return ourInstance;
    }

    @Override
    protected RatingDao initEntityDao() {
        return DatabaseManager.getSession().getRatingDao();
    }

}
