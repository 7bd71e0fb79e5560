/*
 * Shows FeedbackBean suggestion types in a ListView and marks clicked ones with a different
 * background drawable and text color. getView inflates feedback_item only when no view is
 * recycled. It binds the row's views into a ViewHolder through ButterKnife and keeps the holder in
 * the view tag. Each bean's click flag is read on every getView, so a change to it shows the next
 * time that row is drawn.
 */
package com.calderex.user.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.user.model.FeedbackBean;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter {

	public List<FeedbackBean> list;
	private Context mContext;

	public FeedbackAdapter(Context context, List<FeedbackBean> list) {
		this.mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public FeedbackBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if(convertView != null){
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			// With a null parent, layout params on the root of feedback_item are not applied.
			convertView = View.inflate(mContext, R.layout.feedback_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}

		FeedbackBean bean = getItem(position);
		viewHolder.title.setText(bean.getSuggest_text());

		// Both branches set background and color, so a recycled row never keeps the previous
		// item's look.
		if(bean.is_click()){
            // View.setBackground exists from API 16; older versions get the same drawable through
            // setBackgroundResource.
            if (Build.VERSION.SDK_INT >= 16) {
                viewHolder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.feedback_selected));
            } else {
                viewHolder.layout.setBackgroundResource(R.drawable.feedback_selected);
            }
			viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.common_color));
		}else{
            if (Build.VERSION.SDK_INT >= 16) {
                viewHolder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.feedback_unselect));
            } else {
                viewHolder.layout.setBackgroundResource(R.drawable.feedback_unselect);
            }
			viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.common_text_1));
		}
		return convertView;
	}

	static class ViewHolder {

		@Bind(R.id.feedback_type_name)
		TextView title;

		@Bind(R.id.feedback_type_layout)
		RelativeLayout layout;

		/**
		 * ButterKnife fills title and layout through FeedbackAdapter$ViewHolder$$ViewBinder.
		 */
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

}
