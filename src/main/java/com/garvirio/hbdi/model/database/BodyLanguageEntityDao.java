/*
 * Answers to the body-language questions are stored, read and removed per customer through one
 * shared instance that wraps the session's generated BodyLanguageDao. Every query here filters on
 * the customer's id, so callers must pass a non-null Customer; a null one throws
 * NullPointerException at getId. Reads return either lists or the single custom answer of a
 * quadrant.
 */
package com.garvirio.hbdi.model.database;

import com.garvirio.hbdi.managers.DatabaseManager;

import java.util.List;

/**
 * Singleton over the generated BodyLanguageDao.
 */
public class BodyLanguageEntityDao extends BaseEntityDao<BodyLanguageDao, BodyLanguage, Void> {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares this one object.
     */
    private static BodyLanguageEntityDao ourInstance = new BodyLanguageEntityDao();

    public static BodyLanguageEntityDao getInstance() {
        return ourInstance;
    }

    @Override
    protected BodyLanguageDao initEntityDao() {
        return DatabaseManager.getSession().getBodyLanguageDao();
    }

    public void insertOrReplaceListBodyLanguage(List<BodyLanguage> bodyLanguages) {
        // Written in one transaction with INSERT OR REPLACE, so a failure part way through leaves
        // none of the list stored.
        getEntityDao().insertOrReplaceInTx(bodyLanguages);
    }

    public void deleteBlubursByCustomer(Customer customer) {
        // Deletes in SQL without detaching, so BodyLanguage objects already loaded stay in memory
        // unchanged.
        getEntityDao().queryBuilder().where(BodyLanguageDao.Properties.CustomerId.eq(customer.getId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<BodyLanguage> loadBbodyLanguageByCustomer(Customer customer) {
        return getEntityDao().queryBuilder().where(BodyLanguageDao.Properties.CustomerId.eq(customer.getId())).build().list();
    }

    /** Every answer of the customer in the quadrant ("a".."d"), standard and custom. */
    public List<BodyLanguage> getBlubrsByCustomerAndByCadrand(String quadrantName, Customer customer) {
        return getEntityDao().queryBuilder().where(BodyLanguageDao.Properties.CustomerId.eq(customer.getId()),
                BodyLanguageDao.Properties.QuadrantName.eq(quadrantName)).build().list();
    }

    /** Same rows as getBlubrsByCustomerAndByCadrand, under the name the score calculation uses. */
    public List<BodyLanguage> loadBlubrsByCustomerAndByQuadrand(String quadrantName, Customer customer) {
        return getBlubrsByCustomerAndByCadrand(quadrantName, customer);
    }

    /** The customer's custom answer (response bool "false") in the quadrant, or null. */
    public BodyLanguage loadCustomBlubrsByResponseBoolAndByQuadrand(String quadrantName, Customer customer) {
        // limit(1) stops unique from throwing when several custom rows match; when none match it
        // returns null.
        return getEntityDao().queryBuilder().where(BodyLanguageDao.Properties.CustomerId.eq(customer.getId()),
                BodyLanguageDao.Properties.QuadrantName.eq(quadrantName), BodyLanguageDao.Properties.ResponseBool.eq("false"))
                .limit(1).build().unique();
    }

}
