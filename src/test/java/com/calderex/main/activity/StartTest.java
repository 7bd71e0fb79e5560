/*
 * Walks the app from launch with AppRunner: startToMain goes through the intro to the main screen,
 * and startLoggedIn also logs in a phone number. Both tests then read back what the flow left in
 * the views and in SPUtil preferences.
 */
package com.calderex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.calderex.AppRunner;
import com.calderex.utils.KeepingData;
import com.edx.lib.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, from the launcher through the intro to the three tabs, and the log-in on top. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherLeadsThroughTheIntroToTheThreeTabs() throws Exception {
        Activity main = AppRunner.startToMain();
        assertNotNull(main);
        GridView tabs = (GridView) AppRunner.view(main, "gv_main_tab");
        // The tab grid's adapter holds exactly three entries, and the next line matches them by
        // their visible labels.
        assertEquals(3, tabs.getCount());
        assertTrue(AppRunner.texts(main).containsAll(java.util.Arrays.asList("首页", "订单", "我的")));
        // Passing the intro must have stored the privacy agreement flag, and the default of false
        // would show that step was skipped.
        assertEquals(true, SPUtil.getData(main, KeepingData.IS_AGREE_PRIVATE, false));
    }

    @Test
    public void logInFromTheMineTabStoresTheSession() throws Exception {
        Activity main = AppRunner.startLoggedIn("13912345678");
        // Session keys are read by their stored names. The defaults differ from the expected
        // values, so a missing entry fails the check.
        assertEquals(true, SPUtil.getData(main, "Is_Logined", false));
        assertEquals("13912345678", SPUtil.getData(main, "User_Phone_Num", ""));
    }
}
