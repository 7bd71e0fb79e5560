/*
 * Hides its child below the bottom of the parent the first time any sibling view changes.
 * layoutDependsOn returns true for every view, so onDependentViewChanged runs for every sibling.
 * The isinit flag makes the translation happen only once for each behavior instance.
 */
package com.calderex.order.activity.luxury_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CartBehavior extends CoordinatorLayout.Behavior {
    public CartBehavior(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
    private boolean isinit=false;
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if(!isinit){
            isinit=true;
            //首次移到父布局高度之外，隐藏起来
            child.setTranslationY(parent.getHeight());
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return true;
    }
}
