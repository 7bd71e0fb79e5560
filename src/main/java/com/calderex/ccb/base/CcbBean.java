/*
 * A one-field bean whose boolean defaults to false, so the entry stays hidden until set.
 */
package com.calderex.ccb.base;

/**
 * The answer to request 140 (CCB direct sales): whether the Mine tab shows the entry.
 */
public class CcbBean {
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
