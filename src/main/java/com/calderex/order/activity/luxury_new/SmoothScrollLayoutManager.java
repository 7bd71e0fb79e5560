/*
 * LinearSmoothScroller whose target view always stops aligned with the start edge of the list on
 * both axes. The default picks the start or end edge from the scroll direction.
 */
package com.calderex.order.activity.luxury_new;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SmoothScrollLayoutManager extends LinearSmoothScroller {

    public SmoothScrollLayoutManager(Context context){
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
