/*
 * Holds one static Context, set by init, that show uses for short toasts, so init must run before
 * show.
 */
package com.calderex.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static Context context;

    public static void init(Context context) {
        ToastUtil.context = context;
    }

    public static void show(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

}
