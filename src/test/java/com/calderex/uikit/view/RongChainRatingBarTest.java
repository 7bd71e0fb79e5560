/*
 * Checks the five-mark rating bar under Robolectric: each case builds the bar in a fresh activity,
 * taps marks with performClick, and reads the result three ways. Those are getFaceIndex, the
 * drawable each mark image was created from, and the values the bar passed to its listener,
 * collected in heard. setUp registers the listener before any tap, so every report lands in heard.
 */
package com.calderex.uikit.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.calderex.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rating rows of the appraisal screens: a tap on the n-th mark rates n. */
@RunWith(RobolectricTestRunner.class)
public class RongChainRatingBarTest {

    /**
     * Mark ids in display order; marks() reads them in this order, so the i-th character of its
     * result is the i-th mark.
     */
    private static final int[] FACES = {R.id.rating_bar_face_1, R.id.rating_bar_face_2,
            R.id.rating_bar_face_3, R.id.rating_bar_face_4, R.id.rating_bar_face_5};

    private RongChainRatingBar bar;
    /**
     * One entry per listener call, so "[3]" also shows that a tap reports exactly once.
     */
    private final List<Integer> heard = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        bar = new RongChainRatingBar(activity);
        bar.setYourListener(new RongChainRatingBar.OnFaceIndexListener() {
            @Override
            public void getFaceIndex(int index) {
                heard.add(index);
            }
        });
        activity.setContentView(bar);
    }

    /** The marks, "+" lit and "-" not. */
    private String marks() {
        StringBuilder marks = new StringBuilder();
        for (int id : FACES) {
            ImageView face = (ImageView) bar.findViewById(id);
            // Robolectric's shadow remembers the resource a drawable was created from; anything
            // other than uikit_rating_on reads as '-'.
            marks.append(shadowOf(face.getDrawable()).getCreatedFromResId() == R.drawable.uikit_rating_on ? '+' : '-');
        }
        return marks.toString();
    }

    @Test
    public void tapRatesUpToTheMarkAndResetClearsIt() {
        // Tapping mark 3 should light marks 1 to 3, giving "+++--".
        bar.findViewById(R.id.rating_bar_face_3).performClick();
        assertEquals(3, bar.getFaceIndex());
        assertEquals("+++--", marks());
        assertEquals("[3]", heard.toString());

        // Expected to reset both the index, to 0, and every mark.
        bar.selectAllFaceDefault();
        assertEquals(0, bar.getFaceIndex());
        assertEquals("-----", marks());
    }

    @Test
    public void aSubmittedRatingNoLongerTakesTaps() {
        bar.findViewById(R.id.rating_bar_face_4).performClick();
        // After setOffClickable the tap on mark 1 must change nothing: the index stays 4, the
        // marks stay "++++-" and the listener hears no second value.
        bar.setOffClickable();
        bar.findViewById(R.id.rating_bar_face_1).performClick();
        assertEquals(4, bar.getFaceIndex());
        assertEquals("++++-", marks());
        assertEquals("[4]", heard.toString());
    }
}
