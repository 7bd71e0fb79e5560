/*
 * Tests the wheel with five items, "item0" to "item4", and seven visible rows. Its listeners log
 * "start", each one-step index change as old>new, and "finish" into events. drag() fakes a finger:
 * it moves in ten steps 10 ms apart, then holds still for 200 ms before lifting, so the gesture
 * does not fling and the wheel settles on the nearest item. Item height is taken as the wheel's
 * height divided by 7, matching setVisibleItems(7); CitiesPopupTest also uses the helper.
 */
package com.calderex.uikit.wheelpicker.widget;

import static org.junit.Assert.assertEquals;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calderex.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The wheel the pickers are made of: where it comes to rest and what its listeners hear. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    private WheelView wheel;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        wheel = new WheelView(activity);
        // Seven visible rows is what drag() assumes when it turns a count of items into pixels.
        wheel.setVisibleItems(7);
        wheel.setViewAdapter(new AbstractWheelTextAdapter(activity, R.layout.country_layout, R.id.country_name) {
            @Override
            protected CharSequence getItemText(int index) {
                return "item" + index;
            }

            @Override
            public int getItemsCount() {
                return 5;
            }
        });
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                events.add(oldValue + ">" + newValue);
            }
        });
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                events.add("start");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                events.add("finish");
            }
        });
        FrameLayout root = new FrameLayout(activity);
        // drag() reads back whatever height and width the wheel ends up with here through
        // getHeight and getWidth.
        root.addView(wheel, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        activity.setContentView(root);
        // Lets the first layout happen so the wheel has a size before any drag.
        idle();
    }

    @Test
    public void dragSettlesOnTheNearestItem() {
        // From 0, -2.3 settles on 2 because the 0.3 rounds back. From 2, +1.3 reaches 0.7 and
        // settles on 1, and from 1, -0.6 reaches 1.6 and rounds to 2. The log shows the first
        // gesture as 0>1 then 1>2, not a single 0>2.
        drag(wheel, -2.3f);
        assertEquals(2, wheel.getCurrentItem());
        drag(wheel, 1.3f);
        assertEquals(1, wheel.getCurrentItem());
        drag(wheel, -0.6f);
        assertEquals(2, wheel.getCurrentItem());
        assertEquals("[start, 0>1, 1>2, finish, start, 2>1, finish, start, 1>2, finish]", events.toString());
    }

    @Test
    public void wheelStaysWithinItsItems() {
        // From 0, -6.5 would reach 6.5 but stops at the last item, 4. setCurrentItem(-3) leaves
        // both the index and the log untouched. setCurrentItem(0) jumps there with a single 4>0
        // event and, unlike a drag, logs no start or finish.
        drag(wheel, -6.5f);
        assertEquals(4, wheel.getCurrentItem());
        wheel.setCurrentItem(-3);
        wheel.setCurrentItem(0);
        assertEquals(0, wheel.getCurrentItem());
        assertEquals("[start, 0>1, 1>2, 2>3, 3>4, finish, 4>0]", events.toString());
    }

    /**
     * Drags a wheel showing seven items by this many item heights (up when negative), holds still
     * so that it does not fling, lets go and lets it settle.
     */
    static void drag(WheelView wheel, float items) {
        // Pixels per item are height / 7; for example a 700-pixel-high wheel with items = -2.3
        // gives -230 pixels, meaning upwards.
        float distance = items * wheel.getHeight() / 7f;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // Every event of one gesture shares this downTime, as MotionEvent expects for a single
        // pointer stream.
        long start = SystemClock.uptimeMillis();
        touch(wheel, start, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves reach the full distance in even tenths, one every 10 ms of looper time.
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            touch(wheel, start, MotionEvent.ACTION_MOVE, x, y + distance * step / 10);
        }
        // Four more moves at the end position 50 ms apart, then the up. Holding still keeps the
        // gesture from ending in a fling, as the doc comment above states.
        for (int hold = 0; hold < 5; hold++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            touch(wheel, start, hold < 4 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y + distance);
        }
        // Gives the wheel one simulated second to finish settling and report finish.
        idle();
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        // The event time is read from the clock that the looper idling above advances, so
        // successive moves carry real time gaps.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
