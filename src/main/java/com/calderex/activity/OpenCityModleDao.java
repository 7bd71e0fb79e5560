/*
 * Converts OpenCityModle objects to and from the OPEN_CITY_MODLE table. The id and name become
 * statement parameters 1 and 2 for inserts and updates. Reads take them from the cursor at offset
 * and offset plus one, turning NULL into null. After an insert, the generated row id is copied
 * onto the entity. Schema order, bind indices and read positions all follow the two Properties
 * ordinals.
 */
package com.calderex.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

// DAO for table OPEN_CITY_MODLE, in the form greenDAO's generator writes.
public class OpenCityModleDao extends AbstractDao<OpenCityModle, Long> {

    public static final String TABLENAME = "OPEN_CITY_MODLE";

    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in SQLite's _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public OpenCityModleDao(DaoConfig config) {
        super(config);
    }

    public OpenCityModleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY, it is the row id, and SQLite fills it in when no id
        // is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"OPEN_CITY_MODLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"NAME\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPEN_CITY_MODLE\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, OpenCityModle entity) {
        // Drops the values bound for the previous entity, so a null name is stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OpenCityModle readEntity(Cursor cursor, int offset) {
        return new OpenCityModle(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, OpenCityModle entity, int offset) {
        // Refreshes an existing instance in place, setting a field to null when its column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(OpenCityModle entity, long rowId) {
        // The generated row id becomes the entity's id and key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OpenCityModle entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
