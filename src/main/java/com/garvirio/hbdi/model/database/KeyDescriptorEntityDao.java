/*
 * Looks up the key descriptors linked to one score id through a shared instance that wraps the
 * session's generated KeyDescriptorDao. The rows come back either plain or with their related data
 * loaded in the same query.
 */
package com.garvirio.hbdi.model.database;

import com.garvirio.hbdi.managers.DatabaseManager;

import java.util.List;

/**
 * Singleton over the generated KeyDescriptorDao.
 */
public class KeyDescriptorEntityDao extends BaseEntityDao<KeyDescriptorDao, KeyDescriptor, Void> {

    private static KeyDescriptorEntityDao ourInstance = new KeyDescriptorEntityDao();

    public static KeyDescriptorEntityDao getInstance() {
        return ourInstance;
    }

    @Override
    protected KeyDescriptorDao initEntityDao() {
        return DatabaseManager.getSession().getKeyDescriptorDao();
    }

    /** With deep, each descriptor comes with its Score already joined in. */
    public List<KeyDescriptor> getKeyDescriptorByScoreID(Long scoreId, boolean deep) {
        if (deep) {
            // T is the alias greenDAO gives the main table in a deep query; the id goes in as a
            // string bind argument.
            return getEntityDao().queryDeep("WHERE T.'SCORE_ID'=?", String.valueOf(scoreId));
        }
        return getEntityDao().queryBuilder().where(KeyDescriptorDao.Properties.ScoreId.eq(scoreId)).build().list();
    }

}
