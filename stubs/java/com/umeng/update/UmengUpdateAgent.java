/*
 * Stand-in for Umeng's app update agent (not served; the app's own update check is
 * C.GET_UPDATE_INFO): it finds no update, so no dialog is shown and the listener is never called.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
    }

    public static void update(Context context) {
    }

    public static void forceUpdate(Context context) {
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
    }
}
