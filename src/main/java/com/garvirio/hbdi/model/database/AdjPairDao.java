/*
 * greenDAO mapping between AdjPair and ADJ_PAIR. createTable and dropTable manage the schema,
 * bindValues writes an entity's three strings into a prepared statement, and the two readEntity
 * methods read them back from a cursor. The table has no primary key, so the key type is Void and
 * each key method gives null. Column order must agree across Properties, the CREATE statement, the
 * bind indices and the cursor offsets.
 */
package com.garvirio.hbdi.model.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ADJ_PAIR".
 */
public class AdjPairDao extends AbstractDao<AdjPair, Void> {

    public static final String TABLENAME = "ADJ_PAIR";

    /**
     * Properties of entity AdjPair.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's place in the row, false marks it as not the primary key, and
         * the last argument is the SQL column name.
         */
        public final static Property Text = new Property(0, String.class, "text", false, "TEXT");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
        public final static Property QuadrantName = new Property(2, String.class, "quadrantName", false, "QUADRANT_NAME");
    };

    public AdjPairDao(DaoConfig config) {
        super(config);
    }

    public AdjPairDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the SQL reads CREATE TABLE IF NOT EXISTS 'ADJ_PAIR' (...) and
        // does nothing when the table exists; with false, it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ADJ_PAIR' (" + //
                "'TEXT' TEXT," + // 0: text
                "'VALUE' TEXT," + // 1: value
                "'QUADRANT_NAME' TEXT );"); // 2: quadrantName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ADJ_PAIR'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AdjPair entity) {
        // The statement is reused from entity to entity, and a null field skips its bind. Clearing
        // first makes that column NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String text = entity.getText();
        if (text != null) {
            // Statement parameters count from 1, so property 0 (TEXT) binds at 1, VALUE at 2 and
            // QUADRANT_NAME at 3.
            stmt.bindString(1, text);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
 
        String quadrantName = entity.getQuadrantName();
        if (quadrantName != null) {
            stmt.bindString(3, quadrantName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read.
        return null;
    }

    @Override
    public AdjPair readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, e.g. 0 for a plain query.
        // The isNull checks keep SQL NULL as Java null.
        AdjPair entity = new AdjPair( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // text
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // quadrantName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AdjPair entity, int offset) {
        // Fills an existing entity in place, overwriting all three fields, with null where the
        // column is NULL.
        entity.setText(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuadrantName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /**
     * The new row id is not stored anywhere, since the entity has no key field.
     */
    @Override
    protected Void updateKeyAfterInsert(AdjPair entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(AdjPair entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
