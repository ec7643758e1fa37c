/*
 * Maps KeyDescriptor objects to and from the KEY_DESCRIPTOR table, which has four columns and no
 * primary key, so the key-related hooks return null. bindValues writes an entity into a prepared
 * statement by column position. readEntity reads one back from a cursor, starting at a given
 * offset. Each loaded entity is attached to the session so it can resolve its Score. The deep
 * queries join SCORE into the same result row and split it in loadCurrentDeep, filling each
 * descriptor's score within one query.
 */
package com.garvirio.hbdi.model.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "KEY_DESCRIPTOR".
 */
public class KeyDescriptorDao extends AbstractDao<KeyDescriptor, Void> {

    public static final String TABLENAME = "KEY_DESCRIPTOR";

    /**
     * Properties of entity KeyDescriptor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals match the column order in createTable and the cursor offsets in
         * readEntity; bindValues uses them shifted by one because SQLite parameters start at 1.
         */
        public final static Property KeyID = new Property(0, String.class, "keyID", false, "KEY_ID");
        public final static Property KeyText = new Property(1, String.class, "keyText", false, "KEY_TEXT");
        public final static Property KeyValue = new Property(2, String.class, "keyValue", false, "KEY_VALUE");
        public final static Property ScoreId = new Property(3, long.class, "scoreId", false, "SCORE_ID");
    };

    private DaoSession daoSession;

    /**
     * Built on first use by getSelectDeep and reused afterwards.
     */
    private String selectDeep;

    public KeyDescriptorDao(DaoConfig config) {
        super(config);
    }
    
    public KeyDescriptorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must stay in step with Properties, bindValues and readEntity, which
        // address columns only by position.
        db.execSQL("CREATE TABLE " + constraint + "'KEY_DESCRIPTOR' (" + //
                "'KEY_ID' TEXT," + // 0: keyID
                "'KEY_TEXT' TEXT," + // 1: keyText
                "'KEY_VALUE' TEXT," + // 2: keyValue
                "'SCORE_ID' INTEGER NOT NULL );"); // 3: scoreId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'KEY_DESCRIPTOR'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, KeyDescriptor entity) {
        // Clearing first matters because the statement is reused: a null string below is simply
        // not bound and so is written as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String keyID = entity.getKeyID();
        if (keyID != null) {
            stmt.bindString(1, keyID);
        }
 
        String keyText = entity.getKeyText();
        if (keyText != null) {
            stmt.bindString(2, keyText);
        }
 
        String keyValue = entity.getKeyValue();
        if (keyValue != null) {
            stmt.bindString(3, keyValue);
        }
        // Always bound, because the column is NOT NULL and the field is a primitive long.
        stmt.bindLong(4, entity.getScoreId());
    }

    @Override
    protected void attachEntity(KeyDescriptor entity) {
        super.attachEntity(entity);
        // Gives the entity this session so that getScore, delete, update and refresh work on it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no primary key there is no key to read; getKey and updateKeyAfterInsert return null
        // for the same reason.
        return null;
    }    

    @Override
    public KeyDescriptor readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. isNull turns SQL NULL into Java null for
        // the text columns, while scoreId is read directly because its column is NOT NULL.
        KeyDescriptor entity = new KeyDescriptor( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // keyID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // keyValue
            cursor.getLong(offset + 3) // scoreId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, KeyDescriptor entity, int offset) {
        // Uses the same positional mapping as the other readEntity, but writes into an existing
        // object instead of creating one.
        entity.setKeyID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setKeyText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKeyValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScoreId(cursor.getLong(offset + 3));
     }
    
    @Override
    protected Void updateKeyAfterInsert(KeyDescriptor entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(KeyDescriptor entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Returns a String for selecting all joined entities. */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Score columns follow the four KeyDescriptor columns under alias T0, so in each
            // result row the score part starts at index 4.
            SqlUtils.appendColumns(builder, "T0", daoSession.getScoreDao().getAllColumns());
            builder.append(" FROM KEY_DESCRIPTOR T");

            // A LEFT JOIN keeps descriptors whose score row is missing; their score columns then
            // come back as NULL.
            builder.append(" LEFT JOIN SCORE T0 ON T.'SCORE_ID'=T0.'_id'");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected KeyDescriptor loadCurrentDeep(Cursor cursor, boolean lock) {
        KeyDescriptor entity = loadCurrent(cursor, 0, lock);
        // The offset equals the number of KeyDescriptor columns, 4 here, which is where
        // getSelectDeep placed the first Score column.
        int offset = getAllColumns().length;

        Score score = loadCurrentOther(daoSession.getScoreDao(), cursor, offset);
         // Only a score actually read from the joined columns is set; otherwise the score field
         // stays unresolved and getScore loads it on demand.
         if(score != null) {
            entity.setScore(score);
        }

        return entity;    
    }

    public KeyDescriptor loadDeep(Long key) {
        // The WHERE clause is built from the primary-key columns, so this first checks that there
        // is a single one.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // A key is expected to match at most one row; a second row is reported as an error
                // that includes the row count.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single load does not already hold the identity scope
            // lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new KeyDescriptor objects. */
    public List<KeyDescriptor> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<KeyDescriptor> list = new ArrayList<KeyDescriptor>(count);
        
        // An empty cursor returns an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and sized for count entries,
            // so each row below is loaded with lock false. The finally block releases the lock
            // even when a row fails to load.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<KeyDescriptor> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<KeyDescriptor> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the join, so it must start with its own keyword, for
        // example "WHERE T.'SCORE_ID'=?" with the score id as the argument; the cursor is closed
        // once all rows are read.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
