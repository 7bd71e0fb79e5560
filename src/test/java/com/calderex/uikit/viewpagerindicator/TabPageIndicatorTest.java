/*
 * Checks the tab indicator against a three-page pager in both directions: a tap on a tab moves the
 * pager, and moving the pager moves the selected tab. The indicator's first child is read as the
 * tab row, each of its children a TextView labelled from getPageTitle. selectedTabs flattens the
 * row to a string such as "day0* day1 day2". The page listener is set on the indicator, not on the
 * pager, and selected records what the indicator passes on.
 */
package com.calderex.uikit.viewpagerindicator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The day tabs of the date picker: a tab per page, kept in step with the pager both ways. */
@RunWith(RobolectricTestRunner.class)
public class TabPageIndicatorTest {

    private ViewPager pager;
    private TabPageIndicator indicator;
    private final List<Integer> selected = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager(activity);
        pager.setAdapter(CirclePageIndicatorTest.pages(3));
        indicator = new TabPageIndicator(activity);
        root.addView(indicator, new LinearLayout.LayoutParams(300, 40));
        root.addView(pager, new LinearLayout.LayoutParams(300, 200));
        activity.setContentView(root);
        // The listener below goes to the indicator, so the cases can see that page changes are
        // forwarded through it.
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        // Lets queued layout run so the tabs exist with their starting selection before any case
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView tab(int index) {
        // Relies on the tabs sitting in the indicator's first child, one TextView per page in page
        // order.
        return (TextView) ((ViewGroup) indicator.getChildAt(0)).getChildAt(index);
    }

    private String selectedTabs() {
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) indicator.getChildAt(0)).getChildCount(); i++) {
            // Each tab becomes its label plus "*" when selected, then a space; the last space is
            // trimmed on return.
            tabs.append(tab(i).getText()).append(tab(i).isSelected() ? "*" : "").append(' ');
        }
        return tabs.toString().trim();
    }

    @Test
    public void tappingATabShowsItsPage() {
        assertEquals("day0* day1 day2", selectedTabs());
        tab(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("day0 day1 day2*", selectedTabs());
        // Holds only [2]: the listener hears the tapped page once, and nothing was reported for
        // the starting page 0.
        assertEquals("[2]", selected.toString());
    }

    @Test
    public void turningThePagerMovesTheSelectedTab() {
        pager.setCurrentItem(1);
        assertEquals("day0 day1* day2", selectedTabs());
        assertEquals("[1]", selected.toString());
    }
}
