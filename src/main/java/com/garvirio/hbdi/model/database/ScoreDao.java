/*
 * Maps Score objects to the SCORE table, following the same column-order contract as the other
 * entity DAOs. Property ordinals 0 to 5, the CREATE TABLE column list, cursor offsets and 1-based
 * bind indexes all line up. The one required column, PROFILE_ID, holds a Profile's key and is
 * always written and read as a plain long.
 */
package com.garvirio.hbdi.model.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SCORE".
 */
public class ScoreDao extends AbstractDao<Score, Long> {

    public static final String TABLENAME = "SCORE";

    /**
     * Properties of entity Score.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProfileScore = new Property(1, String.class, "profileScore", false, "PROFILE_SCORE");
        public final static Property PreferenceCode = new Property(2, String.class, "preferenceCode", false, "PREFERENCE_CODE");
        public final static Property AdjectivePairs = new Property(3, String.class, "adjectivePairs", false, "ADJECTIVE_PAIRS");
        public final static Property QuadrantName = new Property(4, String.class, "quadrantName", false, "QUADRANT_NAME");
        /**
         * Typed as long.class, the primitive, because the field cannot be null. This is why
         * bindValues and readEntity skip the null checks for this column.
         */
        public final static Property ProfileId = new Property(5, long.class, "profileId", false, "PROFILE_ID");
    };

    public ScoreDao(DaoConfig config) {
        super(config);
    }

    public ScoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PROFILE_ID is INTEGER NOT NULL and carries the Profile's _id value. The statement
        // declares no foreign key, so nothing in SQL checks that the profile exists.
        db.execSQL("CREATE TABLE " + constraint + "'SCORE' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'PROFILE_SCORE' TEXT," + // 1: profileScore
                "'PREFERENCE_CODE' TEXT," + // 2: preferenceCode
                "'ADJECTIVE_PAIRS' TEXT," + // 3: adjectivePairs
                "'QUADRANT_NAME' TEXT," + // 4: quadrantName
                "'PROFILE_ID' INTEGER NOT NULL );"); // 5: profileId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SCORE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Score entity) {
        // Needed because nullable text fields that are null bind nothing. Clearing first stops a
        // value from a previous Score ending up in those columns.
        stmt.clearBindings();
 
        // Each index is the ordinal plus one, from id at 1 through quadrantName at 5. Null values
        // stay unbound and become NULL.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String profileScore = entity.getProfileScore();
        if (profileScore != null) {
            stmt.bindString(2, profileScore);
        }
 
        String preferenceCode = entity.getPreferenceCode();
        if (preferenceCode != null) {
            stmt.bindString(3, preferenceCode);
        }
 
        String adjectivePairs = entity.getAdjectivePairs();
        if (adjectivePairs != null) {
            stmt.bindString(4, adjectivePairs);
        }
 
        String quadrantName = entity.getQuadrantName();
        if (quadrantName != null) {
            stmt.bindString(5, quadrantName);
        }
        // Bound unconditionally, since a primitive long always has a value; a Score never linked
        // to a profile writes 0 here.
        stmt.bindLong(6, entity.getProfileId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where the SCORE columns start in the row; _id is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Score readEntity(Cursor cursor, int offset) {
        // Positional arguments must follow both the six-parameter Score constructor and the column
        // order.
        Score entity = new Score( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // profileScore
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // preferenceCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adjectivePairs
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // quadrantName
            cursor.getLong(offset + 5) // profileId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Score entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProfileScore(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPreferenceCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdjectivePairs(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuadrantName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Read without an isNull check, relying on the NOT NULL column to always hold a number.
        entity.setProfileId(cursor.getLong(offset + 5));
     }

    @Override
    protected Long updateKeyAfterInsert(Score entity, long rowId) {
        // Stores SQLite's new row id, which is _id here, in the entity so that later updates find
        // the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Score entity) {
        // A null entity yields a null key.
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
