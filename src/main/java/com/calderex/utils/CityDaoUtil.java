/*
 * Reads opened-city rows and stored address records from the app's DAO database, using DAOs taken
 * once from the application's DaoSession in the constructor. isCityAvailable matches a city name
 * exactly, while getCityId matches by substring. The two area lookups parse each address record's
 * JSON areas text into PrePayAreaBean lists.
 */
package com.calderex.utils;

import com.alibaba.fastjson.JSONArray;
import com.calderex.activity.AddressInfo;
import com.calderex.activity.AddressInfoDao;
import com.calderex.activity.DaoSession;
import com.calderex.activity.CalderexApplication;
import com.calderex.activity.OpenCityModle;
import com.calderex.activity.OpenCityModleDao;
import com.calderex.order.model.PrePayAreaBean;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class CityDaoUtil {
     private OpenCityModleDao openCityModleDao;
    private DaoSession newSession;
     private AddressInfoDao addressInfoDao;

public CityDaoUtil()
{
    newSession = CalderexApplication.getDaoSession(CalderexApplication.getAppContext());
    openCityModleDao = newSession.getOpenCityModleDao();
    addressInfoDao = newSession.getAddressInfoDao();
}

    public boolean isCityAvailable(String name) {
        //判断城市是否已开通
        boolean havaOpenCity = false;
        QueryBuilder<OpenCityModle> queryBuilder = openCityModleDao.queryBuilder();
        queryBuilder.where(OpenCityModleDao.Properties.Name.eq(name));
        List<OpenCityModle> list = queryBuilder.list();
        // Any number of rows with exactly this name counts as opened, so duplicate rows do not
        // change the answer.
        havaOpenCity = list.size() > 0;
        return havaOpenCity;
    }



    public String getCityId(String name) {
        //判断城市的id
        String id = null;
        List<OpenCityModle> list = openCityModleDao.loadAll();
        for (OpenCityModle product : list) {
            // Tests whether the given name contains a stored city name, so a longer full name
            // still matches. The loop never stops early, so when several cities match, the last
            // one loaded wins, and null comes back when none match.
            if (name.contains(product.getName())) {
                String cityid = product.getId()+"";
                id = cityid;
            }
        }
        return id;
    }

    public PrePayAreaBean getAreaObject(String name) {//符合条件的
        PrePayAreaBean object = new PrePayAreaBean();
        for (AddressInfo product : addressInfoDao.loadAll()) {
            // The raw JSON text is checked first so only candidate records get parsed. The first
            // area whose name contains the argument is returned, and when nothing matches the
            // result is an empty PrePayAreaBean, never null.
            if (product.getAreas().contains(name)) {
                List<PrePayAreaBean> areas = JSONArray.parseArray(product.getAreas(), PrePayAreaBean.class);
                for (int size = 0; size < areas.size(); size++) {
                    if (areas.get(size).getName().contains(name)) {
                        object = areas.get(size);
                        return object;
                    }
                }
            }
        }
        return object;
    }


    public List<PrePayAreaBean> getAreaList(String name) {//符合条件的
        List<PrePayAreaBean> areas = null;
        for (AddressInfo product : addressInfoDao.loadAll()) {
            // Matches the record name exactly. If several records share the name, the last one's
            // areas are returned, and null is returned when none match.
            if (name.equals(product.getName())) {
                areas= JSONArray.parseArray(product.getAreas(),PrePayAreaBean.class);
            }
        }
        return areas;
    }






}
