/*
 * Maps AppraiseInfoOption to the two-column APPRAISE_INFO_OPTION table. An entity's id and text
 * are bound as statement parameters 1 and 2 on insert or update. They are read back from the
 * cursor at offset and offset plus one, and the row id assigned on insert is copied onto the
 * entity. The schema, the binds and the reads all follow the Properties ordinals.
 */
package com.calderex.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

// DAO for table APPRAISE_INFO_OPTION, in the form greenDAO's generator writes.
public class AppraiseInfoOptionDao extends AbstractDao<AppraiseInfoOption, Long> {

    public static final String TABLENAME = "APPRAISE_INFO_OPTION";

    public static class Properties {
        /**
         * The key column is _id at ordinal 0; text sits at ordinal 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
    }

    public AppraiseInfoOptionDao(DaoConfig config) {
        super(config);
    }

    public AppraiseInfoOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY becomes the SQLite row id, filled in automatically when the
        // id is left null.
        db.execSQL("CREATE TABLE " + constraint + "\"APPRAISE_INFO_OPTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"TEXT\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPRAISE_INFO_OPTION\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppraiseInfoOption entity) {
        // Needed because the statement is reused; without it, a null text would keep the text
        // bound for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL maps to null, never to 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AppraiseInfoOption readEntity(Cursor cursor, int offset) {
        // Both columns are read relative to offset, so the entity can start anywhere in the cursor
        // row.
        return new AppraiseInfoOption(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, AppraiseInfoOption entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(AppraiseInfoOption entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppraiseInfoOption entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
