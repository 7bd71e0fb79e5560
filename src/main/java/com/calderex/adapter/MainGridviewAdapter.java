/*
 * Drives a three-cell grid used as a tab bar, each cell showing a name and icon from parallel
 * arrays indexed by position. mainTabNameSelect marks the highlighted tab. It is public and read
 * on every getView, so a change takes effect the next time the cells are drawn. getView also reads
 * a saved flag through SharedPreferencesUtil and, when it is set, puts a marker drawable to the
 * right of the third tab's name.
 */
package com.calderex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.R;
import com.calderex.utils.SharedPreferencesUtil;

public class MainGridviewAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * These three arrays are parallel. Each must have at least three entries, since getCount
	 * returns 3.
	 */
	public String[] mainTabNames = new String[] {"首页", "订单", "我的"};
	public int[] mainTabIcons = new int[] {R.drawable.shouye, R.drawable.dingdan, R.drawable.wodeb};
	public boolean[] mainTabNameSelect = new boolean[] {true, false, false};

	public MainGridviewAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viHolder = null;
		if (convertView != null) {
			viHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, R.layout.item_main_tabs, null);
			viHolder = new ViewHolder(convertView);
			convertView.setTag(viHolder);
		}
		viHolder.iv_main_tab_icon = (ImageView) convertView.findViewById(R.id.iv_main_tab_icon);

		viHolder.tv_main_tab_name = (TextView) convertView.findViewById(R.id.tv_main_tab_name);

		viHolder.tv_main_tab_name.setText(mainTabNames[position]);
		viHolder.iv_main_tab_icon.setBackgroundResource(mainTabIcons[position]);
		if (mainTabNameSelect[position]) {
			viHolder.tv_main_tab_name.setTextColor(Color.parseColor("#1aa4f2"));
		} else {
			viHolder.tv_main_tab_name.setTextColor(Color.parseColor("#b2cbe0"));
		}
		try {
			// Read on every bind, so changing the saved flag shows or hides the marker at the next
			// redraw.
			Boolean isEasechatTips = (Boolean) SharedPreferencesUtil.getData(mContext, "Is_Show_Msg_Tips", false);
			if (isEasechatTips && position == 2) {
				Drawable dRight = mContext.getResources().getDrawable(R.drawable.kedian);
				// setCompoundDrawables draws nothing without bounds, so the drawable is given its
				// minimum size.
				dRight.setBounds(0, 0, dRight.getMinimumWidth(), dRight.getMinimumHeight());
				viHolder.tv_main_tab_name.setCompoundDrawables(null, null, dRight, null);
			} else {
				// Cleared on the other cells because a recycled view may still carry the marker.
				viHolder.tv_main_tab_name.setCompoundDrawables(null, null, null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.iv_main_tab_icon) ImageView iv_main_tab_icon;
		@Bind(R.id.tv_main_tab_name) TextView tv_main_tab_name;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
