/*
 * Maps WorkElement objects to the WORK_ELEMENT table. The static methods create and drop the
 * table, and bindValues and the readEntity pair convert between objects and rows in the column
 * order the Properties declare. attachEntity hands the session to each entity so its lazy score
 * lookup can run. There is no primary key, so the key methods return null.
 */
package com.garvirio.hbdi.model.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WORK_ELEMENT".
 */
public class WorkElementDao extends AbstractDao<WorkElement, Void> {

    public static final String TABLENAME = "WORK_ELEMENT";

    /**
     * Properties of entity WorkElement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property WorkText = new Property(0, String.class, "workText", false, "WORK_TEXT");
        public final static Property WorkValue = new Property(1, String.class, "workValue", false, "WORK_VALUE");
        /**
         * A primitive long, matching the NOT NULL SCORE_ID column that holds the linked score's
         * id.
         */
        public final static Property ScoreId = new Property(2, long.class, "scoreId", false, "SCORE_ID");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * attached entities get a null session, and their getScore throws.
     */
    private DaoSession daoSession;

    public WorkElementDao(DaoConfig config) {
        super(config);
    }

    public WorkElementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'WORK_ELEMENT' (" + //
                "'WORK_TEXT' TEXT," + // 0: workText
                "'WORK_VALUE' TEXT," + // 1: workValue
                "'SCORE_ID' INTEGER NOT NULL );"); // 2: scoreId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WORK_ELEMENT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WorkElement entity) {
        // Clearing the bindings keeps text from a previous entity from surviving in a field that
        // is null now.
        stmt.clearBindings();
 
        String workText = entity.getWorkText();
        if (workText != null) {
            stmt.bindString(1, workText);
        }
 
        String workValue = entity.getWorkValue();
        if (workValue != null) {
            stmt.bindString(2, workValue);
        }
        // Written without a null check because the getter returns a primitive; an element that was
        // never linked is stored with 0.
        stmt.bindLong(3, entity.getScoreId());
    }

    @Override
    protected void attachEntity(WorkElement entity) {
        // After the base attach, the entity receives this DAO's session; without that step
        // getScore would throw for every object this DAO returns.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public WorkElement readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward: offset+0 is the text, +1 the value and +2 the score
        // id. The first two turn SQL NULL into null, and the score id is read directly.
        WorkElement entity = new WorkElement( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // workText
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // workValue
            cursor.getLong(offset + 2) // scoreId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WorkElement entity, int offset) {
        entity.setWorkText(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setWorkValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScoreId(cursor.getLong(offset + 2));
     }

    /**
     * Nothing is written back after insert, since the entity has no key field.
     */
    @Override
    protected Void updateKeyAfterInsert(WorkElement entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(WorkElement entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
