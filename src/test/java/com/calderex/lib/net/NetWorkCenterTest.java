/*
 * Drives the network layer end to end under Robolectric. A BaseNetActivity subclass sends GET and
 * POST requests, and its overridden reply hooks record what comes back. The first two tests wait
 * until onFinish sets a flag and then check which hook fired. The third calls packageParams
 * directly and recomputes the signature over what remains once "sign" is taken out.
 */
package com.calderex.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.calderex.AppRunner;
import com.calderex.net.BaseNetActivity;
import com.calderex.net.NetConfig;
import com.calderex.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Requests from a screen through NetWorkCenter, NohttpProxy and CommonResponseListener to the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkCenterTest {

    /** Constants reads the server's address when first loaded, so the server comes first. */
    @Before
    public void startServer() throws Exception {
        AppRunner.server();
    }

    /** A screen of the app's own kind: BaseNetActivity with its reply hooks recorded. */
    public static class Screen extends BaseNetActivity {
        /**
         * These stay null until a hook fires, so a null data or error shows which path the reply
         * took.
         */
        String data, error;
        int code;
        boolean finished;

        @Override
        public void onSucess(int requestCode, String responseData, boolean isFromCache) {
            data = responseData;
        }

        @Override
        public void onError(int requestCode, String errorMsg, int status) {
            // Calling super keeps BaseNetActivity's own error handling in place, and the test only
            // records the values alongside it.
            super.onError(requestCode, errorMsg, status);
            error = errorMsg;
            code = status;
        }

        @Override
        public void onFinish(int requestCode) {
            super.onFinish(requestCode);
            // The flag is set after super returns, and await stops on it, so the assertions run
            // only once the request's final hook has been reached.
            finished = true;
        }

        void await() throws InterruptedException {
            // Polls for at most 500 rounds of AppRunner.settle(20). A reply that never finishes
            // ends the wait instead of hanging, and the assertions then fail on the recorded
            // nulls.
            for (int i = 0; i < 500 && !finished; i++) AppRunner.settle(20);
        }
    }

    @Test
    public void domainRequestComesBackToTheScreensOnSucess() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.httpGet(137, Constants.GET_DOMAIN, new HashMap<String, String>(), false);
        screen.await();
        assertNull(screen.error);
        // The reply's "open" field must equal the base URL this run's server reports, which ties
        // the answer to that server.
        assertEquals(AppRunner.server().baseUrl(), JSON.parseObject(screen.data).getString("open"));
    }

    @Test
    public void refusalGoesToTheScreensOnErrorWithTheServersMessage() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", "13900000000");
        params.put("code", "000000");
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.httpPost(88, Constants.EXPRESS + "/client/v5/bind_user", params, false);
        screen.await();
        assertNull(screen.data);
        assertEquals("验证码已失效，请重新获取", screen.error);
        // The refusal's status arrives as 403, and data stays null because onSucess never ran.
        assertEquals(403, screen.code);
    }

    @Test
    public void callerValuesOverridePublicParamsAndTheWholeIsSigned() {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_key", "mine");
        params.put("order_id", "5");
        // The caller's "app_key" must survive packaging over the public value, while packageParams
        // adds "client_type" as "3" and order_id passes through unchanged.
        HashMap<String, String> sent = NetWorkCenter.getInstance().packageParams(params);
        assertEquals("mine", sent.get("app_key"));
        assertEquals("3", sent.get("client_type"));
        assertEquals("5", sent.get("order_id"));
        // The sign is removed before re-signing, because getSignParam signs the whole map it is
        // given and the expected sign covers every other pair.
        String sign = sent.remove("sign");
        assertEquals(new NetConfig(RuntimeEnvironment.getApplication()).getSignParam(sent), sign);
    }
}
