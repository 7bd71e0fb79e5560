/*
 * Builds a SwipeMenuCreator whose create callback fills every swipe menu with one edit item, sized
 * in density-independent pixels using the context held from construction.
 */
package com.calderex.swipemenu.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.calderex.R;

public class Swipemenucreater {
    private Context context;

    public Swipemenucreater(Context context) {
        this.context = context;
    }

    public SwipeMenuCreator getswipemenucreater(){
        // The anonymous creator captures this object's context, so each menu item is built with it
        // for as long as the creator is kept.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem editItem = new SwipeMenuItem(context);
                editItem.setBackground(new ColorDrawable(Color.rgb(0xC9,
                        0xC9, 0xCE)));
                // 90 dp becomes 180 px on a screen with density 2.0.
                editItem.setWidth(dp2px(90));
                editItem.setBackground(R.drawable.swipemenu);
                editItem.setIcon(R.drawable.edit);
                // add to menu
                menu.addMenuItem(editItem);
            }
        };
        return creator;
    }

    /**
     * applyDimension multiplies dp by the display density and the int cast truncates, so 3 dp at
     * density 1.5 gives 4.5 and then 4.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }
}
