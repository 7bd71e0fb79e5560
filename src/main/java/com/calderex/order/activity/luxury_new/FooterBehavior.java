/*
 * Keeps its child at the bottom edge of the CoordinatorLayout, repositioning it each time a
 * RecyclerView sibling changes.
 */
package com.calderex.order.activity.luxury_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public class FooterBehavior extends CoordinatorLayout.Behavior {
    public FooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Moves the child down by the parent's height minus its own. For example, a 1920-pixel
        // parent and a 120-pixel footer give 1800.
        child.setTranslationY(parent.getHeight() - child.getHeight());
        return super.onDependentViewChanged(parent, child, dependency);

    }
}
