/*
 * An AutoCompleteTextView with no added behaviour. Both constructors pass straight to the
 * superclass, and the second lets the view be declared in a layout file.
 */
package com.calderex.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * An input field that offers the adapter's suggestions as the user types.
 */
public class AutoCompleteEditText extends AutoCompleteTextView {

    public AutoCompleteEditText(Context context) {
        super(context);
    }

    public AutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
