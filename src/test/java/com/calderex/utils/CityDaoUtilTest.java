/*
 * Fills the open-city and address tables of the application's DAO session with two cities, only
 * one of which has a JSON area list, then queries CityDaoUtil. The cases pin down different
 * matching rules. isCityAvailable and getAreaList need the exact stored name, while getCityId also
 * accepts a longer name that contains a stored one.
 */
package com.calderex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calderex.activity.AddressInfo;
import com.calderex.activity.CalderexApplication;
import com.calderex.activity.DaoSession;
import com.calderex.activity.OpenCityModle;
import com.calderex.order.model.PrePayAreaBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Open cities and their areas as the start screen stores them, read back for city choice and addresses. */
@RunWith(RobolectricTestRunner.class)
public class CityDaoUtilTest {
    private CityDaoUtil util;

    @Before
    public void fillTables() {
        DaoSession session = CalderexApplication.getDaoSession(RuntimeEnvironment.getApplication());
        // Both tables are emptied first so each case starts from exactly the rows inserted here.
        session.getOpenCityModleDao().deleteAll();
        session.getAddressInfoDao().deleteAll();
        session.getOpenCityModleDao().insert(new OpenCityModle(1L, "北京"));
        session.getOpenCityModleDao().insert(new OpenCityModle(2L, "天津"));
        // Only 北京 gets an AddressInfo row; its second field is the JSON array that getAreaList
        // turns into PrePayAreaBean items, in order.
        session.getAddressInfoDao().insert(new AddressInfo(1L, "北京",
                "[{\"id\":\"11\",\"name\":\"朝阳区\"},{\"id\":\"12\",\"name\":\"海淀区\"}]"));
        util = new CityDaoUtil();
    }

    @Test
    public void cityIsOpenOnlyByItsExactName() {
        assertTrue(util.isCityAvailable("北京"));
        // The suffix 市 makes the name miss here, unlike in getCityId below.
        assertFalse(util.isCityAvailable("北京市"));
    }

    @Test
    public void cityIdIsFoundInsideALongerName() {
        // 北京市 contains the stored 北京, so its id 1 comes back as text; 上海市 contains no stored name
        // and gives null.
        assertEquals("1", util.getCityId("北京市"));
        assertNull(util.getCityId("上海市"));
    }

    @Test
    public void areasAreParsedForTheExactCityName() {
        List<PrePayAreaBean> areas = util.getAreaList("北京");
        assertEquals(2, areas.size());
        assertEquals("12", areas.get(1).getId());
        assertEquals("海淀区", areas.get(1).getName());
        // 天津 is an open city but has no address row, so the result is null, not an empty list.
        assertNull(util.getAreaList("天津"));
    }
}
