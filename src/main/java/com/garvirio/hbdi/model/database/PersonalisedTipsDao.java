/*
 * Maps PersonalisedTips objects to rows of PERSONALISED_TIPS for greenDAO: it creates and drops
 * the table, binds six fields into statements and reads rows back. The Long _id is the key and
 * receives SQLite's row id after each insert. Property ordinals, the createTable column order,
 * bind indices and cursor offsets must match: a field with ordinal n binds at n + 1 and is read at
 * offset + n.
 */
package com.garvirio.hbdi.model.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PERSONALISED_TIPS".
 */
public class PersonalisedTipsDao extends AbstractDao<PersonalisedTips, Long> {

    public static final String TABLENAME = "PERSONALISED_TIPS";

    /**
     * Properties of entity PersonalisedTips.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property marked as primary key; its column is "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tips = new Property(1, String.class, "tips", false, "TIPS");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property EmailCustomer = new Property(3, String.class, "emailCustomer", false, "EMAIL_CUSTOMER");
        public final static Property CustomerId = new Property(4, Long.class, "customerId", false, "CUSTOMER_ID");
        public final static Property ProfileId = new Property(5, Long.class, "profileId", false, "PROFILE_ID");
    };

    public PersonalisedTipsDao(DaoConfig config) {
        super(config);
    }

    public PersonalisedTipsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, the statement skips an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PERSONALISED_TIPS' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'TIPS' TEXT," + // 1: tips
                "'TYPE' TEXT," + // 2: type
                "'EMAIL_CUSTOMER' TEXT," + // 3: emailCustomer
                "'CUSTOMER_ID' INTEGER," + // 4: customerId
                "'PROFILE_ID' INTEGER );"); // 5: profileId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PERSONALISED_TIPS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PersonalisedTips entity) {
        // The statement is reused, so bindings are cleared first and a null field stays NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the next row id to the INTEGER
            // PRIMARY KEY.
            stmt.bindLong(1, id);
        }
 
        String tips = entity.getTips();
        if (tips != null) {
            stmt.bindString(2, tips);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String emailCustomer = entity.getEmailCustomer();
        if (emailCustomer != null) {
            stmt.bindString(4, emailCustomer);
        }
 
        Long customerId = entity.getCustomerId();
        if (customerId != null) {
            // customerId, ordinal 4, binds at index 5; profileId follows at index 6.
            stmt.bindLong(5, customerId);
        }
 
        Long profileId = entity.getProfileId();
        if (profileId != null) {
            stmt.bindLong(6, profileId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this table's columns begin in the cursor, so the key is at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PersonalisedTips readEntity(Cursor cursor, int offset) {
        // isNull guards each read so that NULL columns become null fields; with offset 0, a NULL
        // in column 5 gives a null profileId, not 0.
        PersonalisedTips entity = new PersonalisedTips( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tips
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // emailCustomer
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // customerId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // profileId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PersonalisedTips entity, int offset) {
        // Reloads an existing object in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTips(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmailCustomer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomerId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setProfileId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }

    @Override
    protected Long updateKeyAfterInsert(PersonalisedTips entity, long rowId) {
        // _id is an alias for the SQLite row id, so rowId is the new key; storing it lets later
        // updates find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PersonalisedTips entity) {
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
