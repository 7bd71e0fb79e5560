/*
 * Turns a BaseReq into HTTP parameters by reflection and sends it through one shared
 * AsyncHttpClient. get builds its query text itself, while post, postEncode and uploadFiles go
 * through params, and all of them read the same field list from fields. Every outcome ends in fail
 * or in the handler's onSuccess, and both of them dismiss the LoadingDialogUtils dialog before
 * calling the RequestCallBack. This includes a reflection or encoding error raised before anything
 * is sent.
 */
package com.calderex.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calderex.ccb.constant.Global;
import com.calderex.ccb.entity.BaseReq;
import com.calderex.ccb.entity.SecurityReqBody;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the CCB requests of ccb.controller.MainController. Each public field of the request
 * object is one parameter: in the query string for GET, in the form for POST. The answer text
 * reaches the callback on the calling thread's looper, and the loading dialog that
 * MainController opened is closed.
 */
public class HttpXutils {
    private static HttpXutils instance;
    /**
     * One client serves every request, so a setting made on it stays in force for later get and
     * post calls. The cookie store set by uploadFiles is one such setting.
     */
    private AsyncHttpClient client = new AsyncHttpClient();

    public static synchronized HttpXutils getInstance() {
        if (instance == null) {
            instance = new HttpXutils();
        }
        return instance;
    }

    public void get(Context mContext, String url, BaseReq baseReq, RequestCallBack callBack) {
        StringBuilder query = new StringBuilder();
        try {
            // Each pair is the field name, Global.ONE_EQUAL and the encoded value, and pairs are
            // joined by Global.YU. An int field holding 3 sends "3". Primitive fields never read
            // as null, so they are always sent.
            for (Field field : fields(baseReq)) {
                if (query.length() > 0) {
                    query.append(Global.YU);
                }
                query.append(field.getName()).append(Global.ONE_EQUAL)
                        .append(URLEncoder.encode(String.valueOf(field.get(baseReq)), Global.DEFAULT_ENCORD));
            }
        } catch (IllegalAccessException | UnsupportedEncodingException e) {
            // An error here reaches the callback synchronously, on the calling thread, and no
            // request is made.
            fail(callBack, e);
            return;
        }
        // Global.WEN is appended even when no field is set, which leaves the query empty.
        client.get(mContext, url + Global.WEN + query, handler(callBack));
    }

    public void post(Context mContext, String url, BaseReq baseReq, RequestCallBack callBack) {
        try {
            client.post(mContext, url, params(baseReq), handler(callBack));
        } catch (IllegalAccessException e) {
            fail(callBack, e);
        }
    }

    /**
     * The body goes as JSON text in the request's ccbParam.
     */
    public void postEncode(Context mContext, String url, BaseReq baseReq, SecurityReqBody reqBody, RequestCallBack callBack) {
        // This writes into the caller's request object, which keeps the value afterwards. It must
        // happen before post reads the fields.
        baseReq.ccbParam = JSON.toJSONString(reqBody);
        post(mContext, url, baseReq, callBack);
    }

    /**
     * Posts the file as the form part "file" beside the request's fields, with the given cookies.
     */
    public void uploadFiles(CookieStore mCookieStore, String url, File files, BaseReq baseReq, RequestCallBack callBack) {
        try {
            RequestParams params = params(baseReq);
            // A file that can't be found throws here, so nothing is sent and fail reports the
            // error.
            params.put("file", files);
            client.setCookieStore(mCookieStore);
            client.post(url, params, handler(callBack));
        } catch (IllegalAccessException | FileNotFoundException e) {
            fail(callBack, e);
        }
    }

    private RequestParams params(BaseReq baseReq) throws IllegalAccessException {
        RequestParams params = new RequestParams();
        for (Field field : fields(baseReq)) {
            // Values go as text. A field holding null never gets here, because fields leaves it
            // out.
            params.put(field.getName(), String.valueOf(field.get(baseReq)));
        }
        return params;
    }

    /**
     * The public instance fields whose value is set.
     */
    private List<Field> fields(BaseReq baseReq) throws IllegalAccessException {
        List<Field> fields = new ArrayList<Field>();
        // getFields also returns inherited public fields, and the JDK promises no order for them,
        // so the order of the parameters should not be relied on.
        for (Field field : baseReq.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && field.get(baseReq) != null) {
                fields.add(field);
            }
        }
        return fields;
    }

    private AsyncHttpResponseHandler handler(final RequestCallBack callBack) {
        return new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                LoadingDialogUtils.getInstance().dismissLoading();
                // A missing body arrives as an empty string, never as null. Any other body is
                // decoded with the platform's default charset.
                callBack.onSuccess(new ResponseInfo<String>(statusCode, responseBody == null ? "" : new String(responseBody)));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                fail(callBack, error);
            }
        };
    }

    private void fail(RequestCallBack callBack, Throwable error) {
        LoadingDialogUtils.getInstance().dismissLoading();
        callBack.onFailure(new HttpException(error), error.getMessage());
    }
}
