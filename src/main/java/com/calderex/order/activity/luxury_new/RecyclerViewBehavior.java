/*
 * Places its child directly below a LinearLayout sibling and the header view, and moves it
 * whenever that sibling's translation changes.
 */
package com.calderex.order.activity.luxury_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.calderex.activity.R;

public class RecyclerViewBehavior extends CoordinatorLayout.Behavior {
    public RecyclerViewBehavior() {
        super();
    }
    public RecyclerViewBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        //依赖于 LinearLayout

        return dependency instanceof LinearLayout;
    }
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The top is the sibling's height plus its translation plus the header's height. For
        // example, 300, -300 and 100 give 100. A negative sum is clamped to 0. The views with ids
        // header and footer must exist, because their heights are read without a check.
        float childPosy = dependency.getHeight() + dependency.getTranslationY()+parent.findViewById(R.id.header).getHeight();
        //最小也等于0哦
        child.setY(childPosy<0?0:childPosy);
        child.setPadding(0,0,0,parent.findViewById(R.id.header).getHeight()+parent.findViewById(R.id.footer).getHeight());
        return true;
    }


}
