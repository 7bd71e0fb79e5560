/*
 * Moves ClaimsBean objects in and out of CLAIMS_BEAN. Inserts and updates bind the four fields by
 * position. The Boolean flag is written as an integer and read back as a comparison with zero.
 * Reads take the columns starting at the given offset. After an insert, the new row id is set on
 * the entity. Columns, bind indices and cursor positions all follow the Properties ordinals 0 to
 * 3.
 */
package com.calderex.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

// DAO for table CLAIMS_BEAN, in the form greenDAO's generator writes.
public class ClaimsBeanDao extends AbstractDao<ClaimsBean, Long> {

    public static final String TABLENAME = "CLAIMS_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CityId = new Property(2, String.class, "cityId", false, "CITY_ID");
        /**
         * Declared as Boolean, but its column type is INTEGER.
         */
        public final static Property IsShow = new Property(3, Boolean.class, "isShow", false, "IS_SHOW");
    }

    public ClaimsBeanDao(DaoConfig config) {
        super(config);
    }

    public ClaimsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SQLite has no boolean type, so IS_SHOW is INTEGER and holds 1, 0 or NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CLAIMS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"USER_ID\" TEXT," +
                "\"CITY_ID\" TEXT," +
                "\"IS_SHOW\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLAIMS_BEAN\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ClaimsBean entity) {
        // Clears the previous entity's values from the reused statement, so every null field of
        // this entity binds as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(3, cityId);
        }
        Boolean isShow = entity.getIsShow();
        if (isShow != null) {
            // true becomes 1 and false becomes 0. A null flag skips the bind and leaves NULL.
            stmt.bindLong(4, isShow ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ClaimsBean readEntity(Cursor cursor, int offset) {
        // Any nonzero IS_SHOW value reads as true, so a stored 2 also gives true, while NULL stays
        // null.
        return new ClaimsBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, ClaimsBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same mapping as the constructor read, but applied to an existing instance; NULL columns
        // reset their fields to null.
        entity.setIsShow(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(ClaimsBean entity, long rowId) {
        // Puts the generated row id on the entity so that later updates address the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClaimsBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
