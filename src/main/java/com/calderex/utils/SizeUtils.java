/*
 * Both methods scale by the display metrics and round by adding 0.5 before the int cast.
 */
package com.calderex.utils;

import android.content.Context;

/**
 * dp and sp to pixels for the given context's screen, rounded to the nearest pixel.
 */
public class SizeUtils {

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dpValue * density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity also follows the user's font size setting.
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
