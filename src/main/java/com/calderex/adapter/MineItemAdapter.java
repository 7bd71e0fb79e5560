/*
 * Lists a fixed menu of six rows, each drawn from two parallel arrays of icons and labels. The row
 * count comes from the icon array, so both arrays must stay the same length. Separators mark group
 * ends at fixed positions. Only the row at position 2 shows an extra text, and clicking it opens
 * either the login screen or the integral screen depending on a saved login flag.
 */
package com.calderex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.R;
import com.calderex.activity.IntegralActivity;
import com.calderex.activity.LoginActivity;
import com.calderex.utils.SharedPreferencesUtil;

public class MineItemAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private Context mContext = null;

	private int[] mineItenIcons = new int[] {R.drawable.mine_orderaddr, R.drawable.mine_referal, R.drawable.mine_integral,
											R.drawable.mine_invitation, R.drawable.mine_idea, R.drawable.mine_more};
	
	private String[] mineItemText = new String[] {"常用地址", "推荐有奖", "积分商城", "取送小e招募", "意见反馈", "更多"};
	
	public MineItemAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mineItenIcons.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every row. Row content lives only in the two arrays, indexed by
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viHolder = null;
		if (convertView != null) {
			viHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.item_mine_main, parent, false);
			viHolder = new ViewHolder(convertView);
			convertView.setTag(viHolder);
		}

		viHolder.iv_mine_item_icon.setImageResource(mineItenIcons[position]);
		viHolder.tv_mine_item_text.setText(mineItemText[position]);

		// Positions 3 and 5 end a group, so they swap the thin line for the divider. Both branches
		// set both views because a recycled row may come from either kind.
		if (position == 3 || position == 5) {
			viHolder.view_mine_item_line.setVisibility(View.INVISIBLE);
			viHolder.view_mine_item_devide.setVisibility(View.VISIBLE);
		} else {
			viHolder.view_mine_item_line.setVisibility(View.VISIBLE);
			viHolder.view_mine_item_devide.setVisibility(View.GONE);
		}

		if (position == 2) {
			viHolder.tv_mine_item_integral.setVisibility(View.VISIBLE);
			// A new listener is attached on each bind of this row. It reads the login flag at
			// click time, so a later login takes effect without a redraw.
			viHolder.tv_mine_item_integral.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Boolean isLogined = (Boolean) SharedPreferencesUtil.getData(mContext, "Is_Logined", false);
					if (!isLogined) {
						mContext.startActivity(new Intent(mContext, LoginActivity.class));
					} else {
						mContext.startActivity(new Intent(mContext, IntegralActivity.class));
					}
				}
			});
		} else {
			// INVISIBLE rather than GONE keeps the space the text would take in the row.
			viHolder.tv_mine_item_integral.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.iv_mine_item_icon) ImageView iv_mine_item_icon;
		@Bind(R.id.tv_mine_item_text) TextView tv_mine_item_text;
		@Bind(R.id.tv_mine_item_integral) TextView tv_mine_item_integral;
		@Bind(R.id.view_mine_item_line) View view_mine_item_line;
		@Bind(R.id.view_mine_item_devide) View view_mine_item_devide;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
