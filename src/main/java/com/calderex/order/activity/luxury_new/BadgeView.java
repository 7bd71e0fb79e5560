/*
 * A plain View subclass whose three constructors only pass their arguments to View, with no
 * drawing or state of its own.
 */
package com.calderex.order.activity.luxury_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BadgeView extends View{
    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
