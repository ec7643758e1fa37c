/*
 * Stores, reads and removes a customer's office-work-space answers through one shared instance
 * that wraps the session's generated OfficeWorkSpaceDao. Every method filters on customer.getId(),
 * so the customer must not be null. Results are a customer's whole set, their rows in one
 * quadrant, or at most one custom row for a quadrant.
 */
package com.garvirio.hbdi.model.database;

import com.garvirio.hbdi.managers.DatabaseManager;

import java.util.List;

/**
 * Singleton over the generated OfficeWorkSpaceDao.
 */
public class OfficeWorkSpaceEntityDao extends BaseEntityDao<OfficeWorkSpaceDao, OfficeWorkSpace, Void> {

    /**
     * Built when the class loads; getInstance always returns this same object.
     */
    private static OfficeWorkSpaceEntityDao ourInstance = new OfficeWorkSpaceEntityDao();

    public static OfficeWorkSpaceEntityDao getInstance() {
        return ourInstance;
    }

    @Override
    protected OfficeWorkSpaceDao initEntityDao() {
        return DatabaseManager.getSession().getOfficeWorkSpaceDao();
    }

    public void insertOrReplaceListOfficeWorkSpace(List<OfficeWorkSpace> officeWorkSpaces) {
        // One transaction for the whole list. The table declares no unique column, so REPLACE has
        // nothing to conflict with and each object becomes a new row.
        getEntityDao().insertOrReplaceInTx(officeWorkSpaces);
    }

    public void deleteBlubursByCustomer(Customer customer) {
        // Bulk SQL delete by customer id; objects loaded earlier are not detached and keep their
        // values.
        getEntityDao().queryBuilder().where(OfficeWorkSpaceDao.Properties.CustomerId.eq(customer.getId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<OfficeWorkSpace> loadOfficeWorkSpaceByCustomer(Customer customer) {
        return getEntityDao().queryBuilder().where(OfficeWorkSpaceDao.Properties.CustomerId.eq(customer.getId())).build().list();
    }

    /** Every answer of the customer in the quadrant ("a".."d"), standard and custom. */
    public List<OfficeWorkSpace> getBlubrsByCustomerAndByCadrand(String quadrantName, Customer customer) {
        return getEntityDao().queryBuilder().where(OfficeWorkSpaceDao.Properties.CustomerId.eq(customer.getId()),
                OfficeWorkSpaceDao.Properties.QuadrantName.eq(quadrantName)).build().list();
    }

    /** Same rows as getBlubrsByCustomerAndByCadrand, under the name the score calculation uses. */
    public List<OfficeWorkSpace> loadBlubrsByCustomerAndByQuadrand(String quadrantName, Customer customer) {
        return getBlubrsByCustomerAndByCadrand(quadrantName, customer);
    }

    /** The customer's custom answer (response bool "false") in the quadrant, or null. */
    public OfficeWorkSpace loadCustomBlubrsByResponseBoolAndByQuadrand(String quadrantName, Customer customer) {
        // With limit(1), unique returns the one row or null and never throws on duplicates.
        return getEntityDao().queryBuilder().where(OfficeWorkSpaceDao.Properties.CustomerId.eq(customer.getId()),
                OfficeWorkSpaceDao.Properties.QuadrantName.eq(quadrantName), OfficeWorkSpaceDao.Properties.ResponseBool.eq("false"))
                .limit(1).build().unique();
    }

}
