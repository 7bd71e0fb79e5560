/*
 * Ties the five tables together. The static helpers create or drop all of them, and the open
 * helpers run those helpers on a new or outdated database file. A DaoMaster built on an open
 * database registers every DAO class so that newSession can give each session its own DAO configs.
 * A new table has to be added in createAllTables, dropAllTables, the constructor and DaoSession.
 */
package com.calderex.activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

// Master of the app's greenDAO schema, in the form greenDAO's generator writes.
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper. Raising it makes DevOpenHelper drop every table and recreate it
     * empty on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        OpenCityModleDao.createTable(db, ifNotExists);
        AddressInfoDao.createTable(db, ifNotExists);
        ClaimsBeanDao.createTable(db, ifNotExists);
        AppraiseInfoDao.createTable(db, ifNotExists);
        AppraiseInfoOptionDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        OpenCityModleDao.dropTable(db, ifExists);
        AddressInfoDao.dropTable(db, ifExists);
        ClaimsBeanDao.dropTable(db, ifExists);
        AppraiseInfoDao.dropTable(db, ifExists);
        AppraiseInfoOptionDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is new, so the plain CREATE TABLE cannot collide
            // with an existing table.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // All data is lost on any version change. IF EXISTS keeps a missing table from making
            // the drop fail.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that DaoSession later clones; a DAO left out here
        // has no config there.
        registerDaoClass(OpenCityModleDao.class);
        registerDaoClass(AddressInfoDao.class);
        registerDaoClass(ClaimsBeanDao.class);
        registerDaoClass(AppraiseInfoDao.class);
        registerDaoClass(AppraiseInfoOptionDao.class);
    }

    public DaoSession newSession() {
        // Session scope: within one session, loading the same key returns the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
