/*
 * Sorts city-list rows by their index key, and puts rows whose key is null before all the others.
 */
package com.calderex.uikit.citylist.widget;

import java.util.Comparator;

public class ContactItemComparator implements Comparator<ContactItemInterface> {

    /**
     * Orders items by the natural String order of getItemForIndex.
     */
    public int compare(ContactItemInterface p1, ContactItemInterface p2) {

        if(p1.getItemForIndex()!=null&&p2.getItemForIndex()!=null)
        return p1.getItemForIndex().compareTo(p2.getItemForIndex());
        if(p1.getItemForIndex()==null&&p2.getItemForIndex()==null)
        return 0;
        // Exactly one key is null here, so a null p1 against a key of "B" gives -1.
        return p1.getItemForIndex()==null ? -1 : 1;


    }

}
