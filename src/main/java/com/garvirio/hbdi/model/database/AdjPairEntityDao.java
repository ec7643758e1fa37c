/*
 * Singleton access to ADJ_PAIR through the DAO of DatabaseManager's current session, plus a lookup
 * by quadrant.
 */
package com.garvirio.hbdi.model.database;

import com.garvirio.hbdi.managers.DatabaseManager;

import java.util.List;

/**
 * Singleton over the generated AdjPairDao.
 */
public class AdjPairEntityDao extends BaseEntityDao<AdjPairDao, AdjPair, Void> {

    /**
     * Created when the class loads; it holds no DAO of its own.
     */
    private static AdjPairEntityDao ourInstance = new AdjPairEntityDao();

    public static AdjPairEntityDao getInstance() {
        return ourInstance;
    }

    @Override
    protected AdjPairDao initEntityDao() {
        return DatabaseManager.getSession().getAdjPairDao();
    }

    public List<AdjPair> getAdjPairList(String quadrantName) {
        // Matches QUADRANT_NAME for equality; a name with no rows gives an empty list, and with no
        // ORDER BY the row order is up to the database.
        return getEntityDao().queryBuilder().where(AdjPairDao.Properties.QuadrantName.eq(quadrantName)).build().list();
    }

}
