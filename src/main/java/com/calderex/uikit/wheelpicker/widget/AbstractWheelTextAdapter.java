/*
 * Turns an index into a text row for a wheel. getItem checks the index against getItemsCount, asks
 * the subclass for the text and writes it into a recycled or newly inflated view. getEmptyItem
 * fills the padding rows past either end with blank text. Registered observers hear of data
 * changes only when a subclass calls notifyDataChangedEvent after changing its items.
 */
package com.calderex.uikit.wheelpicker.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel adapter whose items are text. Each item is inflated from the item layout and its text
 * set on the TextView with the item text id; with an id of 0 the layout's root must be the
 * TextView.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Layout of one row. A convertView is reused as it is, so every view handed back here must
     * come from this same layout for setText to find its text id.
     */
    protected int itemResourceId;
    protected int itemTextResourceId;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * The text of the item at index, or null for none.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index gives no view. WheelView calls getItem only for indexes inside the
        // count and asks getEmptyItem for the rest.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView != null ? convertView : inflater.inflate(itemResourceId, parent, false);
        CharSequence text = getItemText(index);
        setText(view, text == null ? "" : text);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(itemResourceId, parent, false);
        setText(view, "");
        return view;
    }

    private void setText(View view, CharSequence text) {
        // If the id is missing or the view is not a TextView, the row keeps whatever text it had
        // instead of failing.
        View textView = itemTextResourceId == 0 ? view : view.findViewById(itemTextResourceId);
        if (textView instanceof TextView) {
            ((TextView) textView).setText(text);
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The same observer added twice is notified twice, and each unregister removes only one
        // entry.
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * Tells the wheels showing this adapter that its items changed.
     */
    protected void notifyDataChangedEvent() {
        // Iterates over a copy, so an observer may unregister itself from onChanged without
        // breaking the loop.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
