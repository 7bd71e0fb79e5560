/*
 * Lists place search results from a PoiItem list and appends one footer row with a "no wanted
 * address" tip. The footer sits at the position equal to the list size, where getItem returns
 * null, and getView styles it differently.
 */
package com.calderex.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.calderex.activity.R;
import com.calderex.utils.ListUtils;

import java.util.List;

public class SearchAddressAdapter extends BaseAdapter {

    private Context mContext;
    private List<PoiItem> addressList;

    public SearchAddressAdapter(Context context, List<PoiItem> datas) {
        mContext = context;
        addressList = datas;
    }

    /**
     * 高端洗衣页面搜索框来源
     */
    private String from;

    @Override
    public int getCount() {
        // A null or empty list shows nothing, not even the footer; 3 results give a count of 4.
        return ListUtils.isListEmpty(addressList) ? 0 : addressList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position addressList.size() is the footer, so with 3 results position 3 returns null.
        return position == addressList.size() ? null : addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        MyViewHolder holder;
        if (null == view) {
            view = View.inflate(mContext, R.layout.search_address_item, null);
            holder = new MyViewHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.address_item_poiname);
            holder.tv_address = (TextView) view.findViewById(R.id.address_item_address);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }

        PoiItem item = (PoiItem) getItem(position);
        // Real rows restore the address visibility and the text color, because a recycled view may
        // have been the footer.
        if (null != item) {
            holder.tv_name.setText(item.getTitle());
            holder.tv_address.setText(item.getAdName());
            holder.tv_address.setVisibility(View.VISIBLE);
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.text_black_333333));
        } else {
            holder.tv_address.setVisibility(View.GONE);
            // The footer color depends on whether from equals "high"; any other value, including
            // null, gets the default bar color.
            if ("high".equals(from)) {
                holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.luxury_bar));
            } else {
                holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.fragment_bar_text_color));
            }
            holder.tv_name.setText(mContext.getString(R.string.no_wanted_address_tips));
        }

        return view;
    }

    public void setData(List<PoiItem> list) {
        addressList = list;
        // An empty list invalidates the whole list, while a non-empty one just refreshes the rows.
        if (ListUtils.isListEmpty(addressList)) {
            notifyDataSetInvalidated();
        } else {
            notifyDataSetChanged();
        }
    }

    private class MyViewHolder {
        TextView tv_name, tv_address;
    }
}
