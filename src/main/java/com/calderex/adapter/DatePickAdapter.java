/*
 * Shows selectable service-time slots from ServiceTimeBean items. getView reuses a row or inflates
 * item_date_picker_list with a ButterKnife-filled holder in its tag, then sets the slot text. It
 * styles the row in a fixed order: a passed slot first, then an available one, else a fully booked
 * one. For a chosen or ticked slot, isLuxury picks orange resources when true and the selected or
 * blue ones otherwise.
 */
package com.calderex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.R;
import com.calderex.modle.ServiceTimeBean;

import java.util.List;

/**
 * 服务时间选择列表的适配器
 */
public class DatePickAdapter extends BaseAdapter{
	private Context mContext;
	private List<ServiceTimeBean> list;
	/**
	 * Set once in the constructor; true picks the orange background and tick for chosen slots.
	 */
	private boolean isLuxury;

	public DatePickAdapter(Context mContext, List<ServiceTimeBean> list, boolean isLuxury) {
		super();
		this.mContext = mContext;
		this.list = list;
		this.isLuxury = isLuxury;
	}

	@Override
	public int getCount() {
		// The list must be non-null; its size is the row count.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viHolder;
		if (convertView != null) {
			viHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, R.layout.item_date_picker_list, null);
			viHolder = new ViewHolder(convertView);
			convertView.setTag(viHolder);
		}

		// Availability and passed state are read once and drive both the label block and the
		// styling block below.
		ServiceTimeBean item = list.get(position);
		boolean is_available = item.is_available();
		boolean is_passed = item.is_passed();
		viHolder.tv_date_picker_text.setText(item.getView_text());
		// With a quick text the two labels swap, so the main label shows the quick text and the
		// second label the view text. Without one, an available slot hides the second label, and a
		// booked slot shows it with the fixed "约满" text.
		if(item.getQuick_text() != null && item.getQuick_text().length() > 0) {
			viHolder.tv_date_picker_quick_text.setVisibility(View.VISIBLE);
			viHolder.tv_date_picker_quick_text.setText(item.getView_text());
			viHolder.tv_date_picker_text.setText(item.getQuick_text());
		}else {
			if(is_available) {
				viHolder.tv_date_picker_quick_text.setVisibility(View.GONE);
			}else {
				viHolder.tv_date_picker_quick_text.setVisibility(View.VISIBLE);
				viHolder.iv_date_picker_tips.setVisibility(View.VISIBLE);
				viHolder.tv_date_picker_quick_text.setText("约满");
			}
		}

		/** 是否过期*/
		if (is_passed) { //灰色 不能点击
			// A passed slot is handled before availability, so it turns gray even if is_available
			// is true; isSelected only decides whether the gray tick shows.
			if(item.isSelected()) { // 如果被选中，显示一个tips
				viHolder.iv_date_picker_tips.setVisibility(View.VISIBLE);
				viHolder.iv_date_picker_tips.setImageResource(R.drawable.radio_done_gray);
			}else{
				viHolder.iv_date_picker_tips.setVisibility(View.GONE);
			}
			// SDK_INT above 15 means API 16 or later, where View.setBackground exists; older
			// versions use setBackgroundDrawable. The same check repeats in every branch.
			if (Build.VERSION.SDK_INT > 15) {
				viHolder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_date_picker_bg_gray));
			} else {
				viHolder.layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_date_picker_bg_gray));
			}
			viHolder.tv_date_picker_text.setTextColor(mContext.getResources().getColor(R.color.date_picker_disable_color));
			viHolder.tv_date_picker_quick_text.setTextColor(mContext.getResources().getColor(R.color.date_picker_disable_color));
		} else if (is_available) {  // 未过期并且未被约满，即可以点的
			// is_click and isSelected are separate flags: is_click picks the chosen colours and
			// background, while isSelected alone decides the tick at the end of this branch.
			if(item.is_click()) {  // 已经被选中，
				if(isLuxury) {
					viHolder.tv_date_picker_text.setTextColor(mContext.getResources().getColor(R.color.white));
					viHolder.tv_date_picker_quick_text.setTextColor(mContext.getResources().getColor(R.color.white));
					if (Build.VERSION.SDK_INT > 15) {
						viHolder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_selected_date_picker_bg_orange));
					} else {
						viHolder.layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_selected_date_picker_bg_orange));
					}
				}else {
					viHolder.tv_date_picker_text.setTextColor(mContext.getResources().getColor(R.color.selected_text_color));
					viHolder.tv_date_picker_quick_text.setTextColor(mContext.getResources().getColor(R.color.selected_text_color));
					if (Build.VERSION.SDK_INT > 15) {
						viHolder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_selected_date_picker_bg));
					} else {
						viHolder.layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_selected_date_picker_bg));
					}
				}
			} else {
				viHolder.tv_date_picker_text.setTextColor(mContext.getResources().getColor(R.color.default_yellow_color));
				viHolder.tv_date_picker_quick_text.setTextColor(mContext.getResources().getColor(R.color.date_picker_disable_color));
				if (Build.VERSION.SDK_INT > 15) {
					viHolder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_date_picker_bg_yellow));
				} else {
					viHolder.layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_date_picker_bg_yellow));
				}
			}
			// The tick colour also follows isLuxury, orange when true and blue otherwise.
			if (item.isSelected()) {
				viHolder.iv_date_picker_tips.setVisibility(View.VISIBLE);
				if(isLuxury) {
					viHolder.iv_date_picker_tips.setImageResource(R.drawable.radio_done_orange);
				}else {
					viHolder.iv_date_picker_tips.setImageResource(R.drawable.radio_done_blue);
				}
			} else {
				viHolder.iv_date_picker_tips.setVisibility(View.GONE);
			}
		} else { // 约满
			// Booked and not passed: the tick is hidden and both labels and the background turn
			// gray, whatever the selection flags say.
			viHolder.iv_date_picker_tips.setVisibility(View.GONE);
			viHolder.tv_date_picker_text.setTextColor(mContext.getResources().getColor(R.color.date_picker_disable_color));
			viHolder.tv_date_picker_quick_text.setTextColor(mContext.getResources().getColor(R.color.date_picker_disable_color));
			if (Build.VERSION.SDK_INT > 15) {
				viHolder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_date_picker_bg_gray));
			} else {
				viHolder.layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_date_picker_bg_gray));
			}
		}
		return convertView;
	}
	
	/**
	 * Static holder whose constructor hands the row to ButterKnife; the four annotated views must
	 * exist in the inflated layout or binding throws.
	 */
	static class ViewHolder {
	    @Bind(R.id.tv_date_picker_text) TextView tv_date_picker_text;
		@Bind(R.id.tv_date_picker_quick_text) TextView tv_date_picker_quick_text;
		@Bind(R.id.layout) RelativeLayout layout;
		@Bind(R.id.iv_date_picker_tips) ImageView iv_date_picker_tips;//可选择标志
	    public ViewHolder(View view) {
	        ButterKnife.bind(this, view);
	    }
	}

}
