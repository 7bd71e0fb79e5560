/*
 * A ListView adapter that shows each string of the given list as one notice row; it keeps the
 * caller's list itself, so changes to that list appear after notifyDataSetChanged.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calderex.activity.R;

import java.util.ArrayList;

public class QuteInfoAdapter extends BaseAdapter {
	private final ArrayList<String> quto_info_list;
	private final Context context;

	public QuteInfoAdapter(Context context,ArrayList<String> quto_info_list) {
		this.context = context;
		this.quto_info_list = quto_info_list;

	}
	
	@Override
	public int getCount() {
		return quto_info_list.size();
	}

	@Override
	public Object getItem(int position) {
		return quto_info_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when none is offered for reuse; the text view is looked up
		// again on every call.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.date_picker_notice_item, null);
		}

		TextView notice_text = (TextView) convertView.findViewById(R.id.date_picker_notice_text);

		notice_text.setText(quto_info_list.get(position));
		return convertView;
	}
}
