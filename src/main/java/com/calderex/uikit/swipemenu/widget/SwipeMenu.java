/*
 * Holds an ordered list of SwipeMenuItem for one row's menu, along with the context it was made
 * with. A MenuRow turns this list into buttons once, when the row is built.
 */
package com.calderex.uikit.swipemenu.widget;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown, left to right, behind one swiped row.
 */
public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the live list, not a copy. Items added after a row has been built do not appear
        // in that row.
        return items;
    }
}
