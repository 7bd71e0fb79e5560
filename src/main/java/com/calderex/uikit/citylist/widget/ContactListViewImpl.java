/*
 * Only forwards its constructors, so it behaves exactly as ContactListView wherever it is used.
 */
package com.calderex.uikit.citylist.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ContactListView a screen declares in its layout.
 */
public class ContactListViewImpl extends ContactListView {

    public ContactListViewImpl(Context context) {
        super(context);
    }

    public ContactListViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
