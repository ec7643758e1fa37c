package com.garvirio.hbdi.model.database;

import de.greenrobot.dao.AbstractDao;

/**
 * Base of the XxxEntityDao singletons: each names its generated DAO in initEntityDao, and the
 * calls shared by every table live here.
 */
public abstract class BaseEntityDao<D extends AbstractDao<E, K>, E, K> {

    protected abstract D initEntityDao();

    /**
     * Asked again on every call, so the DAO always belongs to the database that DatabaseManager
     * has open now, also after it was opened again.
     */
    public D getEntityDao() {
        return initEntityDao();
    }

    public void deleteAll() {
        getEntityDao().deleteAll();
    }

    public void insertOrReplaceEntity(E entity) {
        getEntityDao().insertOrReplace(entity);
    }
}
