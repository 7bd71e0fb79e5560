/*
 * Shows the prepaid clothing items as ListView rows, one per PrePayClothingBean, and reuses
 * inflated rows through a ViewHolder kept in each row's tag. ButterKnife fills the holder's fields
 * once, when the row is first inflated.
 */
package com.calderex.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.pay.model.PrePayClothingBean;

import java.util.List;

public class PrepayClothingAdapter extends BaseAdapter {
	private final List<PrePayClothingBean> payClothingBeanList;
	private final Context context;

	public PrepayClothingAdapter(Context context,
			List<PrePayClothingBean> payClothingBeanList) {
		this.context = context;
		this.payClothingBeanList = payClothingBeanList;
	}

	@Override
	public int getCount() {
		return payClothingBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return payClothingBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		PrePayClothingBean payClothingBean = payClothingBeanList.get(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled row already carries its holder in its tag. A new row is inflated and tagged
		// once, so later calls skip both inflation and view lookup.
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.prepay_order_detail_item,
					parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		viewHolder.tv_prepay_order_detail_name.setText(payClothingBean
				.getName());
		// The last row never shows a count; in a list of three, position 2 gets a blank count.
		// Other rows show "x" plus the count, or a blank when the count is null.
		if (position != payClothingBeanList.size() - 1) {
			if (payClothingBean.getCount() != null)
				viewHolder.tv_prepay_order_detail_count.setText("x"+payClothingBean.getCount());
			else
			viewHolder.tv_prepay_order_detail_count.setText("");
		} else {
			viewHolder.tv_prepay_order_detail_count.setText("");
		}
		viewHolder.tv_prepay_order_detail_money.setText(payClothingBean
				.getPrice());
		viewHolder.tv_prepay_order_money.setText(payClothingBean
				.getTv_prepay_order_money());
		// The insurance icon is set both ways on every bind, so a recycled row never keeps the
		// previous item's icon.
		if (payClothingBean.isHas_insurance()) {
			viewHolder.iv_clothing_insure.setVisibility(View.VISIBLE);
		} else {
			viewHolder.iv_clothing_insure.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_prepay_order_detail_name)
		TextView tv_prepay_order_detail_name;
		@Bind(R.id.tv_prepay_order_detail_count)
		TextView tv_prepay_order_detail_count;
		@Bind(R.id.tv_prepay_order_detail_money)
		TextView tv_prepay_order_detail_money;
		@Bind(R.id.tv_prepay_order_money)
		TextView tv_prepay_order_money;
		@Bind(R.id.iv_clothing_insure)
		ImageView iv_clothing_insure;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
