/*
 * Grid adapter for the main cards of the home screen, one per BannerListBean, each with an image,
 * title, description and tips label. setDataList copies the given list and redraws. With no data
 * the grid shows two blank, disabled cells. getView reuses cells through a ViewHolder kept in the
 * view tag, loads the image with Picasso sized to the default banner drawable, and shows the
 * rotated tips label only when the tips text is not empty.
 */
package com.calderex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.calderex.view.RotateTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Fragment GridView适配器
 *
 */
public class HomeGridviewAdapter extends BaseAdapter {

    private Context mContext;
    public List<BannerListBean> bannerListBeans = new ArrayList<BannerListBean>();

    public HomeGridviewAdapter(Context context, List<BannerListBean> list) {
        this.mContext = context;
        this.setDataList(list);
    }

    /**
     * Copies the caller's list, so later changes to that list need another setDataList call; a
     * null or empty list switches the grid to the placeholder state.
     */
    public void setDataList(List<BannerListBean> list) {
        this.bannerListBeans.clear();
        if (list != null && list.size() > 0) {
            this.bannerListBeans.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Two blank cells stand in for missing data; isEnabled and getView test for the same empty
        // list, so they agree.
        if (bannerListBeans.size() == 0) {
            return 2;
        } else {
            return this.bannerListBeans.size();
        }
    }

    @Override
    public boolean isEnabled(int position) {
        if (bannerListBeans.size() == 0) {
            return false;
        } else {
            return super.isEnabled(position);
        }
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viHolder = null;
        BannerListBean bannerListBean = null;
        // Placeholder cells read no bean, so positions 0 and 1 never index the empty list.
        if (bannerListBeans.size() > 0) {
            bannerListBean = bannerListBeans.get(position);
        }
        if (view != null) {
            viHolder = (ViewHolder) view.getTag();
        } else {
            View v = View.inflate(mContext, R.layout.home_gv_item, null);
            viHolder = new ViewHolder(v);
            view = v;
            view.setTag(viHolder);
        }
        // Every call looks the holder's fields up again from the cell, which replaces the views
        // that binding stored.
        viHolder.home_tv_item_title = (TextView) view.findViewById(R.id.home_tv_item_title);
        viHolder.home_tv_item_content =(TextView) view.findViewById(R.id.home_tv_item_content);
        viHolder.home_tv_item_tips =(TextView) view.findViewById(R.id.home_tv_item_tips);
        viHolder.home_gv_item_icon = (ImageView) view.findViewById(R.id.home_gv_item_icon);
        viHolder.home_iv_item_tips = (ImageView) view.findViewById(R.id.home_iv_item_tips);
        viHolder.rotatetv_show_integral_tips = (RotateTextView)view.findViewById(R.id.rotatetv_show_integral_tips);
        if (bannerListBean != null) {
            // The same tips text also fills home_tv_item_tips, whether or not it is empty.
            viHolder.home_tv_item_tips.setText(bannerListBean.getTips_name());
            if (bannerListBean.getImage_url() != null) {
                try {
                    // Decodes the default banner drawable only to read its size, so the loaded
                    // image is resized to the same width and height as the placeholder. If
                    // decoding returns null, getWidth throws, and the catch loads the image
                    // without resizing.
                    Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_banner_def);
                    int w = bmp.getWidth();
                    int h = bmp.getHeight();
                    Picasso.with(mContext).load(bannerListBean.getImage_url()).resize(w, h).placeholder(R.drawable.bg_banner_def).error(R.drawable.bg_banner_def).into(viHolder.home_gv_item_icon);
                } catch (Exception e) {
                    Picasso.with(mContext).load(bannerListBean.getImage_url()).placeholder(R.drawable.bg_banner_def).error(R.drawable.bg_banner_def).into(viHolder.home_gv_item_icon);
                }
            }
            viHolder.home_tv_item_title.setText(bannerListBean.getTitle());
            viHolder.home_tv_item_content.setText(bannerListBean.getDescription());
            // An empty tips text hides the rotated label. getTips_name is expected to be non-null
            // here, because equals is called on it.
            if(!bannerListBean.getTips_name().equals("")){
                viHolder.rotatetv_show_integral_tips.setVisibility(View.VISIBLE);
                viHolder.rotatetv_show_integral_tips.setText(bannerListBean.getTips_name());
            }else {
                viHolder.rotatetv_show_integral_tips.setVisibility(View.GONE);
            }
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.home_gv_item_icon)
        ImageView home_gv_item_icon;
        @Bind(R.id.home_tv_item_tips)
        TextView home_tv_item_tips;
        @Bind(R.id.home_tv_item_content)
        TextView home_tv_item_content;
        @Bind(R.id.home_tv_item_title)
        TextView home_tv_item_title;
        @Bind(R.id.home_iv_item_tips)
        ImageView home_iv_item_tips;
        @Bind(R.id.rotatetv_show_integral_tips)
        RotateTextView rotatetv_show_integral_tips;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
