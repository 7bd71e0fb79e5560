package com.github.lzyzsd.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.calderex.web.EDXWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/** A page's call reaches the Java handler it names, and the handler's answer reaches the page's callback. */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    @Test
    public void pageCallReachesHandlerAndAnswerReachesThePage() throws Exception {
        EDXWebView view = new EDXWebView(RuntimeEnvironment.getApplication());
        final String[] received = new String[1];
        view.registerHandler("getCommonParams", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                received[0] = data;
                function.onCallBack("{\"city_id\":\"1\"}");
            }
        });
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();

        // The page queues its call and signals; the view asks for the queue.
        assertTrue(client.shouldOverrideUrlLoading(view, "yy://__QUEUE_MESSAGE__/"));
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf(view).getLastLoadedUrl());

        JSONObject call = new JSONObject().put("handlerName", "getCommonParams").put("data", "{\"k\":1}").put("callbackId", "cb_1_1");
        String queue = new JSONArray().put(call).toString();
        assertTrue(client.shouldOverrideUrlLoading(view, "yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8").replace("+", "%20")));
        assertEquals("{\"k\":1}", received[0]);

        String loaded = shadowOf(view).getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        assertTrue(loaded, loaded.startsWith(prefix));
        JSONObject answer = new JSONObject(loaded.substring(prefix.length(), loaded.length() - 3).replace("\\\\", "\\"));
        assertEquals("cb_1_1", answer.getString("responseId"));
        assertEquals("{\"city_id\":\"1\"}", answer.getString("responseData"));
    }
}
