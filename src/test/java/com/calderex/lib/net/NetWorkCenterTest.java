package com.calderex.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.calderex.AppRunner;
import com.calderex.net.NetConfig;
import com.calderex.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Requests through NetWorkCenter, NohttpProxy and CommonResponseListener to the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkCenterTest {

    /** Constants reads the server's address when first loaded, so the server comes first. */
    @Before
    public void startServer() throws Exception {
        AppRunner.server();
    }

    static class Recorder implements NetResponseListener {
        String data, error;
        int code;
        boolean finished;

        public void onStart(int key) {
        }

        public void onSucess(int key, CommonResponseBean response, boolean isFormCache) {
            data = response.getResponseData();
        }

        public void onFaild(int key, int errorCode, Exception e) {
            error = "failed " + errorCode;
        }

        public void onError(int key, String msg, int code) {
            error = msg;
            this.code = code;
        }

        public void onFinish(int key) {
            finished = true;
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 500 && !finished; i++) AppRunner.settle(20);
        }
    }

    @Test
    public void domainRequestComesBackParsed() throws Exception {
        String base = AppRunner.server().baseUrl();
        Recorder recorder = new Recorder();
        NetWorkCenter.getInstance().get(137, Constants.GET_DOMAIN, new HashMap<String, String>(), recorder, this);
        recorder.await();
        assertNull(recorder.error);
        assertEquals(base, JSON.parseObject(recorder.data).getString("open"));
    }

    @Test
    public void refusalGoesToOnErrorWithTheServersMessage() throws Exception {
        AppRunner.server();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", "13900000000");
        params.put("code", "000000");
        Recorder recorder = new Recorder();
        NetWorkCenter.getInstance().post(88, Constants.EXPRESS + "/client/v5/bind_user", params, recorder, this);
        recorder.await();
        assertNull(recorder.data);
        assertEquals("验证码已失效，请重新获取", recorder.error);
        assertEquals(403, recorder.code);
    }

    @Test
    public void callerValuesOverridePublicParamsAndTheWholeIsSigned() {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_key", "mine");
        params.put("order_id", "5");
        HashMap<String, String> sent = NetWorkCenter.getInstance().packageParams(params);
        assertEquals("mine", sent.get("app_key"));
        assertEquals("3", sent.get("client_type"));
        assertEquals("5", sent.get("order_id"));
        String sign = sent.remove("sign");
        assertEquals(new NetConfig(RuntimeEnvironment.getApplication()).getSignParam(sent), sign);
    }
}
