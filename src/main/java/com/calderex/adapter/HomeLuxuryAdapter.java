/*
 * Adapts BannerListBean items for an Android list view, with an image, title and description on
 * each row. The adapter copies the beans into its own list, and with no beans it shows two
 * disabled blank rows that use a default drawable. One of two row layouts applies to the whole
 * list: exactly one bean selects the second layout, and any other count selects the first. getView
 * passes each row's bean and type to setData.
 */
package com.calderex.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.R;
import com.calderex.modle.BannerListBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomeLuxuryAdapter extends BaseAdapter {

	private Context mContext;

	private List<BannerListBean> bannerListBeans = new ArrayList<BannerListBean>();

	public HomeLuxuryAdapter(Context mContext, List<BannerListBean> bannerListBeans) {

		this.mContext = mContext;
		if (bannerListBeans != null) {
			this.bannerListBeans.addAll(bannerListBeans);
		}
	}

	public void setBannerListBeans(List<BannerListBean> bannerListBeans) {
		this.bannerListBeans.clear();
		if ((bannerListBeans != null) && bannerListBeans.size() > 0)
			this.bannerListBeans.addAll(bannerListBeans);
		this.notifyDataSetChanged();
	}

	public List<BannerListBean> getBannerListBeans() {
		return bannerListBeans;
	}

	@Override
	public int getCount() {
		// Empty data gives 2 placeholder rows; otherwise there is one row per bean, so 4 beans
		// give 4.
		return bannerListBeans.size() == 0 ? 2 : bannerListBeans.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for placeholder rows, and setData draws those as blank rows.
		return bannerListBeans.size() == 0 ? null : bannerListBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		if (bannerListBeans.size() == 0)
			return false;
		return super.isEnabled(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The type depends on the list size, not the position: a size of 1 gives type 1, while 0,
		// 2 or more give type 0, so every row shares one type.
		return bannerListBeans.size() != 1 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		
		MyViewHolder holder;
		
		if (convertView == null) {

			// The layout is chosen only when a view is inflated. Recycled views keep their layout,
			// which holds because getViewTypeCount reports 2 and the list recycles views only
			// within a type.
			if (getItemViewType(position) == 1) {
				convertView = View.inflate(mContext, 2130968779, null);
			} else {
				convertView = View.inflate(mContext, 2130968778, null);
			}
			holder = new MyViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (MyViewHolder) convertView.getTag();
		}
		BannerListBean bannerListBean = (BannerListBean) getItem(position);
		setData(holder, bannerListBean, getItemViewType(position));

		return convertView;
	}

	private void setData(MyViewHolder holder, BannerListBean bannerListBean, int itemviewtype) {
		int defaultdrawableId;
		// Each view type has its own default drawable, used both as Picasso's placeholder and as
		// the image on blank rows.
		if (itemviewtype == 0) {
			defaultdrawableId = 2130837917;
		} else {
			defaultdrawableId = 2130837918;
		}
		if (bannerListBean != null) {
			Resources res = mContext.getResources();
			// The default drawable is decoded only to read its size, so the downloaded image is
			// resized to the same width and height.
			Bitmap bmp = BitmapFactory.decodeResource(res, defaultdrawableId);
			int w = bmp.getWidth();
			int h = bmp.getHeight();
			Picasso.with(mContext).load(bannerListBean.getImage_url()).resize(w, h)
					.placeholder(defaultdrawableId).into(holder.luxuryImg);
			holder.luxuryTvName.setText(bannerListBean.getTitle());
			holder.luxuryTvDespt.setText(bannerListBean.getDescription());
		} else {
			holder.luxuryTvName.setText("");
			holder.luxuryTvDespt.setText("");
			holder.luxuryImg.setImageResource(defaultdrawableId);
		}
	}

	public class MyViewHolder {

		@Bind(R.id.luxury_Imgs) ImageView luxuryImg;
		@Bind(R.id.luxury_tv_name) TextView luxuryTvName;
		@Bind(R.id.luxury_tv_despt) TextView luxuryTvDespt;
		MyViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

}
