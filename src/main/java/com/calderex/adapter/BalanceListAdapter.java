/*
 * Shows a list of BalanceDetailBean entries as rows with type, time and amount text. getView
 * reuses a passed-in row by reading the ViewHolder kept in its tag. Otherwise it inflates
 * item_balance_list, creates a holder that ButterKnife fills, and stores that holder as the tag.
 * The public bean list is read on every call to getCount, getItem and getView, so it must be
 * non-null.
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
import com.calderex.modle.BalanceDetailBean;

import java.util.List;

public class BalanceListAdapter extends BaseAdapter{
	/**
	 * 用于store数据， 方便为页面填充数据。
	 */
	public List<BalanceDetailBean> balanceDetailBeans;
	private Context mContext;
	/**
	 * Keeps the caller's list reference, so edits the caller makes to that list are what later
	 * getCount and getView calls read.
	 */
	public BalanceListAdapter(Context mContext, List<BalanceDetailBean> balanceDetailBeans) {
		super();
		this.mContext= mContext;
		this.balanceDetailBeans = balanceDetailBeans;
	}

	@Override
	public int getCount() {
		// Both branches give the list size, so an empty list yields 0 rows.
		return balanceDetailBeans.size() ==0?0: balanceDetailBeans.size();
	}
	@Override
	public Object getItem(int position) {
		return balanceDetailBeans.get(position);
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
			convertView = View.inflate(mContext, R.layout.item_balance_list, null);
			viHolder = new ViewHolder(convertView);
			convertView.setTag(viHolder);
		}
		// Looks the three TextViews up again by id on each call, replacing what the holder already
		// holds from ButterKnife.
		viHolder.tv_show_balance_type = (TextView) convertView.findViewById(R.id.tv_show_balance_type);
		viHolder.tv_show_balance_time = (TextView) convertView.findViewById(R.id.tv_show_balance_time);
		viHolder.tv_show_balance_money = (TextView) convertView.findViewById(R.id.tv_show_balance_money);

		// Each text is read from the bean at position; a position past the end of the list throws
		// from List.get.
		viHolder.tv_show_balance_type.setText(balanceDetailBeans.get(position).getType());
		viHolder.tv_show_balance_time.setText(balanceDetailBeans.get(position).getCreated_at());
		viHolder.tv_show_balance_money.setText(balanceDetailBeans.get(position).getIncrease());
		
		return convertView;
	}
	
	/**
	 * Static, so a holder keeps no reference to the adapter; its constructor hands the row view to
	 * ButterKnife, which fills the three annotated fields.
	 */
	static class ViewHolder {
	    @Bind(R.id.tv_show_balance_type) TextView tv_show_balance_type;
	    @Bind(R.id.tv_show_balance_time) TextView tv_show_balance_time;
	    @Bind(R.id.tv_show_balance_money) TextView tv_show_balance_money;
	    public ViewHolder(View view) {
	        ButterKnife.bind(this, view);
	    }
	}
}
