/*
 * Binds city items into rows through BaseRecyclerViewAdapter, showing each city's nick name.
 */
package com.calderex.user.adapter;

import android.content.Context;
import android.view.View;

import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.user.model.CityItem;

import java.util.List;

public class SearchCityAdapter extends BaseRecyclerViewAdapter<CityItem> {
    public SearchCityAdapter(List datas, Context context, int layoutId) {
        super(datas, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CityItem cityItem, int position) {
        holder.setText(R.id.search_city_name, cityItem.getNickName());
        // Only the row at adapter position 0 turns on the top divider.
        if (holder.getAdapterPosition() == 0) {
            holder.setViewVisibility(R.id.top_divider_item, View.VISIBLE);
        }
    }
}
