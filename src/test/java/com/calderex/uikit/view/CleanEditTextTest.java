/*
 * Puts two CleanEditText fields in a vertical layout, the first 300 px wide, and reads each
 * field's right compound drawable as its clear mark. The tests set text with and without focus and
 * tap near the left and right ends of the focused field, checking the text and the mark after each
 * step.
 */
package com.calderex.uikit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The phone, code and address fields: a clear mark at the right end while there is text. */
@RunWith(RobolectricTestRunner.class)
public class CleanEditTextTest {

    private CleanEditText field;
    /**
     * This second field never gets focus, which shows the mark depends on focus and not only on
     * having text.
     */
    private CleanEditText other;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        field = new CleanEditText(activity);
        other = new CleanEditText(activity);
        // A fixed width of 300 keeps the field's right end at a known place for the taps.
        root.addView(field, new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(other);
        activity.setContentView(root);
        // Idling runs the layout pass, so getWidth and getHeight are set before any tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object mark(CleanEditText edit) {
        // Index 2 of getCompoundDrawables is the right drawable, in the order left, top, right,
        // bottom.
        return edit.getCompoundDrawables()[2];
    }

    @Test
    public void markShowsWhileTheFocusedFieldHasText() {
        field.requestFocus();
        field.setText("138");
        // The unfocused field gets text too, and its mark must still stay null.
        other.setText("filled in by the screen");
        assertNotNull(mark(field));
        assertNull(mark(other));

        field.setText("");
        assertNull(mark(field));
        // Calling showCleanLogo on an empty field still leaves no mark.
        field.showCleanLogo();
        assertNull(mark(field));
    }

    @Test
    public void tappingTheMarkClearsTheFieldAndTappingTheTextDoesNot() {
        field.requestFocus();
        field.setText("13800000000");
        // x = 20 falls in the text, far from the mark, so the text stays.
        tap(20);
        assertEquals("13800000000", field.getText().toString());

        // Lands two pixels inside the right padding edge, where the right drawable is drawn. For
        // example, width 300 with padding 10 gives x = 288.
        tap(field.getWidth() - field.getPaddingRight() - 2);
        assertEquals("", field.getText().toString());
        assertNull(mark(field));
    }

    private void tap(float x) {
        float y = field.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The UP event comes 50 ms after DOWN, which makes a short tap.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        field.dispatchTouchEvent(down);
        field.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Idling runs anything the touch handling posted before the assertions read the field.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
