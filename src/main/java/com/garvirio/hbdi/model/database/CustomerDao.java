/*
 * Maps Customer objects to rows of the CUSTOMER table for greenDAO: it creates and drops the
 * table, binds an entity's fields into insert and update statements, and turns cursor rows back
 * into Customers. Three orderings must agree: the Property ordinals, the column list in
 * createTable, and the bind indices and cursor offsets below. A field with ordinal n binds at n +
 * 1 and is read at offset + n. The Long _id is the key and is filled from the SQLite row id after
 * an insert.
 */
package com.garvirio.hbdi.model.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CUSTOMER".
 */
public class CustomerDao extends AbstractDao<Customer, Long> {

    public static final String TABLENAME = "CUSTOMER";

    /**
     * Properties of entity Customer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks the primary key; "_id" is its SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FirstName = new Property(1, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(2, String.class, "lastName", false, "LAST_NAME");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Company = new Property(5, String.class, "company", false, "COMPANY");
        public final static Property EaseWorking = new Property(6, String.class, "easeWorking", false, "EASE_WORKING");
        public final static Property ProfileId = new Property(7, Long.class, "profileId", false, "PROFILE_ID");
    };

    public CustomerDao(DaoConfig config) {
        super(config);
    }

    public CustomerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, running this against an existing table does nothing instead of raising
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CUSTOMER' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'FIRST_NAME' TEXT," + // 1: firstName
                "'LAST_NAME' TEXT," + // 2: lastName
                "'EMAIL' TEXT," + // 3: email
                "'TITLE' TEXT," + // 4: title
                "'COMPANY' TEXT," + // 5: company
                "'EASE_WORKING' TEXT," + // 6: easeWorking
                "'PROFILE_ID' INTEGER );"); // 7: profileId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CUSTOMER'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Customer entity) {
        // The statement object is reused across entities, so old bindings are cleared first; a
        // null field then stays SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // id has ordinal 0 and binds at index 1. A null id leaves the parameter NULL, so
            // SQLite picks a new row id for the INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(6, company);
        }
 
        String easeWorking = entity.getEaseWorking();
        if (easeWorking != null) {
            stmt.bindString(7, easeWorking);
        }
 
        Long profileId = entity.getProfileId();
        if (profileId != null) {
            // profileId, ordinal 7, binds at index 8, the last of the eight columns.
            stmt.bindLong(8, profileId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start when a cursor holds more than one table's
        // columns; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Customer readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getLong and getString cannot return
        // null; with offset 0, a NULL in column 7 gives a null profileId rather than 0.
        Customer entity = new Customer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // firstName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lastName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // company
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // easeWorking
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // profileId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Customer entity, int offset) {
        // Refreshes an existing object in place, reading columns in the same order as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFirstName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompany(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEaseWorking(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProfileId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }

    @Override
    protected Long updateKeyAfterInsert(Customer entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so SQLite's row id is the key; writing it back lets later
        // updates and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Customer entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
