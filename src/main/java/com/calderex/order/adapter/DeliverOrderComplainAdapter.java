/*
 * Turns a list of DeliverOrderComplainBean into complaint_item rows, each showing its title and an
 * arrow chosen from its child value. The list is kept by reference, so changes to it show after
 * the next redraw.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.model.DeliverOrderComplainBean;

import java.util.List;

/**
 * One row per express complaint category. A category whose child list is "[]" is a leaf and shows
 * no arrow.
 */
public class DeliverOrderComplainAdapter extends BaseAdapter {
    private List<DeliverOrderComplainBean> data;
    private Context mContext;

    public DeliverOrderComplainAdapter(Context mContext, List<DeliverOrderComplainBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered.
            convertView = View.inflate(mContext, R.layout.complaint_item, null);
        }
        DeliverOrderComplainBean item = data.get(position);
        TextView text = (TextView) convertView.findViewById(R.id.complaint_text);
        text.setText(item.getComplain_title());
        // Visibility is set in both branches because a recycled row may still carry the other
        // state.
        if (item.getChild() == null || item.getChild().equals("[]")) {
            convertView.findViewById(R.id.complaint_arrow).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.complaint_arrow).setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
