/*
 * Stand-in for the R class of the CCB security SDK's library (not served). Its ids are the app's
 * own, as aapt would make them for a library package.
 */
package com.ccb.esafeexptp;

public final class R {
    public static final class id {
        public static final int image = com.calderex.activity.R.id.image;
    }
}
