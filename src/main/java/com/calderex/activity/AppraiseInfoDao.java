/*
 * Converts AppraiseInfo objects to and from the APPRAISE_INFO table. Writes go through bindValues,
 * which fills a prepared statement from the getters. Reads go through readEntity or readKey, which
 * take cursor columns starting at a given offset. After an insert, updateKeyAfterInsert puts the
 * generated row id on the entity. The three Properties ordinals define the column order that the
 * schema, the binds and the reads all rely on.
 */
package com.calderex.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

// DAO for table APPRAISE_INFO, in the form greenDAO's generator writes.
public class AppraiseInfoDao extends AbstractDao<AppraiseInfo, Long> {

    public static final String TABLENAME = "APPRAISE_INFO";

    public static class Properties {
        /**
         * Position in Properties equals cursor column minus offset, and bind index minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Level = new Property(1, String.class, "level", false, "LEVEL");
        public final static Property Comment = new Property(2, String.class, "comment", false, "COMMENT");
    }

    public AppraiseInfoDao(DaoConfig config) {
        super(config);
    }

    public AppraiseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false the statement fails if the table already exists. DaoMaster's
        // onCreate passes false, which holds because it runs only on a fresh file.
        db.execSQL("CREATE TABLE " + constraint + "\"APPRAISE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"LEVEL\" TEXT," +
                "\"COMMENT\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPRAISE_INFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppraiseInfo entity) {
        // Clears the values left by the last entity, so a null level or comment is stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(2, level);
        }
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(3, comment);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id so that a missing key never turns into 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AppraiseInfo readEntity(Cursor cursor, int offset) {
        return new AppraiseInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Overwrites every field of the given instance, so a column that reads NULL sets its field to
     * null instead of keeping the old value.
     */
    @Override
    public void readEntity(Cursor cursor, AppraiseInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setComment(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Stores the generated row id on the entity and returns it as the key.
     */
    @Override
    protected Long updateKeyAfterInsert(AppraiseInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppraiseInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
