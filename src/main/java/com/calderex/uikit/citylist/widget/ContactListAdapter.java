/*
 * Sorts the caller's list once in the constructor and, in the same pass, records where each
 * first-letter run begins; the SectionIndexer methods answer from those two parallel lists, and
 * getView only inflates or reuses a row before handing it to the subclass.
 */
package com.calderex.uikit.citylist.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of ContactItemInterface items, sorted by their index key. The list passed in is sorted in
 * place, so a position in the list view is also a position in the caller's list. The first letter
 * of each key makes a section, which the list's fast scroller shows while dragging. Subclasses
 * fill each row in populateDataForRow.
 */
public abstract class ContactListAdapter extends ArrayAdapter<ContactItemInterface> implements SectionIndexer {

    private final int resource;
    private final List<String> sections = new ArrayList<>();
    private final List<Integer> sectionStarts = new ArrayList<>();

    public ContactListAdapter(Context context, int resource, List<ContactItemInterface> items) {
        super(context, resource, items);
        this.resource = resource;
        Collections.sort(items, new ContactItemComparator());
        for (int i = 0; i < items.size(); i++) {
            String section = sectionOf(items.get(i));
            // A section starts whenever the letter differs from the previous row's: rows that come
            // out of the sort as "Ann", "amy", "Bo" and an empty key give A at 0, B at 2 and # at
            // 3. A letter whose rows the comparator left apart would get two sections.
            if (sections.isEmpty() || !sections.get(sections.size() - 1).equals(section)) {
                sections.add(section);
                sectionStarts.add(i);
            }
        }
    }

    private static String sectionOf(ContactItemInterface item) {
        String key = item.getItemForIndex();
        return key == null || key.length() == 0 ? "#" : key.substring(0, 1).toUpperCase();
    }

    public abstract void populateDataForRow(View parentView, ContactItemInterface item, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so populateDataForRow must set every view in the row, or values from
        // an earlier item stay visible.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        populateDataForRow(view, getItem(position), position);
        return view;
    }

    @Override
    public Object[] getSections() {
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionStarts.isEmpty()) {
            return 0;
        }
        // Out-of-range indexes are clamped: with three sections, 7 gives the start of the last one
        // and -1 gives position 0.
        return sectionStarts.get(Math.max(0, Math.min(sectionIndex, sectionStarts.size() - 1)));
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        // Starts ascend, so the last start not past position wins: with starts 0, 2 and 3,
        // position 2 is in section 1.
        for (int i = 0; i < sectionStarts.size(); i++) {
            if (sectionStarts.get(i) <= position) {
                section = i;
            }
        }
        return section;
    }
}
