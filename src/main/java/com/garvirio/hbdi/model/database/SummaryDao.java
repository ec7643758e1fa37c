/*
 * Maps Summary objects to the SUMMARY table. createTable and dropTable manage the schema,
 * bindValues writes the three fields as statement parameters in column order, and the readEntity
 * pair rebuilds objects from cursor rows. Property ordinals, column order, bind indexes and cursor
 * offsets must stay aligned. There is no primary key, so the key methods return null.
 */
package com.garvirio.hbdi.model.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SUMMARY".
 */
public class SummaryDao extends AbstractDao<Summary, Void> {

    public static final String TABLENAME = "SUMMARY";

    /**
     * Properties of entity Summary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * ProfileId is declared with long.class, the primitive, to match the NOT NULL column and
         * the entity's long field.
         */
        public final static Property SummaryID = new Property(0, String.class, "summaryID", false, "SUMMARY_ID");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
        public final static Property ProfileId = new Property(2, long.class, "profileId", false, "PROFILE_ID");
    };

    public SummaryDao(DaoConfig config) {
        super(config);
    }

    public SummaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only PROFILE_ID carries NOT NULL; summaryID and value may be NULL, and nothing makes
        // summaryID unique.
        db.execSQL("CREATE TABLE " + constraint + "'SUMMARY' (" + //
                "'SUMMARY_ID' TEXT," + // 0: summaryID
                "'VALUE' TEXT," + // 1: value
                "'PROFILE_ID' INTEGER NOT NULL );"); // 2: profileId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SUMMARY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Summary entity) {
        // Clearing first stops a reused statement from carrying the last entity's strings into a
        // field that is null now.
        stmt.clearBindings();
 
        String summaryID = entity.getSummaryID();
        if (summaryID != null) {
            stmt.bindString(1, summaryID);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
        // Bound without a null check because getProfileId returns a primitive; an object that was
        // never linked is written with 0.
        stmt.bindLong(3, entity.getProfileId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Summary readEntity(Cursor cursor, int offset) {
        // offset marks the first of this entity's three columns; the two strings go through
        // isNull, while the profile id is read directly.
        Summary entity = new Summary( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // summaryID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
            cursor.getLong(offset + 2) // profileId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Summary entity, int offset) {
        entity.setSummaryID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProfileId(cursor.getLong(offset + 2));
     }

    /**
     * Nothing is set after insert, because the entity has no key field for the row id.
     */
    @Override
    protected Void updateKeyAfterInsert(Summary entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(Summary entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
