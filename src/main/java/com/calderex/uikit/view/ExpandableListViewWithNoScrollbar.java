/*
 * An ExpandableListView that always measures itself at the full height of its visible group and
 * child rows. The parent's height spec is replaced in onMeasure, so the list never scrolls on its
 * own.
 */
package com.calderex.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that measures to the full height of its rows, for use inside a
 * ScrollView.
 */
public class ExpandableListViewWithNoScrollbar extends ExpandableListView {

    public ExpandableListViewWithNoScrollbar(Context context) {
        super(context);
    }

    public ExpandableListViewWithNoScrollbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can hold, with AT_MOST. The height the parent offers is
        // ignored.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
