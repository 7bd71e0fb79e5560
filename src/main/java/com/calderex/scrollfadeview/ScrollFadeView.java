/*
 * ObservableScrollView that owns a MyCustomActionBarHelper bound to itself and forwards its
 * setters to it. A caller sets the header, content and action bar on this view and then calls
 * creatView to build the fading layout. Every constructor calls init, so the helper exists before
 * any setter runs.
 */
package com.calderex.scrollfadeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScrollFadeView extends ObservableScrollView {
    private MyCustomActionBarHelper mFadingActionBarHelper;

    public ScrollFadeView(Context context) {
        super(context);
        init(context);
    }

    public ScrollFadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollFadeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context ctx) {
        mFadingActionBarHelper = new MyCustomActionBarHelper(ctx, this);

    }

    public void setHeadView(View headview) {
        mFadingActionBarHelper.setHeadView(headview);
    }

    public void setContentView(View view) {
        mFadingActionBarHelper.setContentView(view);
    }

    public void creatView() {
        mFadingActionBarHelper.createView(getContext());
    }

    public void setActionBarView(View view) {
        mFadingActionBarHelper.setCustomActionBar(view);
    }

    public void setOnScrollOverHeadListener(ScrollOverHeadListener l) {
        mFadingActionBarHelper.setmScrollOverHeadListener(l);
    }

    /**
     * The argument goes on as a colour resource id, which the helper resolves itself.
     */
    public void setBarbackgroundColor(int color) {
        mFadingActionBarHelper.setBarBackGroundColor(color);
    }

}
