/*
 * Draws one dot per adapter page, plus a filled dot at the page position the pager reports, so the
 * filled dot slides between dots during a drag. setViewPager moves the page listener and a data
 * observer from the old pager and adapter to the new ones. The observer re-measures and redraws
 * when the data changes, because the width depends on the page count. onPageScrolled updates the
 * position and offset on every frame, and when the pager settles to idle they snap to its current
 * item.
 */
package com.calderex.uikit.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calderex.activity.R;

/**
 * A row of dots, one per page, centred in the view. The dot of the current page is filled and
 * slides along as the pager is dragged.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 3 dp in pixels. The dot diameter and the gap between dots both equal two radii.
     */
    private final float radius;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int currentPage;
    private float pageOffset;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(getResources().getColor(R.color.widget_circle_indicator_page));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getResources().getColor(R.color.widget_circle_indicator_fill));
    }

    /**
     * Follows the pager's pages; calling it again with the same or another pager moves over to it
     * and to its current adapter.
     */
    public void setViewPager(ViewPager view) {
        // view must not be null. Only the adapter set on the pager at the time of this call is
        // observed; an adapter set later is not seen until this is called again.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        viewPager = view;
        adapter = view.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        pageOffset = 0;
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // The row width plus one pixel. With a 6 px radius and 3 pages this is 3*12 + 2*12 + 1 =
        // 61 px, plus padding. resolveSize then fits the result to the parent's measure spec.
        int wantedWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius
                + (count - 1) * radius * 2 + 1);
        int wantedHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Dots are 2 radii wide with 2 radii between them.
        float step = radius * 4;
        float rowWidth = count * 2 * radius + (count - 1) * 2 * radius;
        // The centre of the first dot, with the row centred in the padded width. For example,
        // width 100, no padding and a 60 px row give 20 + 6 = 26, so the dots sit at 26, 50 and 74
        // with a step of 24.
        float left = getPaddingLeft()
                + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, pagePaint);
        }
        // Drawn last so that it covers the page dot beneath it. Page 1 with offset 0.5 places it
        // at 26 + 1.5*24 = 62, halfway between the second and third dots.
        canvas.drawCircle(left + (currentPage + pageOffset) * step, cy, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When the pager settles, its own current item replaces the last scroll position and
        // offset, so the filled dot rests exactly on a dot.
        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
            currentPage = viewPager.getCurrentItem();
            pageOffset = 0;
            invalidate();
        }
    }
}
