/*
 * A LinearLayoutManager with a switch that can turn off vertical scrolling. Its constructors pass
 * straight through to LinearLayoutManager.
 */
package com.calderex.order.activity.luxury_new;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LeftLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled=true;

    public LeftLinearLayoutManager(Context context) {
        super(context);
    }

    public LeftLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LeftLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Takes effect the next time the RecyclerView asks canScrollVertically. Passing true brings
     * back the normal behavior.
     */
    public void setScrollEnbled(boolean flag) {
        this. isScrollEnabled = flag;
    }

    /**
     * Both conditions must hold, so a horizontal manager still refuses vertical scrolling while
     * the flag is true.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled&&super.canScrollVertically();
    }
}
