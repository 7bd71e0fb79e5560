/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves: a WebView that
 * passes messages between Java and the page. The page queues its messages and signals
 * "yy://__QUEUE_MESSAGE__/"; the view then fetches the queue, which comes back as
 * "yy://return/_fetchQueue/<json array>". Each message reaches the handler it names (or the
 * default handler), and the handler's answer goes back to the page through
 * loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative('<json>');").
 * Java's callHandler/send travel the other way with a callbackId whose answer comes back in the
 * queue. BridgeWebViewClient injects the page's side (BRIDGE_JS) when a page finishes loading.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike JsBridge, which holds messages sent before a page finishes loading in a startup list and
 * sends them once it has loaded, this class dispatches every message at once, even before the
 * page's side of the bridge is injected.
 */
public class BridgeWebView extends WebView {

    static final String YY_OVERRIDE_SCHEMA = "yy://";
    static final String YY_RETURN_DATA = "yy://return/";
    static final String FETCH_QUEUE = "_fetchQueue";
    static final String JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();";
    static final String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    /** The page's side of the protocol, the mirror of this class. */
    static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var q=[],h={},cb={},uid=0,dh=null,f=document.createElement('iframe');"
            + "f.style.display='none';document.documentElement.appendChild(f);"
            + "function post(m,c){if(c){var id='cb_'+(uid++)+'_'+new Date().getTime();cb[id]=c;m.callbackId=id;}"
            + "q.push(m);f.src='yy://__QUEUE_MESSAGE__/';}"
            + "var b=window.WebViewJavascriptBridge={init:function(d){dh=d;},"
            + "send:function(d,c){post({data:d},c);},"
            + "registerHandler:function(n,fn){h[n]=fn;},"
            + "callHandler:function(n,d,c){post({handlerName:n,data:d},c);},"
            + "_fetchQueue:function(){var s=JSON.stringify(q);q=[];f.src='yy://return/_fetchQueue/'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s),r;"
            + "if(m.responseId){r=cb[m.responseId];if(r){r(m.responseData);delete cb[m.responseId];}return;}"
            + "r=m.callbackId?function(d){post({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var fn=m.handlerName?h[m.handlerName]:dh;if(fn)fn(m.data,r);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=b;"
            + "document.dispatchEvent(e);})();";

    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(generateBridgeWebViewClient());
    }

    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Calls the handler the page registered under handlerName; its answer reaches callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    /** Sends data to the page's default handler. */
    public void send(String data) {
        send(data, null);
    }

    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        Message m = new Message();
        if (!TextUtils.isEmpty(data)) {
            m.data = data;
        }
        if (responseCallback != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, responseCallback);
            m.callbackId = callbackId;
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.handlerName = handlerName;
        }
        dispatchMessage(m);
    }

    void dispatchMessage(Message m) {
        // Quoted for a JS string; '%' is written as \x25 since a javascript: URL is percent-decoded.
        String json = m.toJson().replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25");
        final String javascriptCommand = String.format(JS_HANDLE_MESSAGE_FROM_JAVA, json);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(javascriptCommand);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(javascriptCommand);
                }
            });
        }
    }

    /** Asks the page for its queued messages; they come back through handlerReturnData. */
    void flushMessageQueue() {
        responseCallbacks.put(FETCH_QUEUE, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                handleMessages(data);
            }
        });
        loadUrl(JS_FETCH_QUEUE_FROM_JAVA);
    }

    /** Takes "yy://return/<function>/<data>" and hands data to the callback kept for function. */
    void handlerReturnData(String url) {
        String rest = url.substring(YY_RETURN_DATA.length());
        int slash = rest.indexOf('/');
        String functionName = slash < 0 ? rest : rest.substring(0, slash);
        String data = slash < 0 ? null : rest.substring(slash + 1);
        CallBackFunction f = responseCallbacks.remove(functionName);
        if (f != null) {
            f.onCallBack(data);
        }
    }

    /** Handles the page's queue: answers to Java's calls, and calls to Java's handlers. */
    public void handleMessages(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<Message> list = Message.toArrayList(json);
        for (final Message m : list) {
            if (!TextUtils.isEmpty(m.responseId)) {
                CallBackFunction function = responseCallbacks.remove(m.responseId);
                if (function != null) {
                    function.onCallBack(m.responseData);
                }
                continue;
            }
            CallBackFunction responseFunction;
            if (!TextUtils.isEmpty(m.callbackId)) {
                responseFunction = new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        Message response = new Message();
                        response.responseId = m.callbackId;
                        response.responseData = data;
                        dispatchMessage(response);
                    }
                };
            } else {
                responseFunction = new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                };
            }
            BridgeHandler handler = TextUtils.isEmpty(m.handlerName) ? defaultHandler : messageHandlers.get(m.handlerName);
            if (handler != null) {
                handler.handler(m.data, responseFunction);
            }
        }
    }
}
