/*
 * Shows each string of the list in the title view of every row, using the layout passed to the
 * base recycler adapter.
 */
package com.calderex.order.adapter;

import android.content.Context;

import com.calderex.activity.R;

import com.calderex.base.BaseRecyclerViewAdapter;

import java.util.List;

public class QuickWashTipAdapter extends BaseRecyclerViewAdapter<String> {
    public QuickWashTipAdapter(List<String> list, Context context, int layoutId) {
        super(list, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String s,int pos) {
        holder.setText(R.id.title, s);
    }
}
