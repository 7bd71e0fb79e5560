package com.calderex.http;

import android.content.Context;

import com.edx.lib.utils.ApkUtil;

/**
 * Client details sent beside requests and chat messages.
 */
public class XAuathUtil {

    /**
     * The app's version name, "" when the package manager does not know it.
     */
    public static String getAppVersion(Context context) {
        return ApkUtil.getAppVersionName(context);
    }
}
