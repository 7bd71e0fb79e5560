/*
 * Checks that saveLoginState makes NetWorkCenter.packageParams add the user's id under both
 * user_id and uid. It also checks that isNeeUpdateSession is true while the stored session time is
 * recent, and false once that time is more than the session length old or the login is removed.
 * Last, removeLoginState stops the id being added. The steps read and change one shared saved
 * state, so they depend on each other and run in a single case.
 */
package com.calderex.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calderex.lib.net.NetWorkCenter;
import com.calderex.user.model.UserBean;

import com.calderex.AppRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Logging in and out: the kept state that signs requests as the user and says whether the session lives. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {

    /** Constants reads the server's address when first loaded, so the server comes first. */
    @Before
    public void startServer() throws Exception {
        AppRunner.server();
    }

    @Test
    public void savedLoginSignsRequestsAsTheUserUntilRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        UserBean user = new UserBean();
        user.setUser_id("42");
        user.setUser_token("tok");
        user.setTel("13900000000");
        user.setOpen_session_id("s1");
        // With a session length of 3600, a stored time 3601000 ms back is one second past the end.
        user.setSession_expired(3600);

        LoginHelper.saveLoginState(context, user);
        HashMap<String, String> params = NetWorkCenter.getInstance().packageParams(new HashMap<String, String>());
        assertEquals("42", params.get("user_id"));
        assertEquals("42", params.get("uid"));
        assertTrue(LoginHelper.isNeeUpdateSession(context));
        // An hour and a second later the session has run out.
        com.edx.lib.utils.SPUtil.saveData(context, com.calderex.utils.KeepingData.SESSION_TIME, System.currentTimeMillis() - 3601000L);
        assertFalse(LoginHelper.isNeeUpdateSession(context));

        LoginHelper.removeLoginState(context);
        params = NetWorkCenter.getInstance().packageParams(new HashMap<String, String>());
        assertNull(params.get("user_id"));
        // After removal the session reads as not needing an update, the same answer as an expired
        // one.
        assertFalse(LoginHelper.isNeeUpdateSession(context));
    }
}
