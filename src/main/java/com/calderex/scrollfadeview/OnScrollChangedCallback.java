/*
 * Receives new scroll offsets; the fade helper uses only the second value.
 */
package com.calderex.scrollfadeview;

public interface OnScrollChangedCallback {
    public void onScroll(int l, int t);

}
