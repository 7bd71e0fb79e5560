/*
 * Builds a three-row SwipeMenuListView with the menu from Swipemenucreater, and records
 * menu-button clicks and row clicks into one list as strings. Gestures are synthetic MotionEvents
 * dispatched to the list, and each gesture is followed by 500 ms of main-looper time. The tests
 * compare the swiped row's scrollX, which is how far its menu is showing, with the expected menu
 * width.
 */
package com.calderex.uikit.swipemenu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The address list: a row swiped left shows the app's menu; its button reports the row to delete. */
@RunWith(RobolectricTestRunner.class)
public class SwipeMenuListViewTest {

    private SwipeMenuListView list;
    private int menuWidth;
    /**
     * Menu clicks are recorded as "menu position/index" and row clicks as "row position", so one
     * list checks both the kind and the order of clicks.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new SwipeMenuListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("home", "office", "school")));
        list.setMenuCreator(new Swipemenucreater(activity).getswipemenucreater());
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                events.add("menu " + position + "/" + index);
                return false;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                events.add("row " + position);
            }
        });
        activity.setContentView(list);
        idle();
        // The expected open width is 90 dp in pixels: 90 at density 1.0, 180 at density 2.0.
        menuWidth = (int) (90 * activity.getResources().getDisplayMetrics().density);
    }

    @Test
    public void swipeOpensTheMenuAndItsButtonReportsRowAndIndex() {
        View row = list.getChildAt(1);
        swipeLeft(row, menuWidth);
        // A full swipe leaves the row scrolled by exactly the menu width.
        assertEquals(menuWidth, row.getScrollX());

        // The tap lands in the middle of the button at the list's right edge. It records row 1,
        // button 0, and the row closes afterwards.
        tap(list.getWidth() - menuWidth / 2, centre(row));
        assertEquals(Arrays.asList("menu 1/0"), events);
        assertEquals(0, row.getScrollX());
    }

    @Test
    public void shortSwipeSpringsBackAndATapWhileOpenOnlyCloses() {
        View row = list.getChildAt(1);
        // A swipe of a third of the width lets the row return to scroll 0 instead of staying open.
        swipeLeft(row, menuWidth / 3);
        assertEquals(0, row.getScrollX());

        swipeLeft(row, menuWidth);
        // x = 20 is on the row's left, away from the open menu. That tap only closes the row and
        // records nothing.
        tap(20, centre(row));
        assertEquals(0, row.getScrollX());
        assertTrue(events.isEmpty());

        // With the row closed, the same tap now counts as a row click.
        tap(20, centre(row));
        assertEquals(Arrays.asList("row 1"), events);
    }

    private int centre(View row) {
        return row.getTop() + row.getHeight() / 2;
    }

    private void swipeLeft(View row, int distance) {
        // The swipe starts 10 px inside the right edge and moves left in ten equal steps. For
        // distance 180 the moves are at x-18, x-36 and so on to x-180, and the UP event comes at
        // the end point.
        int x = list.getWidth() - 10;
        int y = centre(row);
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            touch(MotionEvent.ACTION_MOVE, x - distance * step / 10, y);
        }
        touch(MotionEvent.ACTION_UP, x - distance, y);
        idle();
    }

    private void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        idle();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle() {
        // 500 ms of looper time lets scroll animations run to their end before scrollX is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
