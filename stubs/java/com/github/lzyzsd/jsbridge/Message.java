/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge): one bridge message and its JSON form, as the
 * page's side and BridgeWebView exchange them.
 */
package com.github.lzyzsd.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Message {

    String callbackId;
    String responseId;
    String responseData;
    String data;
    String handlerName;

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("callbackId", callbackId);
            object.put("responseId", responseId);
            object.put("responseData", responseData);
            object.put("data", data);
            object.put("handlerName", handlerName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }

    /** Reads a JSON array of messages (the page's queue); a message's data may be text or JSON. */
    public static List<Message> toArrayList(String json) {
        List<Message> list = new ArrayList<Message>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Message m = new Message();
                m.callbackId = text(object, "callbackId");
                m.responseId = text(object, "responseId");
                m.responseData = text(object, "responseData");
                m.data = text(object, "data");
                m.handlerName = text(object, "handlerName");
                list.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static String text(JSONObject object, String key) {
        return object.isNull(key) ? null : object.opt(key).toString();
    }
}
