/*
 * An EditText that puts a clear mark in its right compound drawable slot. A text watcher shows the
 * mark when the field has text and focus, and hides it when the text is empty. onTouchEvent checks
 * whether an ACTION_UP falls on the mark and, if so, empties the field, which the watcher then
 * answers by hiding the mark.
 */
package com.calderex.uikit.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.calderex.activity.R;

/**
 * An EditText with a clear mark at its right end. The mark is shown by showCleanLogo (while there
 * is text) and hidden by hintCleanLogo or once the text is empty; tapping it clears the text.
 */
public class CleanEditText extends EditText {

    private Drawable mCleanDrawable;

    public CleanEditText(Context context) {
        super(context);
        init();
    }

    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mCleanDrawable = getResources().getDrawable(R.drawable.uikit_clean_edit_delete);
        // setCompoundDrawables draws with the bounds a drawable already has, so the bounds are set
        // to its intrinsic size once, here.
        mCleanDrawable.setBounds(0, 0, mCleanDrawable.getIntrinsicWidth(), mCleanDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing hides the mark whether or not the field has focus. Typing shows it only
                // while the field has focus.
                if (s.length() == 0) {
                    hintCleanLogo();
                } else if (hasFocus()) {
                    showCleanLogo();
                }
            }
        });
    }

    public void showCleanLogo() {
        // The call does nothing on an empty field, so the mark never appears with nothing to
        // clear.
        if (getText().length() > 0) {
            setCleanDrawable(mCleanDrawable);
        }
    }

    public void hintCleanLogo() {
        setCleanDrawable(null);
    }

    private void setCleanDrawable(Drawable right) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot is replaced. The left, top and bottom drawables are kept as they
        // are.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The mark counts as shown when the right slot holds any drawable. The hit area is the
        // band right of width minus right padding minus the mark's width. For example, with a
        // width of 600, right padding of 20 and a 40 px mark, it is x greater than 540.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - mCleanDrawable.getIntrinsicWidth()) {
            // Setting empty text fires afterTextChanged, which hides the mark. The event is then
            // passed on to the superclass as well.
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
