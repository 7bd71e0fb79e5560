/*
 * Translates AddressInfo objects to and from the ADDRESS_INFO table. bindValues turns an entity
 * into statement parameters for inserts and updates. readEntity and readKey turn a cursor row back
 * into an entity or a key, and updateKeyAfterInsert stores the new row id on the entity. Column
 * positions are fixed by the Properties ordinals and must match both the CREATE TABLE order and
 * the bind indices.
 */
package com.calderex.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

// DAO for table ADDRESS_INFO, in the form greenDAO's generator writes.
public class AddressInfoDao extends AbstractDao<AddressInfo, Long> {

    public static final String TABLENAME = "ADDRESS_INFO";

    public static class Properties {
        /**
         * Ordinal 0 is the key. The bind index is the ordinal plus one, and the cursor column is
         * the offset plus the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Areas = new Property(2, String.class, "areas", false, "AREAS");
    }

    public AddressInfoDao(DaoConfig config) {
        super(config);
    }

    public AddressInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one whenever the
        // bound id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"NAME\" TEXT," +
                "\"AREAS\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_INFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AddressInfo entity) {
        // The statement is reused between calls. Clearing first means a null field is bound as
        // NULL and never carries over the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String areas = entity.getAreas();
        if (areas != null) {
            stmt.bindString(3, areas);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway through a row. A NULL _id reads as null,
        // not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AddressInfo readEntity(Cursor cursor, int offset) {
        return new AddressInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, AddressInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAreas(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Copies the row id SQLite chose onto the entity, so a later update or delete of that same
     * object finds its row.
     */
    @Override
    protected Long updateKeyAfterInsert(AddressInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AddressInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
