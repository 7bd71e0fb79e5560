/*
 * Builds one DAO per table from the configs the DaoMaster prepared and exposes them through
 * getters. registerDao also links each entity class to its DAO, so the session's generic insert,
 * load and delete calls find the right one. All the DAOs share the session's database and live as
 * long as the session does.
 */
package com.calderex.activity;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

// Session holding one DAO per table, in the form greenDAO's generator writes.
public class DaoSession extends AbstractDaoSession {
    private final OpenCityModleDao openCityModleDao;
    private final AddressInfoDao addressInfoDao;
    private final ClaimsBeanDao claimsBeanDao;
    private final AppraiseInfoDao appraiseInfoDao;
    private final AppraiseInfoOptionDao appraiseInfoOptionDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Every DAO built here must also be registered in DaoMaster's constructor, or config finds
        // no entry for it.
        openCityModleDao = new OpenCityModleDao(config(daoConfigMap, OpenCityModleDao.class, type), this);
        addressInfoDao = new AddressInfoDao(config(daoConfigMap, AddressInfoDao.class, type), this);
        claimsBeanDao = new ClaimsBeanDao(config(daoConfigMap, ClaimsBeanDao.class, type), this);
        appraiseInfoDao = new AppraiseInfoDao(config(daoConfigMap, AppraiseInfoDao.class, type), this);
        appraiseInfoOptionDao = new AppraiseInfoOptionDao(config(daoConfigMap, AppraiseInfoOptionDao.class, type), this);
        registerDao(OpenCityModle.class, openCityModleDao);
        registerDao(AddressInfo.class, addressInfoDao);
        registerDao(ClaimsBean.class, claimsBeanDao);
        registerDao(AppraiseInfo.class, appraiseInfoDao);
        registerDao(AppraiseInfoOption.class, appraiseInfoOptionDao);
    }

    /**
     * Clones the master's config so that each session gets its own identity scope of the given
     * type and sessions never share cached entities. If a DAO class is missing from the map,
     * map.get returns null and this call fails.
     */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> dao, IdentityScopeType type) {
        DaoConfig config = map.get(dao).clone();
        config.initIdentityScope(type);
        return config;
    }

    public OpenCityModleDao getOpenCityModleDao() {
        return openCityModleDao;
    }

    public AddressInfoDao getAddressInfoDao() {
        return addressInfoDao;
    }

    public ClaimsBeanDao getClaimsBeanDao() {
        return claimsBeanDao;
    }

    public AppraiseInfoDao getAppraiseInfoDao() {
        return appraiseInfoDao;
    }

    public AppraiseInfoOptionDao getAppraiseInfoOptionDao() {
        return appraiseInfoOptionDao;
    }
}
