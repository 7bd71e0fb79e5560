/*
 * Builds client details for requests: the app version, and a signed URL whose query carries
 * NetConfig's public parameters plus a sign. The sign is computed over those public parameters
 * together with the caller's parameters.
 */
package com.calderex.http;

import android.content.Context;

import com.calderex.net.NetConfig;
import com.edx.lib.utils.ApkUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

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

    /**
     * The url with the public parameters and "sign" appended as its query. The sign covers the
     * public parameters and params, as NetConfig signs every request; params themselves are left
     * for the caller to send.
     */
    public static String signHttpUrl(Context context, String url, HashMap<String, String> params)
            throws UnsupportedEncodingException {
        NetConfig config = new NetConfig(context);
        HashMap<String, String> query = config.getPublicParams();
        // A separate map is used so the sign goes onto the query without being signed itself. A
        // params key that matches a public one overrides it only in this map.
        HashMap<String, String> all = new HashMap<>(query);
        all.putAll(params);
        query.put("sign", config.getSignParam(all));

        StringBuilder sb = new StringBuilder(url);
        // "a/b" gets "?", "a/b?x=1" gets "&", and a url already ending in "?" or "&" gets nothing.
        if (url.indexOf('?') < 0) {
            sb.append('?');
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            sb.append('&');
        }
        boolean first = true;
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            // Values are UTF-8 URL-encoded but keys are not, and HashMap iteration order decides
            // the order of the pairs.
            sb.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
