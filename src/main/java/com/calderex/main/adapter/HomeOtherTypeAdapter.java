/*
 * Supplies rows for a list of banners, each showing an image, title, description and optional tip
 * label, and shows one unfilled placeholder row when the list is empty. getView takes the
 * ViewHolder from a recycled row's tag or inflates a new row, then refreshes the holder's view
 * references. It fills the row only when a banner exists for that position. The list is kept by
 * reference in a public field, so outside code can replace or edit it before the list refreshes.
 */
package com.calderex.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calderex.activity.R;
import com.calderex.main.model.BannerListBean;
import com.calderex.uikit.view.RotateTextView;
import com.calderex.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeOtherTypeAdapter extends BaseAdapter {
    private Context mContext;
    public List<BannerListBean> bannerListBeans = new ArrayList<>();

    public HomeOtherTypeAdapter(Context mContext, List<BannerListBean> bannerListBeans) {
        this.mContext = mContext;
        this.bannerListBeans = bannerListBeans;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row, so the list shows an inflated but unfilled item.
        // isEnabled keeps that row from being clicked.
        return bannerListBeans.size() == 0 ? 1 : bannerListBeans.size();
    }

    @Override
    public boolean isEnabled(int position) {
        return bannerListBeans.size() != 0 && super.isEnabled(position);
    }

    @Override
    public Object getItem(int position) {
        // Throws for the placeholder row when the list is empty, since there is nothing at index
        // 0.
        return bannerListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        BannerListBean banner = null;
        // This size guard lets the placeholder row (position 0 of an empty list) reach getView
        // without an index error. banner then stays null and the row is returned unfilled.
        if (bannerListBeans.size() > 0) {
            banner = bannerListBeans.get(position);
        }
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.home_other_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The fields are looked up again on every call, so they point at this row's views whatever
        // the binder left in them.
        holder.home_other_name = (TextView) convertView.findViewById(R.id.home_other_name);
        holder.home_other_desc = (TextView) convertView.findViewById(R.id.home_other_desc);
        holder.home_other_img = (ImageView) convertView.findViewById(R.id.home_other_img);
        holder.home_other_tips = (RotateTextView) convertView.findViewById(R.id.home_other_tips);
        if (banner != null) {
            if (banner.getImage_url() != null) {
                try {
                    // Requests the image resized to half by a quarter of the value
                    // DensityUtil.getWidthInDp returns, with source data cached. If building that
                    // request throws, the catch loads the same url without size or cache settings.
                    Glide.with(mContext).load(banner.getImage_url()).override(DensityUtil.getWidthInDp(mContext) / 2, DensityUtil.getWidthInDp(mContext) / 4).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.home_other_img);
                } catch (Exception e) {
                    Glide.with(mContext).load(banner.getImage_url()).into(holder.home_other_img);
                }
            }
            holder.home_other_name.setText(banner.getTitle());
            holder.home_other_desc.setText(banner.getDescription());
            // Tip visibility is set in both branches so a recycled row never keeps a tip from an
            // earlier banner.
            if (!banner.getTips_name().equals("")) {
                holder.home_other_tips.setVisibility(View.VISIBLE);
                holder.home_other_tips.setText(banner.getTips_name());
            } else {
                holder.home_other_tips.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class ViewHolder {

        ImageView home_other_img;
        TextView home_other_name;
        TextView home_other_desc;
        RotateTextView home_other_tips;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
