/*
 * greenDAO mapping between BodyLanguage and BODY_LANGUAGE. createTable and dropTable manage the
 * schema, bindValues copies the entity's six strings and one Long into a prepared statement, and
 * the two readEntity methods rebuild or refill an entity from a cursor. The table has no primary
 * key, so the key type is Void and readKey, getKey and updateKeyAfterInsert give null. Properties,
 * the CREATE column list, the bind indices and the cursor offsets all follow the same seven-column
 * order; changing one without the others shifts values into wrong columns.
 */
package com.garvirio.hbdi.model.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BODY_LANGUAGE".
 */
public class BodyLanguageDao extends AbstractDao<BodyLanguage, Void> {

    public static final String TABLENAME = "BODY_LANGUAGE";

    /**
     * Properties of entity BodyLanguage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 give each column's place. CustomerId is the one Long property, matched
         * by the INTEGER column and by bindLong and getLong below.
         */
        public final static Property QuestionID = new Property(0, String.class, "questionID", false, "QUESTION_ID");
        public final static Property QuadrantName = new Property(1, String.class, "quadrantName", false, "QUADRANT_NAME");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property ResponseBool = new Property(3, String.class, "responseBool", false, "RESPONSE_BOOL");
        public final static Property QuestionIndex = new Property(4, String.class, "questionIndex", false, "QUESTION_INDEX");
        public final static Property ResponseArrayString = new Property(5, String.class, "responseArrayString", false, "RESPONSE_ARRAY_STRING");
        public final static Property CustomerId = new Property(6, Long.class, "customerId", false, "CUSTOMER_ID");
    };

    public BodyLanguageDao(DaoConfig config) {
        super(config);
    }

    public BodyLanguageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The optional clause lets callers run createTable on each start without failing when the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is nullable and none is a key, so identical rows can be stored more than
        // once.
        db.execSQL("CREATE TABLE " + constraint + "'BODY_LANGUAGE' (" + //
                "'QUESTION_ID' TEXT," + // 0: questionID
                "'QUADRANT_NAME' TEXT," + // 1: quadrantName
                "'DATE' TEXT," + // 2: date
                "'RESPONSE_BOOL' TEXT," + // 3: responseBool
                "'QUESTION_INDEX' TEXT," + // 4: questionIndex
                "'RESPONSE_ARRAY_STRING' TEXT," + // 5: responseArrayString
                "'CUSTOMER_ID' INTEGER );"); // 6: customerId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, the statement throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BODY_LANGUAGE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BodyLanguage entity) {
        // Each null field below skips its bind, so clearing first is what turns those columns into
        // NULL instead of the last entity's values.
        stmt.clearBindings();
 
        String questionID = entity.getQuestionID();
        if (questionID != null) {
            // Parameter 1 is property 0: statement parameters count from 1, while Property
            // ordinals and cursor columns count from 0.
            stmt.bindString(1, questionID);
        }
 
        String quadrantName = entity.getQuadrantName();
        if (quadrantName != null) {
            stmt.bindString(2, quadrantName);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String responseBool = entity.getResponseBool();
        if (responseBool != null) {
            stmt.bindString(4, responseBool);
        }
 
        String questionIndex = entity.getQuestionIndex();
        if (questionIndex != null) {
            stmt.bindString(5, questionIndex);
        }
 
        String responseArrayString = entity.getResponseArrayString();
        if (responseArrayString != null) {
            stmt.bindString(6, responseArrayString);
        }
 
        Long customerId = entity.getCustomerId();
        if (customerId != null) {
            // The Long is unboxed to long here. The null check above keeps a row with no customer
            // as NULL instead of failing on unboxing.
            stmt.bindLong(7, customerId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read.
        return null;
    }

    @Override
    public BodyLanguage readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward. At offset 0, questionID is column 0 and customerId
        // is column 6; at offset 3 in a wider row, they are columns 3 and 9.
        BodyLanguage entity = new BodyLanguage( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // questionID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // quadrantName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // responseBool
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // questionIndex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // responseArrayString
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // customerId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BodyLanguage entity, int offset) {
        // Refills an existing entity in place, overwriting all seven fields, with null wherever
        // the column is NULL.
        entity.setQuestionID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setQuadrantName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResponseBool(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuestionIndex(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResponseArrayString(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // getLong gives a primitive, which is boxed to Long for the setter.
        entity.setCustomerId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }

    /**
     * The new row id is dropped, so afterwards the entity holds nothing that points to its row.
     */
    @Override
    protected Void updateKeyAfterInsert(BodyLanguage entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(BodyLanguage entity) {
        // There is no key to give, since the entity has no key field.
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Tells greenDAO that entities of this table may be updated.
        return true;
    }

}
