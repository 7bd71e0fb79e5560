/*
 * Lists HotelBean entries in groups and shows a group header only on the first row of each run of
 * equal group names. The adapter holds a reference to the caller's list, not a copy. getView
 * reuses the holder kept in a recycled view's tag and fills in the title and address. It then
 * decides whether the header and the distance are shown by comparing the current row's group with
 * the previous row's group.
 */
package com.calderex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.R;
import com.calderex.modle.HotelBean;

import java.util.List;

public class HotelAdapter extends BaseAdapter {
	private Context mContext;
	public List<HotelBean> list;

	public HotelAdapter(Context mContext, List<HotelBean> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public HotelBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, 2130968782, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		HotelBean hotelBean = getItem(position);
		holder.hotelTitle.setText(hotelBean.getTitle());
		holder.hotelAddress.setText(hotelBean.getAddress());
		String currentGroup = getItem(position).getGroup();
		// The first row has no previous row, so it is compared with a single space, which shows
		// its header for any ordinary group name.
		String preGroup = position - 1 >= 0 ? getItem(position - 1).getGroup() : " ";
		// Rows in the search group show neither a header nor a distance.
		if ("search".equals(currentGroup)) {
			holder.hotelGroup.setVisibility(View.GONE);
			holder.hotelDistance.setVisibility(View.GONE);
		} else {
			// Distance is shown only for the group that matches this fixed label, ignoring case.
			if ("附近酒店".equalsIgnoreCase(currentGroup)) {
				holder.hotelDistance.setVisibility(View.VISIBLE);
				holder.hotelDistance.setText(hotelBean.getDistance());
			} else
				holder.hotelDistance.setVisibility(View.GONE);
			// For example, groups A, A, B show headers on rows 0 and 2 only.
			if (!preGroup.equals(currentGroup)) {
				holder.hotelGroup.setVisibility(View.VISIBLE);
				holder.hotelGroup.setText(currentGroup);
			} else {
				holder.hotelGroup.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.hotel_group) TextView hotelGroup;
		@Bind(R.id.hotel_title) TextView hotelTitle;
		@Bind(R.id.hotel_distance) TextView hotelDistance;
		@Bind(R.id.hotel_address) TextView hotelAddress;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
