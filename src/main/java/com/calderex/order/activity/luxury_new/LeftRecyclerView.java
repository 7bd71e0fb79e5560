/*
 * A RecyclerView that holds a link to a paired RightRecycleView and a control flag, both set from
 * outside. MyBehavior reads the paired view and stops its scrolling without a null check. The
 * pairing therefore has to be set before this list scrolls inside that layout. In this code
 * isControl is only stored and returned.
 */
package com.calderex.order.activity.luxury_new;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class LeftRecyclerView extends RecyclerView {
    private RightRecycleView rightRecycleView;

    public RightRecycleView getRightRecycleView() {
        return rightRecycleView;
    }

    public void setRightRecycleView(RightRecycleView rightRecycleView) {
        this.rightRecycleView = rightRecycleView;
    }

    public boolean isControl() {
        return isControl;
    }

    public void setControl(boolean control) {
        isControl = control;
    }

    private boolean isControl;
    public LeftRecyclerView(Context context) {
        super(context);
    }

    public LeftRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
