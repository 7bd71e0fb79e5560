/*
 * Lists PrePayAreaBean areas in a RecyclerView and lets the user pick a home area, which is kept
 * in preferences through SPUtil. Each bind reads the saved area name and shows the check icon only
 * on the row whose name matches it. A tap saves the row's name and id, posts a RefreshAreaEvent on
 * EventBus and rebinds every row so the check moves. It then passes the name to
 * SelectCityViewModal.
 */
package com.calderex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;
import com.calderex.order.model.PrePayAreaBean;
import com.calderex.user.event.RefreshAreaEvent;
import com.calderex.user.viewModal.SelectCityViewModal;
import com.calderex.utils.KeepingData;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AreaItemAdapter extends RecyclerView.Adapter<AreaItemAdapter.AreaItemViewHolder> {
	private List<PrePayAreaBean> mDataSet;
	private Context mContext;
	private SelectCityViewModal selectCityViewModal;

	public AreaItemAdapter(Context context, List<PrePayAreaBean> dataSet, SelectCityViewModal selectCityViewModal) {
		mContext = context;
		mDataSet = dataSet;
		this.selectCityViewModal = selectCityViewModal;
	}

	@Override
	public AreaItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// create a new view
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_area, viewGroup, false);
		AreaItemViewHolder vh = new AreaItemViewHolder(v);
		return vh;
	}

	@Override
	public void onBindViewHolder(AreaItemViewHolder areaItemViewHolder, final int position) {
		areaItemViewHolder.area_name.setText(mDataSet.get(position).getName());
		// The saved area is read on every bind rather than cached, so a choice saved elsewhere
		// shows on the next rebind. When nothing is saved, the literal default name is used and
		// the row with that name is checked.
		final String area = (String) SPUtil.getData(mContext, KeepingData.USER_HOME_AREA, "朝阳区");

		if (area.equals(mDataSet.get(position).getName())) {
			areaItemViewHolder.check.setVisibility(View.VISIBLE);
		} else {
			areaItemViewHolder.check.setVisibility(View.GONE);
		}

		areaItemViewHolder.area_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Name and id are saved before the event is posted and before
				// notifyDataSetChanged, so the rebinds that follow already read the new area.
				SPUtil.saveData(mContext, KeepingData.USER_HOME_AREA, mDataSet.get(position).getName());
				SPUtil.saveData(mContext, KeepingData.USER_HOME_AREA_ID, mDataSet.get(position).getId());
				EventBus.getDefault().post(new RefreshAreaEvent());
				AreaItemAdapter.this.notifyDataSetChanged();
				selectCityViewModal.selectArea(mDataSet.get(position).getName());
			}
		});
	}

	@Override
	public int getItemCount() {
		return mDataSet.size();
	}

	/**
	 * Holds the name text, the check icon and the clickable row container, each found once when
	 * the view holder is created.
	 */
	public class AreaItemViewHolder extends RecyclerView.ViewHolder {
		public TextView area_name;
		public ImageView check;
		public LinearLayout area_item;

		public AreaItemViewHolder(View v) {
			super(v);
			area_name = (TextView) v.findViewById(R.id.area_name);
			check = (ImageView) v.findViewById(R.id.iv_area_item_select);
			area_item = (LinearLayout) v.findViewById(R.id.area_item);
		}
	}
}
