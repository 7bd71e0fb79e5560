/*
 * A RecyclerView with no added behaviour. SnappingSwipingViewBuilder gives it its horizontal
 * layout, item margins and snap helper. The constructor with attributes lets the view be declared
 * in a layout file.
 */
package com.calderex.uikit.snappingrecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list that comes to rest on an item rather than between two. Built by
 * SnappingSwipingViewBuilder.
 */
public class SnappyRecyclerView extends RecyclerView {

    public SnappyRecyclerView(Context context) {
        super(context);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
