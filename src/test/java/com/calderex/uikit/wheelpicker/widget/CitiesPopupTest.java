/*
 * Exercises the city and area popup with three made-up cities, where city c has c + 1 areas named
 * "Area" + c + a. open() registers a commit listener, shows the popup over a bare anchor view,
 * idles the looper and takes the content view of the latest popup window from Robolectric. The
 * Done button (editdone) then reports four strings into picked. Wheels are turned with
 * WheelViewTest.drag, so that helper's seven-row item height applies here too.
 */
package com.calderex.uikit.wheelpicker.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.calderex.activity.R;
import com.calderex.user.model.AreaBean;
import com.calderex.user.model.CitysAreaBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The city and area picker of the address editor, with its two wheels turned by touch. */
@RunWith(RobolectricTestRunner.class)
public class CitiesPopupTest {

    private Activity activity;
    private final List<CitysAreaBean> cities = new ArrayList<>();
    /**
     * The last values the commit listener received; each commit replaces them, so every assertion
     * sees only the latest press.
     */
    private String[] picked;
    private View content;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int c = 0; c < 3; c++) {
            CitysAreaBean city = new CitysAreaBean();
            city.city_id = "c" + c;
            city.name = "City" + c;
            city.areas = new ArrayList<>();
            // a <= c gives City0 one area, City1 two and City2 three, so turning the city wheel
            // changes how many areas there are.
            for (int a = 0; a <= c; a++) {
                AreaBean area = new AreaBean();
                area.area_id = "a" + c + a;
                area.name = "Area" + c + a;
                city.areas.add(area);
            }
            cities.add(city);
        }
    }

    private void open(CitiesPopup popup) {
        popup.setCommitListenr(new CitiesPopup.OnCommitListenr() {
            @Override
            public void onCommit(String cityName, String cityId, String areaName, String areaId) {
                picked = new String[]{cityName, cityId, areaName, areaId};
            }
        });
        View anchor = new View(activity);
        // Puts the anchor into the activity's window so show() is given a view that is attached.
        activity.setContentView(anchor);
        popup.show(anchor);
        idle();
        // Robolectric tracks only the most recent PopupWindow, so each open() must be followed by
        // its own clicks before the next open().
        content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void opensOnTheGivenCityOrTheFirstWhenUnknownAndReportsItsFirstArea() {
        // Index 2 opens on City2, while -1 lies outside the list and the popup is expected to fall
        // back to City0. Both report the city's first area because the area wheel was not turned.
        open(new CitiesPopup(activity, cities, 2, false));
        content.findViewById(R.id.editdone).performClick();
        assertArrayEquals(new String[]{"City2", "c2", "Area20", "a20"}, picked);

        open(new CitiesPopup(activity, cities, -1));
        content.findViewById(R.id.editdone).performClick();
        assertArrayEquals(new String[]{"City0", "c0", "Area00", "a00"}, picked);
    }

    @Test
    public void turningTheCityWheelRefillsTheAreasAndDoneReportsBoth() {
        open(new CitiesPopup(activity, cities, 0));
        WheelView cityWheel = (WheelView) content.findViewById(R.id.fisrt);
        WheelView areaWheel = (WheelView) content.findViewById(R.id.second);

        // Dragging up two item heights from City0 lands on City2. The area wheel then holds three
        // items, so dragging it up one lands on Area21.
        WheelViewTest.drag(cityWheel, -2);
        assertEquals(2, cityWheel.getCurrentItem());
        WheelViewTest.drag(areaWheel, -1);
        assertEquals(1, areaWheel.getCurrentItem());
        content.findViewById(R.id.editdone).performClick();
        assertArrayEquals(new String[]{"City2", "c2", "Area21", "a21"}, picked);
    }

    private static void idle() {
        // Advances the main looper's clock by one second, running the show and any timed work
        // queued within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
