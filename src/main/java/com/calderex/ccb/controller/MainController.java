/*
 * Routes network requests through one lazily created shared instance. get, post and postSecurity
 * each first show a loading dialog on the given Context and then pass the request to HttpXutils
 * against HostAddress.host. uploadFiles builds its URL from pichost plus the request's ACTION and
 * shows no loading dialog. Results reach the caller only through its RequestCallBack, and nothing
 * in this class hides the loading dialog.
 */
package com.calderex.ccb.controller;

import android.content.Context;

import com.calderex.ccb.constant.HostAddress;
import com.calderex.ccb.entity.BaseReq;
import com.calderex.ccb.entity.FileUploadEntity;
import com.calderex.ccb.entity.SecurityReqBody;
import com.calderex.utils.HttpXutils;
import com.calderex.utils.LoadingDialogUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import org.apache.http.client.CookieStore;

public class MainController {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile MainController controller;

    public static MainController getInstance() {
        if (controller == null) {
            synchronized (MainController.class) {
                // This second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (controller == null) {
                    controller = new MainController();
                }
            }
        }
        return controller;
    }

    public void get(Context mContext, BaseReq baseReq, RequestCallBack callBack) {
        LoadingDialogUtils.getInstance().showLoading(mContext);
        HttpXutils.getInstance().get(mContext, HostAddress.host, baseReq, callBack);
    }

    public void postSecurity(Context mContext, BaseReq baseReq, SecurityReqBody reqBody, RequestCallBack callBack) {
        LoadingDialogUtils.getInstance().showLoading(mContext);
        HttpXutils.getInstance().postEncode(mContext, HostAddress.host, baseReq, reqBody, callBack);
    }

    public void post(Context mContext, BaseReq baseReq, RequestCallBack callBack) {
        LoadingDialogUtils.getInstance().showLoading(mContext);
        HttpXutils.getInstance().post(mContext, HostAddress.host, baseReq, callBack);
    }

    public void uploadFiles(CookieStore mCookieStore, File files, BaseReq baseReq, RequestCallBack callBack) {
        // The cast throws ClassCastException unless baseReq is a FileUploadEntity. ACTION is
        // appended with no separator of its own, so pichost's trailing slash is the only one.
        String url = HostAddress.pichost + ((FileUploadEntity) baseReq).ACTION;
        HttpXutils.getInstance().uploadFiles(mCookieStore, url, files, baseReq, callBack);
    }
}
