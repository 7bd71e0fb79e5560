/*
 * Forwards to XAuathUtil.signHttpUrl, so signing changes for both together. Its
 * UnsupportedEncodingException passes straight to the caller.
 */
package com.easemob.easeui.utils;

import android.content.Context;

import com.calderex.http.XAuathUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Signs the chat queue request the way every other request is signed.
 */
public class QueueAuathUtil {

    public static String signHttpUrl(Context context, String url, HashMap<String, String> params)
            throws UnsupportedEncodingException {
        return XAuathUtil.signHttpUrl(context, url, params);
    }
}
