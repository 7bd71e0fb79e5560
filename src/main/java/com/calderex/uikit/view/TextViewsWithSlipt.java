/*
 * Shows a list of strings as one TextView inside a horizontal LinearLayout. The strings are joined
 * by single spaces, and each space is covered by a CenteredImageSpan of a chosen width.
 * setTextStyle only stores the size, colour, typeface and spacing. setTexts stores the list and
 * rebuilds the child from the stored style, so the style must be set first to take effect.
 */
package com.calderex.uikit.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderex.activity.R;

import java.util.List;

public class TextViewsWithSlipt extends LinearLayout {

    private TextView mTextView;
    private List<String> mTexts;

    /**
     * Text size in sp, applied with COMPLEX_UNIT_SP.
     */
    private int size = 12;
    private int color = Color.BLACK;
    private Typeface font = null;
    /**
     * Passed to each CenteredImageSpan that replaces a separating space.
     */
    private int spaceWidth = 10;

    public TextViewsWithSlipt(Context context) {
        super(context);
    }

    public TextViewsWithSlipt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewsWithSlipt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextViewsWithSlipt(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Clearing first makes a repeated setTexts replace the old TextView instead of adding a
        // second one. A null or empty list leaves the layout empty.
        removeAllViews();
        if (mTexts != null && mTexts.size() > 0) {
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.LEFT;
            mTextView = (TextView) inflate(getContext(), R.layout.luxury_clothes_text, null);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            // A colour of 0 skips the call, so the colour from the inflated layout is kept.
            if (color != 0)
                mTextView.setTextColor(color);
            if (font != null)
                mTextView.setTypeface(font);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            for (int i = 0; i < mTexts.size(); i++) {
                sb.append(mTexts.get(i));
                if (i < mTexts.size() - 1) {
                    sb.append(" ");
                    // The span covers only the space just appended. For example, ["A","BC"] gives
                    // "A", then a space at index 1 spanned over [1,2), then "BC". No separator
                    // follows the last string.
                    sb.setSpan(new CenteredImageSpan(getContext(), spaceWidth), sb.length() - 1, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            mTextView.setText(sb);
            mTextView.setLineSpacing(0, 1.2f);
            addView(mTextView, layoutParams);
        }
    }


    /**
     * Nothing is redrawn here, so call this before setTexts.
     */
    public void setTextStyle(int size, int color, Typeface font, int spaceWidth) {
        this.color = color;
        this.size = size;
        this.font = font;
        this.spaceWidth = spaceWidth;
    }


    public void setTexts(List<String> texts) {
        this.mTexts = texts;
        init();
    }
}
