/*
 * Binds a list of category name strings into the cate_name text of each row.
 * BaseRecyclerViewAdapter handles the list, layout and holder, and calls convert for each
 * position.
 */
package com.calderex.order.adapter;

import android.content.Context;

import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;

import java.util.List;

public class LuxuryCateAdapter extends BaseRecyclerViewAdapter<String> {


    public LuxuryCateAdapter(List<String> tList, Context context, int layoutId) {
        super(tList, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        holder.setText(R.id.cate_name, s);
    }
}
