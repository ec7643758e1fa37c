/*
 * Gives one shared DAO for WorkElement rows: the base class gets the generated DAO from the
 * database session through initEntityDao, and getWorkElementByScoreID lists every row whose
 * ScoreId equals the given id.
 */
package com.garvirio.hbdi.model.database;

import com.garvirio.hbdi.managers.DatabaseManager;

import java.util.List;

/**
 * Singleton over the generated WorkElementDao.
 */
public class WorkElementEntityDao extends BaseEntityDao<WorkElementDao, WorkElement, Void> {

    private static WorkElementEntityDao ourInstance = new WorkElementEntityDao();

    public static WorkElementEntityDao getInstance() {
        return ourInstance;
    }

    @Override
    protected WorkElementDao initEntityDao() {
        return DatabaseManager.getSession().getWorkElementDao();
    }

    public List<WorkElement> getWorkElementByScoreID(Long scoreId) {
        return getEntityDao().queryBuilder().where(WorkElementDao.Properties.ScoreId.eq(scoreId)).build().list();
    }

}
