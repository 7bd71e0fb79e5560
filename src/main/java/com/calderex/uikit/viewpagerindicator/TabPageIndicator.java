/*
 * Builds a strip of TextView tabs from the page titles of the pager's adapter and keeps one of
 * them marked as selected. setViewPager makes the indicator the pager's page listener and rebuilds
 * the tabs. Every later selection, whether from a swipe, a tab tap or setCurrentItem, goes through
 * setTabBackground, which repaints every tab and scrolls the selected one toward the centre.
 * selectedIndex remembers the last position so the theme setters can repaint with a new colour.
 * Pager callbacks are passed on to the one listener set through setOnPageChangeListener.
 */
package com.calderex.uikit.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calderex.activity.R;

/**
 * A scrolling row of text tabs, one per page, titled by the adapter's getPageTitle. Tapping a tab
 * shows its page. The selected tab is filled with the theme colour: blue by default, the luxury
 * colour after setLuxuryDate(true), the home-wash colour after setHomeWash(true) (which wins).
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private boolean luxuryDate;
    private boolean homeWash;
    /**
     * The last position given to setTabBackground, which may be out of range. It starts at 0.
     */
    private int selectedIndex;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Few tabs share the width; many keep their own width and scroll.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLuxuryDate(boolean luxuryDate) {
        this.luxuryDate = luxuryDate;
        // Repaints at once, so the new colour shows without waiting for a page change.
        setTabBackground(selectedIndex);
    }

    public void setHomeWash(boolean homeWash) {
        this.homeWash = homeWash;
        setTabBackground(selectedIndex);
    }

    public void setViewPager(ViewPager view) {
        // view must not be null. Only the previous pager's listener is removed.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        buildTabs();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    private void buildTabs() {
        // Runs only from setViewPager, so a change to the adapter's titles or page count shows
        // only after setViewPager is called again.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Padding in pixels: at density 2.0, 10 dp and 6 dp become 20 px and 12 px.
        int padH = dp(10);
        int padV = dp(6);
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            // Titles come from the adapter, and a null title gives an empty tab.
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padH, padV, padH, padV);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Clamps the pager's item to the last tab, or to 0 when there are no tabs: with 3 tabs and
        // item 5, tab 2 is selected.
        setTabBackground(Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0)));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int item) {
        // onPageSelected also calls setTabBackground when the page actually changes. This direct
        // call repaints even when the page stays the same.
        viewPager.setCurrentItem(item);
        setTabBackground(item);
    }

    /**
     * Marks the tab at position as selected, clears the others and scrolls the selected tab into
     * view.
     */
    public void setTabBackground(int position) {
        selectedIndex = position;
        // homeWash is tested first, so it wins when both flags are on.
        int selectedColor = getResources().getColor(homeWash ? R.color.widget_theme_home_wash
                : luxuryDate ? R.color.widget_theme_luxury : R.color.widget_theme_default);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            // The cast holds because buildTabs only ever adds TextViews.
            TextView tab = (TextView) tabLayout.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setBackgroundColor(selected ? selectedColor : Color.TRANSPARENT);
            tab.setTextColor(getResources().getColor(selected ? R.color.widget_tab_selected_text
                    : R.color.widget_tab_text));
        }
        final View selectedTab = tabLayout.getChildAt(position);
        if (selectedTab != null) {
            // Posted so that the tab has been laid out first. For example, left 300 and width 100
            // in a 400 px strip scroll to 150, which centres the tab.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(selectedTab.getLeft() - (getWidth() - selectedTab.getWidth()) / 2, 0);
                }
            });
        }
    }

    private int dp(int value) {
        // Truncates toward zero, so 10 dp at density 1.5 gives 15 px and 3 dp at density 1.5 gives
        // 4 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setTabBackground(position);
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
