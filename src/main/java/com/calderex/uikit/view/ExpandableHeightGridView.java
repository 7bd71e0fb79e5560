/*
 * A GridView that can be switched to measure itself at the height of all its rows instead of
 * scrolling. setExpanded stores the flag and asks for a new layout, and onMeasure then swaps in a
 * very large AT_MOST height for the parent's height.
 */
package com.calderex.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once setExpanded(true) is called, measures to the full height of all its
 * rows, for use inside a ScrollView.
 */
public class ExpandableHeightGridView extends GridView {

    private boolean expanded = false;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // A new layout is requested so the change of height takes effect without waiting for
        // another change.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // A MeasureSpec keeps its size in the low 30 bits, so Integer.MAX_VALUE shifted right
            // by 2 is the largest size that fits. AT_MOST with that size lets the grid measure
            // every row.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
