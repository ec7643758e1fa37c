/*
 * Shared access point to the summary table that fetches one row by a fixed summary id for each of
 * the four mode profiles.
 */
package com.garvirio.hbdi.model.database;

import com.garvirio.hbdi.managers.DatabaseManager;

/**
 * Singleton over the generated SummaryDao.
 */
public class SummaryEntityDao extends BaseEntityDao<SummaryDao, Summary, Void> {

    private static SummaryEntityDao ourInstance = new SummaryEntityDao();

    public static SummaryEntityDao getInstance() {
        return ourInstance;
    }

    @Override
    protected SummaryDao initEntityDao() {
        return DatabaseManager.getSession().getSummaryDao();
    }

    public Summary getUpperModeProfile() {
        return getSummary("upper_mode");
    }

    public Summary getLowerModeProfile() {
        return getSummary("lower_mode");
    }

    public Summary getLeftModeProfile() {
        return getSummary("left_mode");
    }

    public Summary getRightModeProfile() {
        return getSummary("right_mode");
    }

    private Summary getSummary(String summaryID) {
        // Filters on the summary id only, not on a profile; unique() returns null when no row has
        // that id and throws when several rows share it.
        return getEntityDao().queryBuilder().where(SummaryDao.Properties.SummaryID.eq(summaryID)).build().unique();
    }

}
