/*
 * Keeps one shared wrapper around the session's PersonalisedTipsDao. Inserts, updates, deletes and
 * per-customer lookups of PersonalisedTips all go through getEntityDao() from BaseEntityDao.
 */
package com.garvirio.hbdi.model.database;

import com.garvirio.hbdi.managers.DatabaseManager;

import java.util.List;

/**
 * Singleton over the generated PersonalisedTipsDao.
 */
public class PersonalisedTipsEntityDao extends BaseEntityDao<PersonalisedTipsDao, PersonalisedTips, Long> {

    /**
     * Built when the class is loaded, so every getInstance caller shares this one object.
     */
    private static PersonalisedTipsEntityDao ourInstance = new PersonalisedTipsEntityDao();

    public static PersonalisedTipsEntityDao getInstance() {
        return ourInstance;
    }

    @Override
    protected PersonalisedTipsDao initEntityDao() {
        return DatabaseManager.getSession().getPersonalisedTipsDao();
    }

    public void addPersoTips(PersonalisedTips tip) {
        getEntityDao().insert(tip);
    }

    public void updatePersonnalizedTips(PersonalisedTips tip) {
        getEntityDao().update(tip);
    }

    public void deletePersonnalizedTip(PersonalisedTips tip) {
        getEntityDao().delete(tip);
    }

    public void deletePersonnalizedTipByCustomer(Customer customer) {
        // Deletes the matching rows in one SQL statement without loading them. Entities already
        // held in memory are left attached. customer must be non-null, since its id is read.
        getEntityDao().queryBuilder().where(PersonalisedTipsDao.Properties.CustomerId.eq(customer.getId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<PersonalisedTips> getPersonalizedTipsByCustomerAndType(Customer customer, String type) {
        // Both conditions must hold. When nothing matches, the result is an empty list.
        return getEntityDao().queryBuilder().where(PersonalisedTipsDao.Properties.CustomerId.eq(customer.getId()),
                PersonalisedTipsDao.Properties.Type.eq(type)).build().list();
    }

}
