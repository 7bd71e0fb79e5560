/*
 * Feeds a grid of banner cells to an Android list view, drawing each cell's icon, title, optional
 * description and optional tilted tips badge from a BannerListBean. The adapter keeps its own
 * list, which setDataList refills and the constructor also calls. When that list is empty it still
 * reports one disabled cell, so the grid shows a placeholder. getView reuses the holder stored in
 * a recycled view's tag, and icons load asynchronously through Picasso.
 */
package com.calderex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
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

public class HomeGridviewHighAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Holds its own list of the caller's beans: setDataList clears it and adds the new ones, so
	 * later edits to the caller's list are not seen here.
	 */
	public List<BannerListBean> bannerListBeans=new ArrayList<BannerListBean>();
	/**
	 * When true, getView hides the description; the constructor sets it from its isHideTips
	 * argument.
	 */
	boolean isShowTips;
	
	public HomeGridviewHighAdapter(Context mContext,List<BannerListBean> bannerListBeans,boolean isHideTips){
		this.mContext=mContext;
		setDataList(bannerListBeans);
		isShowTips=isHideTips;
	}
	public void setDataList(List<BannerListBean> list)
    {
        this.bannerListBeans.clear();
        if ((list!=null)&&list.size() > 0)
        	this.bannerListBeans.addAll(list);
        this.notifyDataSetChanged();
    }
	
	/**
	 * While there is no data every position is disabled, so the lone placeholder cell cannot be
	 * clicked.
	 */
	public boolean isEnabled(int position) {
		if (bannerListBeans.size() == 0)
			return false;
		return super.isEnabled(position);
	}

	@Override
	public int getCount() {
		// Reports at least one cell: zero beans give a count of 1, three beans give 3.
		return bannerListBeans.size()==0?1:bannerListBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return bannerListBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		// The placeholder position gets a null bean, and then getView only looks up the child
		// views and leaves the cell's content as it was.
		final BannerListBean bannerListBean=bannerListBeans.size()>0?bannerListBeans.get(position):null;
			ViewHolder viHolder = null;
			if (convertView != null)
				viHolder = (ViewHolder) convertView.getTag();
			else {
				convertView = View.inflate(mContext, 2130968777, null);
				viHolder = new ViewHolder(convertView);
				convertView.setTag(viHolder);
			}
			viHolder.home_tv_item_title = (TextView) convertView.findViewById(R.id.home_tv_item_title);
			viHolder.home_tv_item_content = (TextView) convertView.findViewById(R.id.home_tv_item_content);
			viHolder.home_tv_item_tips = (TextView) convertView.findViewById(R.id.home_tv_item_tips);
			viHolder.home_gv_item_icon = (ImageView) convertView.findViewById(R.id.home_gv_item_icon);
			viHolder.home_iv_item_tips = (ImageView) convertView.findViewById(R.id.home_iv_item_tips);
			if (bannerListBean != null) {
				if (bannerListBean.getImage_url() != null) {
					try {
						Bitmap bmp;
						// The placeholder drawable is decoded only to read its pixel size, so the
						// downloaded icon is resized to the same width and height. If anything in
						// this block throws, the catch loads the same URL without resizing.
						bmp = BitmapFactory.decodeResource(mContext.getResources(), 2130837891);
						int w = bmp.getWidth();
						int h = bmp.getHeight();
						Picasso.with(mContext)
								.load(bannerListBean.getImage_url()).resize(w, h)
								.placeholder(2130837891)
								.error(2130837891)
								.into(viHolder.home_gv_item_icon);
					} catch (Exception e) {
						Picasso.with(mContext)
								.load(bannerListBean.getImage_url())
								.placeholder(2130837891)
								.error(2130837891).into(viHolder.home_gv_item_icon);

					}
				}
				viHolder.home_tv_item_title.setText(bannerListBean.getTitle());
				// True hides the description; false shows it and fills it from the bean.
				if (isShowTips) {
					viHolder.home_tv_item_content.setVisibility(View.GONE);
				} else {
					viHolder.home_tv_item_content.setVisibility(View.VISIBLE);
					viHolder.home_tv_item_content.setText(bannerListBean.getDescription());
				}
				// A non-empty tips name shows both tips views and turns the tips text 45 degrees
				// counter-clockwise about its centre over 200 ms. setFillAfter keeps it tilted
				// after the animation. An empty name hides both views.
				if(!bannerListBean.getTips_name().equals("")){
					viHolder.home_iv_item_tips.setVisibility(View.VISIBLE);
					viHolder.home_tv_item_tips.setVisibility(View.VISIBLE);
					RotateAnimation rotateAnimation=new RotateAnimation(0, -45,
		                    Animation.RELATIVE_TO_SELF, 0.5f,
		                    Animation.RELATIVE_TO_SELF, 0.5f);
		            rotateAnimation.setDuration(200);
		            rotateAnimation.setFillAfter(true);
		            rotateAnimation.setStartOffset(0);
		            viHolder.home_tv_item_tips.startAnimation(rotateAnimation);
					viHolder.home_tv_item_tips.setText(bannerListBean.getTips_name());
				}else{
					viHolder.home_tv_item_tips.setVisibility(View.GONE);
					viHolder.home_iv_item_tips.setVisibility(View.GONE);
				}
				
			}
			return convertView;
	}
		
	/**
	 * Holds one cell's five child views, filled through ButterKnife by the matching ViewBinder
	 * class.
	 */
	static class ViewHolder {
		 @Bind(R.id.home_gv_item_icon) ImageView home_gv_item_icon;
		 @Bind(R.id.home_tv_item_tips) TextView home_tv_item_tips;
		 @Bind(R.id.home_tv_item_content) TextView home_tv_item_content;
		 @Bind(R.id.home_tv_item_title) TextView home_tv_item_title;
		 @Bind(R.id.home_iv_item_tips) ImageView home_iv_item_tips;

		 public ViewHolder(View view) {
			 ButterKnife.bind(this, view);
		 }
	 }
		
}
