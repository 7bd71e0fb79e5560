/*
 * Persists a logged-in user's identity and session in shared preferences, checks whether that
 * session is still within its lifetime, and copies it into WebView cookies. saveLoginState writes
 * the full record and stamps the save time. updateSession rewrites only the session fields.
 * removeLoginState resets the same keys to empty or zero. isNeeUpdateSession and synCookie read
 * these keys back, so they reflect whatever was written last.
 */
package com.calderex.user.login;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSONObject;
import com.calderex.activity.CalderexApplication;
import com.calderex.user.model.UserBean;
import com.calderex.utils.Constants;
import com.calderex.utils.KeepingData;
import com.edx.lib.utils.ApkUtil;
import com.edx.lib.utils.SPUtil;

public class LoginHelper {
    /**
     * SESSION_TIME is stamped with the current milliseconds so that isNeeUpdateSession measures
     * the lifetime from this save.
     */
    public static synchronized void saveLoginState(Context context, UserBean bean) {
        CalderexApplication.upsertAccounts(bean.getUser_id());
        SPUtil.saveData(context, "Is_Logined", true);
        SPUtil.saveData(context, "User_Access_Token", bean.getUser_token());
        SPUtil.saveData(context, "User_Id", bean.getUser_id());
        SPUtil.saveData(context, "User_Phone_Num", bean.getTel());
        SPUtil.saveData(context, "open_session_id", bean.getOpen_session_id());
        SPUtil.saveData(context, "session_expired", bean.getSession_expired());
        SPUtil.saveData(context, KeepingData.SESSION_TIME, System.currentTimeMillis());
    }

    /**
     * Returns true only while logged in, with a stored time and a nonzero lifetime in seconds that
     * has not yet run out; e.g. saved at T with session_expired 3600 gives true until T +
     * 3,600,000 ms.
     */
    public static boolean isNeeUpdateSession(Context context) {
        boolean isLogined = (boolean) SPUtil.getData(context, "Is_Logined", false);
        long sessionTime = 0;
        try {
            // Any exception from reading or casting the stored time is caught and leaves
            // sessionTime at 0, which forces a false result.
            if (SPUtil.hasData(context, KeepingData.SESSION_TIME))
                sessionTime = (long) SPUtil.getData(context, KeepingData.SESSION_TIME, (long) 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int session_expired = (int) SPUtil.getData(context, "session_expired", 0);
        // Multiplying by 1000L does the seconds-to-milliseconds step in long arithmetic, so large
        // lifetimes cannot overflow int.
        return isLogined && sessionTime > 0 && session_expired != 0 && sessionTime + session_expired * 1000L > System.currentTimeMillis();
    }

    /**
     * Also clears IS_EVIP, which saveLoginState never sets; SESSION_TIME is written as 0L so it
     * stays a long for the cast in isNeeUpdateSession.
     */
    public static synchronized void removeLoginState(Context context) {
        CalderexApplication.clearAccounts();
        SPUtil.saveData(context, "Is_Logined", false);
        SPUtil.saveData(context, KeepingData.IS_EVIP, false);
        SPUtil.saveData(context, "User_Access_Token", "");
        SPUtil.saveData(context, "User_Id", "");
        SPUtil.saveData(context, "User_Phone_Num", "");
        SPUtil.saveData(context, "open_session_id", "");
        SPUtil.saveData(context, "session_expired", 0);
        SPUtil.saveData(context, KeepingData.SESSION_TIME, 0L);
    }

    /**
     * Wipes all WebView cookies and then sets two: the stored session id with "_3" appended, and a
     * JSON of common client parameters.
     */
    public synchronized static void synCookie(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Older platforms need CookieSyncManager created before cookies are removed; newer ones
        // remove asynchronously with no callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().startSync();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
        } else {
            cookieManager.removeAllCookies(null);
            cookieManager.removeSessionCookies(null);
        }
        // The cookie URL drops the first character of Constants.DoMain, while the domain attribute
        // keeps the full value.
        String domain = Constants.DoMain.substring(1);
        String sessionId = (String) SPUtil.getData(context, "open_session_id", "");
        // Falls back to 129600 when no lifetime is stored; both cookies get this value as their
        // expire attribute.
        int sessionExpired = (int) SPUtil.getData(context, "session_expired", 129600);
        String value = "session=" + String.format("%s", sessionId + "_3");
        value += String.format(";domain=%s", Constants.DoMain);
        value += String.format(";path=%s", "/");
        value += String.format(";expire=%s", sessionExpired);
        cookieManager.setCookie(domain, value);
        JSONObject json = new JSONObject();
        json.put("city_id", SPUtil.getData(context, "User_Home_City_Id", "1"));
        json.put("app_key", "app_client");
        json.put("client_name", "android_client");
        json.put("mark", SPUtil.getData(context, "Mark_Flag", "Default"));
        json.put("version", ApkUtil.getAppVersionName(context));
        json.put("user_type", 3);
        json.put("base_url", Constants.CLIENT);
        json.put("open_session_id", SPUtil.getData(context, "open_session_id", ""));
        json.put("user_id", SPUtil.getData(context, "User_Id", ""));
        String commParams = "open_common_params=" + json.toJSONString();
        commParams += String.format(";domain=%s", Constants.DoMain);
        commParams += String.format(";path=%s", "/");
        commParams += String.format(";expire=%s", sessionExpired);
        cookieManager.setCookie(domain, commParams);
        // Syncing or flushing writes the new cookies out to persistent storage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * Unlike saveLoginState, this leaves the login flag, token, user id and phone number as they
     * were.
     */
    public static void updateSession(Context context, UserBean bean) {
        CalderexApplication.upsertAccounts(bean.getUser_id());
        SPUtil.saveData(context, "open_session_id", bean.getOpen_session_id());
        SPUtil.saveData(context, "session_expired", bean.getSession_expired());
        SPUtil.saveData(context, KeepingData.SESSION_TIME, System.currentTimeMillis());
    }
}
