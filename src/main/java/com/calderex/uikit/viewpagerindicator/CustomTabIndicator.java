/*
 * Shows a strip of tabs in a scroll view. setViewPager asks the adapter for one view per page,
 * lays the views out with equal weight and makes each one a click target that sets the pager's
 * page. The indicator is the pager's page listener: on each page selection it marks the matching
 * tab selected and scrolls it toward the centre. It then passes every pager callback on to the
 * single listener set through setOnPageChangeListener.
 */
package com.calderex.uikit.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tabs whose views come from the pager's CustomTabIndicatorAdapter. The tab of
 * the current page is setSelected(true), so tab views style themselves with state lists; tapping a
 * tab shows its page.
 */
public class CustomTabIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public CustomTabIndicator(Context context) {
        this(context, null);
    }

    public CustomTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the inner row to at least the scroll view's width, so the
        // weighted tabs share that width.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per page of the pager, whose adapter must be a CustomTabIndicatorAdapter, and
     * selects the tab at initialPosition.
     */
    public void setViewPager(ViewPager view, int initialPosition) {
        // The old pager's listener is removed, so calling this again leaves no stale callbacks.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            // The cast throws ClassCastException if the adapter does not implement
            // CustomTabIndicatorAdapter. A returned view that still has another parent makes
            // addView throw.
            View tab = ((CustomTabIndicatorAdapter) adapter).getTabItem(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        selectTab(initialPosition);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            // An out-of-range position selects no tab, and getChildAt then returns null, so
            // nothing scrolls.
            tabLayout.getChildAt(i).setSelected(i == position);
        }
        final View selectedTab = tabLayout.getChildAt(position);
        if (selectedTab != null) {
            // The scroll is posted so that it runs after layout, when the tab's left edge and
            // width are known. It centres the tab: left 300 and width 100 in a 400 px view scroll
            // to 300 - 150 = 150.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(selectedTab.getLeft() - (getWidth() - selectedTab.getWidth()) / 2, 0);
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
