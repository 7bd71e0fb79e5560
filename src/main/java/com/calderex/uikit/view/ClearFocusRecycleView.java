/*
 * A RecyclerView subclass whose three constructors pass their arguments straight to RecyclerView,
 * so it can be inflated from XML with or without a default style attribute.
 */
package com.calderex.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ClearFocusRecycleView extends RecyclerView {
    public ClearFocusRecycleView(Context context) {
        super(context);
    }

    public ClearFocusRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearFocusRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
