/*
 * A ViewPager whose intercept and touch handlers catch IllegalArgumentException from ViewPager and
 * report the event as not handled. Every other exception, and every normal result, passes through
 * unchanged.
 */
package com.calderex.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager for zoomable pages: a multi-touch gesture a page hands back can leave the pager
 * with a pointer index it no longer has, which ViewPager answers with an
 * IllegalArgumentException; such events are dropped instead.
 */
public class FixedViewPager extends ViewPager {

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not take the gesture away from the page.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The event is reported as not consumed, and the pager's state is left as it was after
            // the failed call.
            return false;
        }
    }
}
