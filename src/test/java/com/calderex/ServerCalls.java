/*
 * Sends one request through the app's own NetWorkCenter to the local server and blocks the test by
 * running the looper until the listener's onFinish arrives; the reply data is then returned.
 * login() chains the code and login requests and stores the resulting user as the app would, so
 * later screens see a logged-in state.
 */
package com.calderex;

import com.alibaba.fastjson.JSON;
import com.calderex.lib.net.CommonResponseBean;
import com.calderex.lib.net.NetResponseListener;
import com.calderex.lib.net.NetWorkCenter;
import com.calderex.user.login.LoginHelper;
import com.calderex.user.model.UserBean;
import com.calderex.utils.Constants;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Test helper: a request through the app's network layer, waited for; a login as the seed's test user. */
public class ServerCalls {

    /**
     * Posts through NetWorkCenter to the server (an address on the built-in open host goes to the
     * server, as after the start's domain reply) and returns the reply's data; a refusal throws.
     */
    public static String post(int id, String url, HashMap<String, String> params) throws Exception {
        AppRunner.server();
        // Rewrites the built-in host prefix to the address server() stored in EXPRESS, so
        // Constants.HOST + "/x" becomes the server's base URL + "/x".
        url = url.replace(Constants.HOST, Constants.EXPRESS);
        // Slot 0 holds the reply data and slot 1 an error text. The arrays let the anonymous
        // listener write results that this method reads after the wait.
        final String[] out = new String[2];
        final boolean[] done = new boolean[1];
        NetWorkCenter.getInstance().post(id, url, params, new NetResponseListener() {
            public void onStart(int key) {
            }

            public void onSucess(int key, CommonResponseBean response, boolean isFormCache) {
                out[0] = response.getResponseData();
            }

            public void onFaild(int key, int errorCode, Exception e) {
                out[1] = "failed " + errorCode;
            }

            public void onError(int key, String msg, int code) {
                out[1] = msg;
            }

            public void onFinish(int key) {
                done[0] = true;
            }
        }, ServerCalls.class);
        // Waits up to 500 rounds of at least 20 ms each, about 10 s, for onFinish.
        for (int i = 0; i < 500 && !done[0]; i++) AppRunner.settle(20);
        // An onFaild or onError result, or no onFinish in time, fails the call; on a timeout
        // without an error, the message ends in null.
        if (out[1] != null || !done[0]) throw new AssertionError("request " + id + ": " + out[1]);
        return out[0];
    }

    /** Logs in as the seed's test account (fixed code) and keeps the login as the app does. */
    public static UserBean login() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");
        // The code request must come first; the login request then reuses the same map with the
        // fixed code added.
        post(87, Constants.GET_VERIFY_CODE, params);
        params.put("code", "123456");
        UserBean user = JSON.parseObject(post(88, Constants.GET_LOGIN, params), UserBean.class);
        LoginHelper.saveLoginState(RuntimeEnvironment.getApplication(), user);
        return user;
    }
}
