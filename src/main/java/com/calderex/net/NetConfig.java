/*
 * Supplies the shared network configuration: the response bean type, the public parameters
 * attached to each request, headers, transport, caching, timeout and thread settings, and an MD5
 * request signature. getPublicParams builds its map from values stored through SPUtil.
 * getSignParam signs a parameter map by adding a key from the native library loaded in the static
 * initializer and, when the map has user_id, the stored access token. The constructor's Context is
 * the state shared by parameter building, signing and token lookup.
 */
package com.calderex.net;

import android.content.Context;

import com.calderex.lib.net.CommonResponseBean;
import com.calderex.lib.net.NetCommonConfigInterface;
import com.calderex.lib.net.NetType;
import com.calderex.utils.Constants;
import com.calderex.utils.DateUtil;
import com.edx.lib.utils.ApkUtil;
import com.edx.lib.utils.SPUtil;
import com.edx.lib.utils.SecretUtil;
import com.yolanda.nohttp.rest.CacheMode;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

public class NetConfig implements NetCommonConfigInterface {
    private HashMap<String, String> headers = new HashMap<>();
    private Context mContext;

    static {
        System.loadLibrary("SecretKey");
    }


    public NetConfig(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Class<? extends CommonResponseBean> getCommonResponseClass() {
        return HttpCommonBean.class;
    }

    @Override
    public HashMap<String, String> getPublicParams() {
        HashMap<String, String> params = new HashMap<>();
        // Stored preferences are read again on every call, so changes to mark, home city or login
        // state apply to the next request without rebuilding this object.
        String mark_flag = (String) SPUtil.getData(mContext, "Mark_Flag", "Default");
        String user_home_city_id = (String) SPUtil.getData(mContext, "User_Home_City_Id", "1");
        boolean is_give_city_id = (boolean) SPUtil.getData(mContext, "Is_Give_City_Id", true);
        params.put("app_key", "app_client");
        params.put("version", ApkUtil.getAppVersionName(mContext));
        params.put("user_type", "3");
        params.put("express_version", "1.0");
        params.put("client_type", "3");
        params.put("client_id", "3");
        params.put("mark", mark_flag);
        /******************
         * 是否需要City_Id,true需要，false不需要，默认true
         ******************/
        if (is_give_city_id && Constants.ISNEEDCITYID) {
            params.put("city_id", user_home_city_id);
        } else {
            Constants.ISNEEDCITYID = true;
        }

        // user_id and uid carry the same stored id and are added only when logged in with a
        // non-empty id, which also decides whether getSignParam appends the access token.
        if ((boolean) SPUtil.getData(mContext, "Is_Logined", false)) {
            if (!"".equals(SPUtil.getData(mContext, "User_Id", ""))) {
                params.put("user_id", (String) SPUtil.getData(mContext, "User_Id", ""));
                params.put("uid", (String) SPUtil.getData(mContext, "User_Id", ""));
            }
        }
        params.put("ts", String.valueOf(DateUtil.getTimestamp()));
        return params;
    }

    @Override
    public HashMap<String, String> getPublicHeads() {
        HashMap<String, String> heads = new HashMap<>();
        heads.put("Cache-Control", "no-cache");
        heads.put("Cache-Control", "no-store");
        return heads;

    }

    @Override
    public String getSignParam(HashMap<String, String> params) {
        List<String> keys = new ArrayList<String>();
        for (String key : params.keySet()) {
            if (params.get(key) != null) {
                keys.add(key + "=" + params.get(key));
            }
        }
        Collections.sort(keys);

        StringBuilder sb = new StringBuilder();
        for (String item : keys) {
            sb.append(item);
            sb.append("&");
        }
        // Removes the trailing "&" left by the loop above.
        sb = new StringBuilder(sb.substring(0, sb.length() - 1));
        sb.append(getNetKey());
        // Only maps containing user_id get the token appended, so a missing token adds an empty
        // string rather than failing.
        if (params.containsKey("user_id")) {
            String access_token = getUserAccessToken(mContext);
            sb.append(access_token);
        }
        return SecretUtil.MD5Encode(sb.toString());
    }

    @Override
    public boolean IsUseHttps() {
        return true;
    }

    @Override
    public NetType getNetType() {
        return NetType.NOHTTP;
    }


    @Override
    public CacheMode getDefaultCacheMode() {
        return CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
    }

    @Override
    public int getConnectTimeout() {
        // Connect and read timeouts are both 200,000.
        return 200 * 1000;
    }

    @Override
    public int getReadTimeout() {
        return 200 * 1000;
    }

    @Override
    public int getThreadSize() {
        return 5;
    }

    @Override
    public boolean isShowLog() {
        return false;
    }

    /**
     * Static so the token can be read with any Context; returns an empty string when none is
     * stored.
     */
    public static String getUserAccessToken(Context context) {
        return (String) SPUtil.getData(context, "User_Access_Token", "");
    }

    private String getUserIp() {
        String result = "null";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        result = inetAddress.getHostAddress().toString();
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Implemented in the SecretKey library loaded above.
     */
    public static native String getNetKey();
}
