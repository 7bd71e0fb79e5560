/*
 * A LinearLayout that inflates a title, five tappable marks and a tip text from the uikit layout
 * into itself. The rating is kept in faceIndex. Taps and calls to setFaceImageSource both set
 * faceIndex, redraw the marks through showFaces and tell the listener. selectAllFaceDefault resets
 * the rating without telling the listener, and setOffClickable stops the marks from responding to
 * taps.
 */
package com.calderex.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderex.activity.R;

/**
 * A five-mark rating row with a title on the left and a tip text on the right. Tapping the n-th
 * mark (or calling setFaceImageSource(n)) lights marks 1..n, makes n the face index and tells the
 * listener; 0 means not rated yet.
 */
public class RongChainRatingBar extends LinearLayout {

    /**
     * The order of these ids is the order of the marks. Mark i in this array stands for rating i +
     * 1.
     */
    private static final int[] FACE_IDS = {R.id.rating_bar_face_1, R.id.rating_bar_face_2,
            R.id.rating_bar_face_3, R.id.rating_bar_face_4, R.id.rating_bar_face_5};

    private TextView mTitle;
    private TextView mTips;
    private ImageView[] mFaces = new ImageView[FACE_IDS.length];
    /**
     * faceIndex counts the lit marks, with 0 meaning unrated. Nothing limits it to five.
     */
    private int faceIndex = 0;
    /**
     * Only setOffClickable changes this flag, and it only sets it to false, so taps cannot be
     * turned back on.
     */
    private boolean isClickable = true;
    private OnFaceIndexListener mListener;

    public interface OnFaceIndexListener {
        void getFaceIndex(int index);
    }

    public RongChainRatingBar(Context context) {
        super(context);
        init(context);
    }

    public RongChainRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The layout is inflated into this view itself, so the ids below are looked up among its
        // new children.
        LayoutInflater.from(context).inflate(R.layout.uikit_rating_bar, this, true);
        mTitle = (TextView) findViewById(R.id.rating_bar_title);
        mTips = (TextView) findViewById(R.id.rating_bar_tips);
        for (int i = 0; i < FACE_IDS.length; i++) {
            // The rating is captured as a separate final value per mark, so each listener reports
            // its own value from 1 to 5.
            final int index = i + 1;
            mFaces[i] = (ImageView) findViewById(FACE_IDS[i]);
            mFaces[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickable) {
                        setFaceImageSource(index);
                    }
                }
            });
        }
    }

    public void setYourListener(OnFaceIndexListener listener) {
        mListener = listener;
    }

    public void setRatingTitle(String title) {
        mTitle.setText(title);
    }

    public void setRatingTips(String tips) {
        mTips.setText(tips);
    }

    /**
     * true for the smaller marks of a detail rating, false for the larger marks of the overall
     * rating.
     */
    public void setRatingType(boolean detail) {
        // The size is given in dp and converted with the display density. For example, at density
        // 2.0 a detail mark is 44 px and an overall mark is 60 px.
        int size = (int) ((detail ? 22 : 30) * getResources().getDisplayMetrics().density);
        for (ImageView face : mFaces) {
            // The existing layout params are changed in place, and requestLayout then makes the
            // new size take effect.
            face.getLayoutParams().width = size;
            face.getLayoutParams().height = size;
        }
        requestLayout();
    }

    /**
     * Back to not rated: all marks off, no tip.
     */
    public void selectAllFaceDefault() {
        faceIndex = 0;
        showFaces();
        // The listener is not told about this reset, unlike a tap or a call to setFaceImageSource.
        mTips.setText("");
    }

    public void setFaceImageSource(int index) {
        // This method works even after setOffClickable, and it tells the listener even when the
        // index is unchanged.
        faceIndex = index;
        showFaces();
        if (mListener != null) {
            mListener.getFaceIndex(index);
        }
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    /**
     * Taps no longer change the rating.
     */
    public void setOffClickable() {
        isClickable = false;
    }

    private void showFaces() {
        for (int i = 0; i < mFaces.length; i++) {
            // Marks below faceIndex are lit. For example, a faceIndex of 3 lights marks 0, 1 and 2
            // and turns off 3 and 4. Any value of 5 or more lights all five, and 0 or less lights
            // none.
            mFaces[i].setImageResource(i < faceIndex ? R.drawable.uikit_rating_on : R.drawable.uikit_rating_off);
        }
    }
}
