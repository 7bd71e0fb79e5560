/*
 * Backs an AdapterView with the list it is given, without copying or sorting it. getCount reports
 * the list's size, or 0 when the list is null, so no row is asked for then. getView fills one
 * delivery_list_item layout per row with that row's text and time.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.model.OrderDeliveryInfo;

import java.util.ArrayList;

/**
 * Logistics rows of an order in the order given: the step text and its time.
 */
public class DeliveryListAdapter extends BaseAdapter {
    private ArrayList<OrderDeliveryInfo> list;
    private Context context;

    public DeliveryListAdapter(ArrayList<OrderDeliveryInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes when rows are added or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old texts until both TextViews are set below, so any per-row
        // field added later must also be set on every call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.delivery_list_item, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_delivery_item_text)).setText(list.get(position).getText());
        ((TextView) convertView.findViewById(R.id.tv_delivery_item_time)).setText(list.get(position).getTime());
        return convertView;
    }
}
