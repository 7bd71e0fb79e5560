/*
 * Reads the display metrics of the given context's resources, or of the system resources when no
 * context is passed. It converts using density, the number of pixels per dp.
 */
package com.calderex.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp to pixel conversion.
 */
public class DensityUtil {

    /**
     * dp to pixels, rounded to the nearest pixel: 90 dp at density 3 gives 270.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values; e.g. 1.5 dp at density 2.75 is 4.125
        // + 0.5, which casts to 4.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * dp to pixels on the system display, unrounded, for code that has no context at hand.
     */
    public static float dp2px(float dpValue) {
        return dpValue * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Screen width in pixels, e.g. 1080.
     */
    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels, e.g. 1920.
     */
    public static int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen width in dp, rounded to the nearest dp: 1080 px at density 3 gives 360.
     */
    public static int getWidthInDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Same +0.5 rounding; e.g. 1440 px at density 3.5 is 411.43, giving 411.
        return (int) (metrics.widthPixels / metrics.density + 0.5f);
    }
}
