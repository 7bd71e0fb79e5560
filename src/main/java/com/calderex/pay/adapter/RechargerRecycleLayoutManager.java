/*
 * Grid layout manager for the recharge lists that clears focus from whatever view inside the
 * RecyclerView holds it before the grid processes item removals. The constructors only forward to
 * GridLayoutManager.
 */
package com.calderex.pay.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RechargerRecycleLayoutManager extends GridLayoutManager {

    public RechargerRecycleLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RechargerRecycleLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public RechargerRecycleLayoutManager(Context context, int spanCount, int orientation,
                                         boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        // Focus is cleared before calling super, so the grid handles the removal with no focused
        // view left inside the list.
        if (recyclerView.findFocus() != null)
            recyclerView.findFocus().clearFocus();
        super.onItemsRemoved(recyclerView, positionStart, itemCount);
    }
}
