/*
 * Drives one pay-type row through its two check styles and, after each call, reads which drawable
 * resource the check image came from. The order matters: setCheckBoxStyle(true) is called while
 * the row is still checked, so box_on is expected, and the later setChecked(false) is checked both
 * on the image and on getIsUseIcard.
 */
package com.calderex.uikit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.calderex.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pay-type row of the pay screen: its check mark shows what is picked, in the row's style. */
@RunWith(RobolectricTestRunner.class)
public class SingleViewTest {

    private SingleView row;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        row = new SingleView(activity);
        activity.setContentView(row);
    }

    private int mark() {
        ImageView check = (ImageView) row.findViewById(R.id.single_view_check);
        // Returns the resource id the current check drawable was created from, so the cases
        // compare R.drawable ids instead of bitmaps.
        return shadowOf(check.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void markShowsThePickRoundForAPayTypeAndAsABoxForTheBalance() {
        assertEquals(R.drawable.uikit_pay_check_off, mark());
        row.setPayTypeChecked(true);
        assertEquals(R.drawable.uikit_pay_check_on, mark());

        // The row is still checked from setPayTypeChecked(true), so the switch to the box style
        // should show box_on and getIsUseIcard should be true.
        row.setCheckBoxStyle(true);
        assertEquals(R.drawable.uikit_pay_box_on, mark());
        assertTrue(row.getIsUseIcard());
        row.setChecked(false);
        assertEquals(R.drawable.uikit_pay_box_off, mark());
        assertFalse(row.getIsUseIcard());
    }
}
