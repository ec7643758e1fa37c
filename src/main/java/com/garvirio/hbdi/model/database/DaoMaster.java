/*
 * Defines the database schema at version 4. It creates or drops the tables of all thirteen entity
 * DAOs and supplies SQLiteOpenHelper subclasses that build the schema on first open and migrate
 * from version 3. It also registers every DAO class, so each new DaoSession receives the per-DAO
 * configuration map. A typical path is to open the database through DevOpenHelper, wrap it in a
 * DaoMaster, then call newSession to reach the DAOs.
 */
package com.garvirio.hbdi.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 4): knows all DAOs.
*/ 
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper through OpenHelper; raising it makes Android call onUpgrade with
     * the stored and new versions on the next open.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, tables already present are left as they are and only missing ones
        // are created.
        ProfileDao.createTable(db, ifNotExists);
        ScoreDao.createTable(db, ifNotExists);
        AdjPairDao.createTable(db, ifNotExists);
        RatingDao.createTable(db, ifNotExists);
        WorkElementDao.createTable(db, ifNotExists);
        KeyDescriptorDao.createTable(db, ifNotExists);
        SummaryDao.createTable(db, ifNotExists);
        CustomerDao.createTable(db, ifNotExists);
        SpeechPatternDao.createTable(db, ifNotExists);
        StatementsDao.createTable(db, ifNotExists);
        BodyLanguageDao.createTable(db, ifNotExists);
        OfficeWorkSpaceDao.createTable(db, ifNotExists);
        PersonalisedTipsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        ProfileDao.dropTable(db, ifExists);
        ScoreDao.dropTable(db, ifExists);
        AdjPairDao.dropTable(db, ifExists);
        RatingDao.dropTable(db, ifExists);
        WorkElementDao.dropTable(db, ifExists);
        KeyDescriptorDao.dropTable(db, ifExists);
        SummaryDao.dropTable(db, ifExists);
        CustomerDao.dropTable(db, ifExists);
        SpeechPatternDao.dropTable(db, ifExists);
        StatementsDao.dropTable(db, ifExists);
        BodyLanguageDao.dropTable(db, ifExists);
        OfficeWorkSpaceDao.dropTable(db, ifExists);
        PersonalisedTipsDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

       @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate runs only for a database with no schema yet, so creating without IF NOT
            // EXISTS is expected to succeed here.
            createAllTables(db, false);
        }

    }

    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only an upgrade that starts at version 3 is migrated, by adding the token and locked
            // columns to PROFILE; any other starting version leaves the tables unchanged.
            if (oldVersion == 3) {

                db.execSQL("ALTER TABLE PROFILE ADD COLUMN " + ProfileDao.Properties.TOKEN.columnName + " TEXT ");
                // The default makes existing profile rows read '0' in the new locked column
                // instead of NULL.
                db.execSQL("ALTER TABLE PROFILE ADD COLUMN " + ProfileDao.Properties.LOCKED.columnName + " TEXT DEFAULT '0' ");
            }
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds that DAO's configuration to daoConfigMap, which both newSession
        // overloads hand to DaoSession.
        registerDaoClass(ProfileDao.class);
        registerDaoClass(ScoreDao.class);
        registerDaoClass(AdjPairDao.class);
        registerDaoClass(RatingDao.class);
        registerDaoClass(WorkElementDao.class);
        registerDaoClass(KeyDescriptorDao.class);
        registerDaoClass(SummaryDao.class);
        registerDaoClass(CustomerDao.class);
        registerDaoClass(SpeechPatternDao.class);
        registerDaoClass(StatementsDao.class);
        registerDaoClass(BodyLanguageDao.class);
        registerDaoClass(OfficeWorkSpaceDao.class);
        registerDaoClass(PersonalisedTipsDao.class);
    }
    
    public DaoSession newSession() {
        // Uses a session-wide identity scope, so within that session a row loaded twice by key
        // comes back as the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the caching mode, for example IdentityScopeType.None to get a fresh
        // object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
