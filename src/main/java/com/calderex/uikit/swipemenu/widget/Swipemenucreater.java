/*
 * Builds a SwipeMenuCreator whose create callback adds one edit item, 90 dp wide with the
 * order_edit_btn background and edit icon, to each SwipeMenu it receives. The Context given to the
 * constructor is used both to build that item and to turn dp into pixels, so it must still be
 * usable whenever a menu is created.
 */
package com.calderex.uikit.swipemenu.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.calderex.activity.R;

/**
 *  修改订单编辑按钮
 */
public class Swipemenucreater {

    private Context context;

    public Swipemenucreater ( Context context) {
        this.context=context;
    }

    public SwipeMenuCreator getswipemenucreater(){

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                // create "open" item
            SwipeMenuItem openItem = new SwipeMenuItem(
                    context);
                // set item background
            openItem.setBackground(new ColorDrawable(Color.rgb(
                        201, 201, 206)));
                // set item width
            openItem.setWidth(dp2px(90));
                // set item background
            openItem.setBackground(R.drawable.order_edit_btn);
                // set item icon
            openItem.setIcon(R.drawable.edit);
                // add to menu
            menu.addMenuItem(openItem);

        }
    };
        return creator;
    }
    /**
     * Scales dp by the screen density and truncates to whole pixels; for example, 90 dp at density
     * 2.0 gives 180 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }
}
