/*
 * Shared entry point to the statements table. It gets the generated DAO from the database session,
 * inserts lists in bulk, deletes a customer's rows, and loads rows by customer, quadrant and
 * response flag. All queries use customer.getId(), so the customer must not be null.
 */
package com.garvirio.hbdi.model.database;

import com.garvirio.hbdi.managers.DatabaseManager;

import java.util.List;

/**
 * Singleton over the generated StatementsDao.
 */
public class StatementsEntityDao extends BaseEntityDao<StatementsDao, Statements, Void> {

    /**
     * Built once when the class loads; getInstance always hands back this object.
     */
    private static StatementsEntityDao ourInstance = new StatementsEntityDao();

    public static StatementsEntityDao getInstance() {
        return ourInstance;
    }

    @Override
    protected StatementsDao initEntityDao() {
        return DatabaseManager.getSession().getStatementsDao();
    }

    public void insertOrReplaceListStatements(List<Statements> statements) {
        // The list is inserted in a single transaction; with no key or unique column to conflict
        // on, every call appends rows.
        getEntityDao().insertOrReplaceInTx(statements);
    }

    public void deleteBlubursByCustomer(Customer customer) {
        // Deletes in SQL directly and does not detach objects already loaded into memory.
        getEntityDao().queryBuilder().where(StatementsDao.Properties.CustomerId.eq(customer.getId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<Statements> loadStatementsByCustomer(Customer customer) {
        return getEntityDao().queryBuilder().where(StatementsDao.Properties.CustomerId.eq(customer.getId())).build().list();
    }

    /** Every answer of the customer in the quadrant ("a".."d"), standard and custom. */
    public List<Statements> getBlubrsByCustomerAndByCadrand(String quadrantName, Customer customer) {
        return getEntityDao().queryBuilder().where(StatementsDao.Properties.CustomerId.eq(customer.getId()),
                StatementsDao.Properties.QuadrantName.eq(quadrantName)).build().list();
    }

    /** Same rows as getBlubrsByCustomerAndByCadrand, under the name the score calculation uses. */
    public List<Statements> loadBlubrsByCustomerAndByQuadrand(String quadrantName, Customer customer) {
        return getBlubrsByCustomerAndByCadrand(quadrantName, customer);
    }

    /** The customer's custom answer (response bool "false") in the quadrant, or null. */
    public Statements loadCustomBlubrsByResponseBoolAndByQuadrand(String quadrantName, Customer customer) {
        // Because of limit(1), unique() sees at most one row and returns the first custom answer
        // found, or null, instead of throwing when there are several.
        return getEntityDao().queryBuilder().where(StatementsDao.Properties.CustomerId.eq(customer.getId()),
                StatementsDao.Properties.QuadrantName.eq(quadrantName), StatementsDao.Properties.ResponseBool.eq("false"))
                .limit(1).build().unique();
    }

}
