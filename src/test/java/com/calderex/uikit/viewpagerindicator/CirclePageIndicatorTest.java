/*
 * Checks the circle indicator by drawing it onto a recording Canvas instead of the screen; Dots
 * sorts each drawCircle call by paint colour into page dots and the filled dot. setUp places the
 * indicator and a three-page ViewPager in a vertical LinearLayout and idles the main looper so
 * both get laid out. Each case then links the pager with setViewPager, calls onDraw directly and
 * compares x positions. pages(count) is shared with TabPageIndicatorTest.
 */
package com.calderex.uikit.viewpagerindicator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calderex.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The banner dots: the filled dot sits on the pager's page. */
@RunWith(RobolectricTestRunner.class)
public class CirclePageIndicatorTest {

    private Activity activity;
    private ViewPager pager;
    private CirclePageIndicator indicator;

    /** A canvas noting the x of each page dot and of the filled dot. */
    private class Dots extends Canvas {
        final List<Float> pages = new ArrayList<>();
        /**
         * Stays NaN until a circle in the fill colour is drawn, and NaN never passes the delta
         * comparison, so a draw with no filled dot fails instead of matching 0.
         */
        float filled = Float.NaN;

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            // Every circle in any other colour counts as a page dot, so the size checks below rely
            // on each page dot being drawn exactly once per onDraw.
            if (paint.getColor() == activity.getColor(R.color.widget_circle_indicator_fill)) {
                filled = cx;
            } else {
                pages.add(cx);
            }
        }
    }

    /**
     * A minimal adapter of plain empty views. getPageTitle gives "day0", "day1" and so on, which
     * TabPageIndicatorTest reads back as tab labels; it is package-private and static so that
     * class can reuse it.
     */
    static PagerAdapter pages(final int count) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "day" + position;
            }
        };
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager(activity);
        pager.setAdapter(pages(3));
        indicator = new CirclePageIndicator(activity);
        root.addView(indicator, new LinearLayout.LayoutParams(300, 20));
        root.addView(pager, new LinearLayout.LayoutParams(300, 200));
        activity.setContentView(root);
        // Runs the queued main-looper work, including layout, so the indicator has its 300-pixel
        // width before onDraw places the dots.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dots draw() {
        Dots dots = new Dots();
        indicator.onDraw(dots);
        return dots;
    }

    @Test
    public void filledDotFollowsThePage() {
        // The pager is on page 1 before setViewPager is called, so the indicator must take its
        // starting page from the pager instead of assuming 0.
        pager.setCurrentItem(1, false);
        indicator.setViewPager(pager);
        Dots dots = draw();
        assertEquals(3, dots.pages.size());
        assertEquals(dots.pages.get(1), dots.filled, 0.01f);

        // There is no further setViewPager call here: the indicator has to learn of this page
        // change from the pager itself.
        pager.setCurrentItem(2, false);
        dots = draw();
        assertEquals(dots.pages.get(2), dots.filled, 0.01f);
    }

    @Test
    public void settingThePagerAgainTakesUpItsNewAdapter() {
        indicator.setViewPager(pager);
        // The adapter is swapped after the first link. Calling setViewPager again with the same
        // pager must pick up the two-page count and put the filled dot back on page 0.
        pager.setAdapter(pages(2));
        indicator.setViewPager(pager);
        Dots dots = draw();
        assertEquals(2, dots.pages.size());
        assertEquals(dots.pages.get(0), dots.filled, 0.01f);
    }
}
