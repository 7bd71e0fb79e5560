/*
 * RecyclerView subclass that adds three pieces of state, each behind a getter and setter: a
 * LeftRecyclerView reference and the flags isNeedScroll and isControl. It adds no drawing, layout
 * or scrolling of its own, so what the flags mean depends on the code that sets and reads them.
 */
package com.calderex.order.activity.luxury_new;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RightRecycleView extends RecyclerView {

    private LeftRecyclerView leftRecyclerView;
    /**
     * False until setNeedScroll is called.
     */
    private boolean isNeedScroll;

    public LeftRecyclerView getLeftRecyclerView() {
        return leftRecyclerView;
    }
public void setLeftRecyclerView(LeftRecyclerView leftRecyclerView) {
        this.leftRecyclerView = leftRecyclerView;
    }

 /**
  * False until setControl is called.
  */
 private boolean isControl;

    public boolean isControl() {
        return isControl;
    }

    public void setControl(boolean control) {
        isControl = control;
    }

    public RightRecycleView(Context context) {
        super(context);
    }

    /**
     * The layout inflater uses this constructor when the view is declared in an XML layout.
     */
    public RightRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RightRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public boolean isNeedScroll() {
        return isNeedScroll;
    }

    public void setNeedScroll(boolean needScroll) {
        isNeedScroll = needScroll;
    }
}
