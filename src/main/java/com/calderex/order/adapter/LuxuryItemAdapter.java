/*
 * Shows a list of strings, setting each one as the luxury_item text of its row.
 * BaseRecyclerViewAdapter supplies the list, layout inflation and holder, and calls convert for
 * each position.
 */
package com.calderex.order.adapter;

import android.content.Context;

import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;

import java.util.List;

public class LuxuryItemAdapter extends BaseRecyclerViewAdapter<String> {
    public LuxuryItemAdapter(List<String> tList, Context context, int layoutId) {
        super(tList, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        holder.setText(R.id.luxury_item, s);
    }
}
