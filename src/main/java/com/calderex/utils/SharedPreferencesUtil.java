/*
 * Both methods forward to SPUtil unchanged.
 */
package com.calderex.utils;

import android.content.Context;

import com.edx.lib.utils.SPUtil;

/**
 * The older screens' name for the kept values: the same store as SPUtil, so both read and write
 * the same keys. Values are typed by the default value given to getData.
 */
public class SharedPreferencesUtil {

    public static void saveData(Context context, String key, Object data) {
        SPUtil.saveData(context, key, data);
    }

    /**
     * The caller casts the result to the type of defValue.
     */
    public static Object getData(Context context, String key, Object defValue) {
        return SPUtil.getData(context, key, defValue);
    }
}
