/*
 * Sets test values on the four host fields, calls Constants.setNewAPI and checks that the request
 * addresses are rebuilt from them. Open-API paths follow HOST, order and express paths follow
 * EXPRESS, the third-party page follows WX_HOST and the agreement page follows CALDEREX_HOST. The
 * original hosts are saved first and restored in finally, followed by another setNewAPI, because
 * these static fields are shared by every test in the same JVM.
 */
package com.calderex.utils;

import static org.junit.Assert.assertEquals;

import com.calderex.AppRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The domain reply's hosts replace the built-in ones, and every request address follows them. */
@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    /** Constants reads the server's address when first loaded, so the server comes first. */
    @Before
    public void startServer() throws Exception {
        AppRunner.server();
    }

    @Test
    public void newHostsRebuildTheAddresses() {
        // Saved before any change so finally can restore them even if an assertion fails.
        String host = Constants.HOST, express = Constants.EXPRESS, wx = Constants.WX_HOST, www = Constants.CALDEREX_HOST;
        try {
            Constants.HOST = "http://open.test";
            Constants.EXPRESS = "http://express.test";
            Constants.WX_HOST = "http://wx.test";
            Constants.CALDEREX_HOST = "http://www.test";
            // Rebuilds the derived addresses; the asserts below check that each one now starts
            // with its new host.
            Constants.setNewAPI();
            assertEquals("http://open.test/client/v5/bind_user", Constants.GET_LOGIN);
            assertEquals("http://open.test/client/", Constants.CLIENT);
            assertEquals("http://express.test/api/order/list", Constants.GET_DELIVER_ORDER_LIST);
            assertEquals("http://express.test/api/v2/order/express", Constants.DELIVER_PREPAY_EXPRESS);
            // GET_DOMAIN is built from EXPRESS too, so the domain request follows a switched host.
            assertEquals("http://express.test/domain", Constants.GET_DOMAIN);
            assertEquals("http://wx.test/mobile.php?m=third&act=youranxi&do=index", Constants.YRX);
            assertEquals("http://www.test/pages/user_agreement", Constants.USER_AGREEMENT);
            assertEquals("http://express.test/api/fapiao/resend_email", Constants.RESEND_FAPIAO);
        } finally {
            Constants.HOST = host;
            Constants.EXPRESS = express;
            Constants.WX_HOST = wx;
            Constants.CALDEREX_HOST = www;
            // Rebuilds once more from the restored hosts so later tests see the original addresses
            // again.
            Constants.setNewAPI();
        }
    }
}
