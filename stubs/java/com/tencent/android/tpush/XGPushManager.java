/*
 * Stand-in for Tencent push (TPNS), which no registry serves: it keeps whether the device is
 * registered and which account is bound, and delivers nothing by itself.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    private static boolean registered;
    private static String account;

    public static void registerPush(Context context) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }

    public static void upsertAccount(Context context, String userId) {
        account = userId;
    }

    public static void clearAccounts(Context context) {
        account = null;
    }

    public static String getAccount() {
        return account;
    }
}
