/*
 * Gives the app one shared entry point to the speech pattern table. It takes the generated DAO
 * from the database session and runs bulk inserts, per-customer deletes and lookups by customer,
 * quadrant and response flag. Every query filters on customer.getId(), so each method needs a
 * non-null customer.
 */
package com.garvirio.hbdi.model.database;

import com.garvirio.hbdi.managers.DatabaseManager;

import java.util.List;

/**
 * Singleton over the generated SpeechPatternDao.
 */
public class SpeechPatternEntityDao extends BaseEntityDao<SpeechPatternDao, SpeechPattern, Void> {

    /**
     * Created eagerly when the class loads; getInstance returns this same object on every call.
     */
    private static SpeechPatternEntityDao ourInstance = new SpeechPatternEntityDao();

    public static SpeechPatternEntityDao getInstance() {
        return ourInstance;
    }

    @Override
    protected SpeechPatternDao initEntityDao() {
        return DatabaseManager.getSession().getSpeechPatternDao();
    }

    public void insertOrReplaceListSpeechPattern(List<SpeechPattern> speechPatterns) {
        // Writes the whole list inside one transaction. The table has no key or unique column, so
        // nothing matches for replacement and each call adds rows.
        getEntityDao().insertOrReplaceInTx(speechPatterns);
    }

    public void deleteBlubursByCustomer(Customer customer) {
        // Runs the delete directly in SQL and leaves objects that are already loaded untouched in
        // memory.
        getEntityDao().queryBuilder().where(SpeechPatternDao.Properties.CustomerId.eq(customer.getId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<SpeechPattern> loadSpeechPatternByCustomer(Customer customer) {
        return getEntityDao().queryBuilder().where(SpeechPatternDao.Properties.CustomerId.eq(customer.getId())).build().list();
    }

    /** Every answer of the customer in the quadrant ("a".."d"), standard and custom. */
    public List<SpeechPattern> getBlubrsByCustomerAndByCadrand(String quadrantName, Customer customer) {
        return getEntityDao().queryBuilder().where(SpeechPatternDao.Properties.CustomerId.eq(customer.getId()),
                SpeechPatternDao.Properties.QuadrantName.eq(quadrantName)).build().list();
    }

    /** Same rows as getBlubrsByCustomerAndByCadrand, under the name the score calculation uses. */
    public List<SpeechPattern> loadBlubrsByCustomerAndByQuadrand(String quadrantName, Customer customer) {
        return getBlubrsByCustomerAndByCadrand(quadrantName, customer);
    }

    /** The customer's custom answer (response bool "false") in the quadrant, or null. */
    public SpeechPattern loadCustomBlubrsByResponseBoolAndByQuadrand(String quadrantName, Customer customer) {
        // limit(1) caps the query at one row, so when several custom answers exist unique()
        // returns the first row the database yields instead of throwing.
        return getEntityDao().queryBuilder().where(SpeechPatternDao.Properties.CustomerId.eq(customer.getId()),
                SpeechPatternDao.Properties.QuadrantName.eq(quadrantName), SpeechPatternDao.Properties.ResponseBool.eq("false"))
                .limit(1).build().unique();
    }

}
