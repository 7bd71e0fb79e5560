/*
 * Turns pages with a main-thread Handler that reposts one Runnable every interval. Every place
 * that posts the Runnable removes it first, so at most one turn is ever pending. startAutoScroll
 * sets the interval and the started flag. Touch handling and window attach and detach cancel or
 * repost the turn but never change that flag, so they only pause turning. In border mode
 * TO_PARENT, touch dispatch also hands drags past the first or last page back to the parent.
 */
package com.calderex.uikit.viewpagerindicator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that turns to the next page every interval, from the last page back to the first.
 * Turning pauses while a finger is on the pager and while it is off screen.
 */
public class AutoScrollViewPager extends ViewPager {

    /** A swipe past the first or last page just bounces. */
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    /** A swipe past the first or last page is left to the parent view. */
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval;
    private boolean startScroll;
    private boolean touching;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private float downX;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With no adapter or only one page nothing turns, but the Runnable still reposts
            // itself, so turning resumes once more pages arrive.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                // On the last page, for example index 4 of 5, next is 5, so the pager snaps to 0
                // without animation instead of scrolling back across every page.
                if (next >= getAdapter().getCount()) {
                    setCurrentItem(0, false);
                } else {
                    setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts turning pages every delayMillis; a running turn is restarted with the new interval.
     */
    public void startAutoScroll(int delayMillis) {
        interval = delayMillis;
        startScroll = true;
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, interval);
    }

    public void stopAutoScroll() {
        startScroll = false;
        handler.removeCallbacks(turnPage);
    }

    public boolean isStartScroll() {
        return startScroll;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A finger down cancels the pending turn. downX is kept so that border mode can
                // tell which way the finger is dragging.
                touching = true;
                downX = ev.getX();
                handler.removeCallbacks(turnPage);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Lifting the finger restarts the full interval, so a page never turns right after
                // a touch.
                if (startScroll) {
                    handler.removeCallbacks(turnPage);
                    handler.postDelayed(turnPage, interval);
                }
                break;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // This runs after the pager has handled the move, and dx > 0 means a drag to the right. A
        // rightward drag on the first page, or a leftward drag on the last page, lets the parent
        // intercept the gesture again.
        if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && getAdapter() != null && getParent() != null) {
            float dx = ev.getX() - downX;
            int current = getCurrentItem();
            if ((current == 0 && dx > 0) || (current == getAdapter().getCount() - 1 && dx < 0)) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return handled;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if turning was started and no finger is down. The removal keeps the rule of
        // a single pending turn.
        if (startScroll && !touching) {
            handler.removeCallbacks(turnPage);
            handler.postDelayed(turnPage, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached pager keeps no pending turn. startScroll stays true, so reattaching resumes
        // turning.
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
