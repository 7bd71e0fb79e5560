/*
 * Draws a filled rectangle one page-share wide, placed by the page index and drag offset the pager
 * reports. When fading is on, a Runnable is posted once the pager is idle, and after its delay it
 * animates the paint's alpha down to 0. Any scroll cancels both the pending Runnable and a running
 * fade and restores full alpha. setFades resets the same pieces, so turning fading on starts the
 * delayed fade even without a scroll.
 */
package com.calderex.uikit.viewpagerindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calderex.activity.R;

/**
 * A bar under the current page's share of the width (a third of it with three pages), sliding
 * along as the pager is dragged. When fading is on, the bar fades out once the pager has settled
 * and comes back on the next scroll.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Both in milliseconds: the wait after settling before the fade starts, then the length of the
     * fade itself.
     */
    private static final long FADE_DELAY_MS = 300;
    private static final long FADE_LENGTH_MS = 400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;
    private float pageOffset;
    private boolean fades = true;
    private ValueAnimator fadeAnimator;

    private final Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            // A run with fading off leaves the bar fully visible.
            if (!fades) {
                return;
            }
            // Starts from the current alpha rather than from 255, so the bar does not jump if its
            // alpha was already lower.
            fadeAnimator = ValueAnimator.ofInt(paint.getAlpha(), 0);
            fadeAnimator.setDuration(FADE_LENGTH_MS);
            fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    paint.setAlpha((Integer) animation.getAnimatedValue());
                    invalidate();
                }
            });
            fadeAnimator.start();
        }
    };

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.widget_underline_indicator));
    }

    public void setFades(boolean fades) {
        this.fades = fades;
        removeCallbacks(fadeRunnable);
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        // Sets full opacity whatever the new setting, so turning fading off never leaves a
        // half-faded bar.
        paint.setAlpha(255);
        if (fades) {
            postDelayed(fadeRunnable, FADE_DELAY_MS);
        }
        invalidate();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // initialPosition is used until the pager reports its first scroll. view must not be null.
        currentPage = initialPosition;
        pageOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Each page gets an equal share of the padded width: 300 px over 3 pages is 100 px each,
        // and page 1 with offset 0.5 starts the bar at 150.
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (currentPage + pageOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(),
                paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        if (fades) {
            removeCallbacks(fadeRunnable);
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            }
            // Every scroll frame brings the bar back to full opacity and cancels any pending or
            // running fade.
            paint.setAlpha(255);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && fades) {
            // A fade is scheduled only when fading is on, and the next scroll cancels it.
            postDelayed(fadeRunnable, FADE_DELAY_MS);
        }
    }
}
