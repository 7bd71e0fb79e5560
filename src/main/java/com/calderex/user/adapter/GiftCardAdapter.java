/*
 * Shows CardBean images loaded from each bean's URL and marks the selected card with the select
 * icon and a border background. Unselected rows clear both, so a recycled row does not keep a
 * previous selection.
 */
package com.calderex.user.adapter;

import android.content.Context;
import android.view.View;

import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.user.model.CardBean;

import java.util.List;

public class GiftCardAdapter extends BaseRecyclerViewAdapter<CardBean> {
	
	public GiftCardAdapter(List<CardBean> lists, Context context, int layoutId) {
		super(lists, context, layoutId);
	}
	
	@Override
	public void convert(ViewHolder holder, CardBean value, int position) {
		holder.setImageFromUrl(R.id.card_all_image,value.getUrl());
		if (value.isSelect()){
			holder.getViewAtId(R.id.select_icon).setVisibility(View.VISIBLE);
			holder.getViewAtId(R.id.card_all_image).setBackground(mContext.getResources().getDrawable(R.drawable.select_card_border));
		}else{
			holder.getViewAtId(R.id.card_all_image).setBackground(null);
			holder.getViewAtId(R.id.select_icon).setVisibility(View.GONE);

		}
	}

	/**
	 * Positions serve as ids, so an id follows the position, not the card.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

}
