/*
 * Adds nothing to ListView beyond its two constructors, so the section letters come entirely from
 * the adapter's SectionIndexer while fast scrolling is on.
 */
package com.calderex.uikit.citylist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a ContactListAdapter. With fast scrolling on, the thumb shows the section letter of
 * the rows under it.
 */
public class ContactListView extends ListView {

    public ContactListView(Context context) {
        super(context);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
