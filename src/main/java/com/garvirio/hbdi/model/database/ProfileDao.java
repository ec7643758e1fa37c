/*
 * Maps Profile objects to the PROFILE SQLite table for AbstractDao: it creates and drops the
 * table, binds an entity's fields into insert and update statements, and rebuilds entities from
 * cursor rows. Column order is the shared contract. The Properties ordinals, the CREATE TABLE
 * column list, the cursor offsets in readEntity and the bind indexes in bindValues all follow the
 * same 0 to 19 sequence, with bind indexes shifted by one. After an insert, updateKeyAfterInsert
 * copies the new row id back into the entity, so later updates and deletes can find it by key.
 */
package com.garvirio.hbdi.model.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PROFILE".
 */
public class ProfileDao extends AbstractDao<Profile, Long> {

    /**
     * The base class and callers use this as the table name. The SQL strings in createTable and
     * dropTable spell the name out separately, so a rename must change all three.
     */
    public static final String TABLENAME = "PROFILE";

    /**
     * Properties of entity Profile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProfileID = new Property(1, String.class, "profileID", false, "PROFILE_ID");
        public final static Property Age = new Property(2, String.class, "age", false, "AGE");
        public final static Property Company = new Property(3, String.class, "company", false, "COMPANY");
        public final static Property Country = new Property(4, String.class, "country", false, "COUNTRY");
        public final static Property Date_entered = new Property(5, String.class, "date_entered", false, "DATE_ENTERED");
        public final static Property Description_work = new Property(6, String.class, "description_work", false, "DESCRIPTION_WORK");
        public final static Property Gender = new Property(7, String.class, "gender", false, "GENDER");
        /**
         * GROUP is an SQL keyword; the quoted 'GROUP' in createTable keeps it usable as a column
         * name.
         */
        public final static Property Group = new Property(8, String.class, "group", false, "GROUP");
        public final static Property Language = new Property(9, String.class, "language", false, "LANGUAGE");
        public final static Property Licensee = new Property(10, String.class, "licensee", false, "LICENSEE");
        public final static Property Name_first = new Property(11, String.class, "name_first", false, "NAME_FIRST");
        public final static Property Name_last = new Property(12, String.class, "name_last", false, "NAME_LAST");
        public final static Property Narrative = new Property(13, String.class, "narrative", false, "NARRATIVE");
        public final static Property Occupation = new Property(14, String.class, "occupation", false, "OCCUPATION");
        public final static Property Regional = new Property(15, String.class, "regional", false, "REGIONAL");
        public final static Property Email = new Property(16, String.class, "email", false, "EMAIL");
        public final static Property Server_source = new Property(17, String.class, "server_source", false, "SERVER_SOURCE");
        /**
         * Ordinals 18 and 19 close the sequence. Code that refers to these two columns must use
         * the upper-case names TOKEN and LOCKED.
         */
        public final static Property TOKEN = new Property(18, String.class, "token", false, "TOKEN");
        public final static Property LOCKED = new Property(19, String.class, "locked", false, "LOCKED");
    };

    /**
     * Both constructors pass straight to AbstractDao; the second one also hands over the owning
     * DaoSession.
     */
    public ProfileDao(DaoConfig config) {
        super(config);
    }

    public ProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " separates it from the table name. With
        // ifNotExists false, the statement fails if PROFILE already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are quoted and listed in ordinal order. _id, as INTEGER PRIMARY KEY, becomes
        // SQLite's row id, so inserting a null key lets SQLite choose the next id. Every other
        // column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "'PROFILE' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'PROFILE_ID' TEXT," + // 1: profileID
                "'AGE' TEXT," + // 2: age
                "'COMPANY' TEXT," + // 3: company
                "'COUNTRY' TEXT," + // 4: country
                "'DATE_ENTERED' TEXT," + // 5: date_entered
                "'DESCRIPTION_WORK' TEXT," + // 6: description_work
                "'GENDER' TEXT," + // 7: gender
                "'GROUP' TEXT," + // 8: group
                "'LANGUAGE' TEXT," + // 9: language
                "'LICENSEE' TEXT," + // 10: licensee
                "'NAME_FIRST' TEXT," + // 11: name_first
                "'NAME_LAST' TEXT," + // 12: name_last
                "'NARRATIVE' TEXT," + // 13: narrative
                "'OCCUPATION' TEXT," + // 14: occupation
                "'REGIONAL' TEXT," + // 15: regional
                "'EMAIL' TEXT," + // 16: email
                "'SERVER_SOURCE' TEXT," + // 17: server_source
                "'TOKEN' TEXT," + // 18: token
                "'LOCKED' TEXT );"); // 19: locked
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PROFILE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Profile entity) {
        // Clears values left over from the previous entity, because the statement may be reused
        // and a null field below binds nothing. Without this step, an old value could be written
        // into a column that should be NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one above the Property ordinal: id is ordinal 0 and binds at
        // 1, email is ordinal 16 and binds at 17. A null id stays unbound and is stored as NULL,
        // which on insert makes SQLite assign a new key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each null String is skipped the same way, so its column receives NULL.
        String profileID = entity.getProfileID();
        if (profileID != null) {
            stmt.bindString(2, profileID);
        }
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(3, age);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(4, company);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }
 
        String date_entered = entity.getDate_entered();
        if (date_entered != null) {
            stmt.bindString(6, date_entered);
        }
 
        String description_work = entity.getDescription_work();
        if (description_work != null) {
            stmt.bindString(7, description_work);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(8, gender);
        }
 
        String group = entity.getGroup();
        if (group != null) {
            stmt.bindString(9, group);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(10, language);
        }
 
        String licensee = entity.getLicensee();
        if (licensee != null) {
            stmt.bindString(11, licensee);
        }
 
        String name_first = entity.getName_first();
        if (name_first != null) {
            stmt.bindString(12, name_first);
        }
 
        String name_last = entity.getName_last();
        if (name_last != null) {
            stmt.bindString(13, name_last);
        }
 
        String narrative = entity.getNarrative();
        if (narrative != null) {
            stmt.bindString(14, narrative);
        }
 
        String occupation = entity.getOccupation();
        if (occupation != null) {
            stmt.bindString(15, occupation);
        }
 
        String regional = entity.getRegional();
        if (regional != null) {
            stmt.bindString(16, regional);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(17, email);
        }
 
        String server_source = entity.getServer_source();
        if (server_source != null) {
            stmt.bindString(18, server_source);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(19, token);
        }
 
        // locked, ordinal 19, is the last parameter at index 20, matching the twenty columns that
        // createTable creates.
        String locked = entity.getLocked();
        if (locked != null) {
            stmt.bindString(20, locked);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, which lets one row hold
        // more than the PROFILE columns. _id sits at offset + 0, and a NULL key gives null instead
        // of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Profile readEntity(Cursor cursor, int offset) {
        // Arguments go to the twenty-parameter Profile constructor by position, so their order
        // must match both its parameter list and the column order. Each isNull check turns SQL
        // NULL into Java null.
        Profile entity = new Profile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // profileID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // age
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // company
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // country
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date_entered
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description_work
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gender
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // group
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // language
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // licensee
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // name_first
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // name_last
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // narrative
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // occupation
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // regional
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // email
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // server_source
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // token
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // locked
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Profile entity, int offset) {
        // Overwrites every field of an existing object from the row, setting to null any field
        // whose column is NULL, so nothing of the object's old state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProfileID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAge(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompany(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountry(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate_entered(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription_work(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroup(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLanguage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLicensee(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setName_first(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setName_last(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNarrative(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOccupation(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRegional(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEmail(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setServer_source(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setToken(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLocked(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }

    @Override
    protected Long updateKeyAfterInsert(Profile entity, long rowId) {
        // rowId is SQLite's row id, which equals the _id value because that column is INTEGER
        // PRIMARY KEY. Storing it makes the object addressable for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Profile entity) {
        // A null entity, or one not yet inserted, yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True because Profile has setters, which lets the base class write into existing objects,
        // for example the key after insert.
        return true;
    }

}
