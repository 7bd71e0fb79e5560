/*
 * Supplies rows for a list of special banners, each row an icon, a title line and an optional hot
 * label. getView takes the ViewHolder from a recycled row's tag or inflates a new row, then fills
 * it from the banner at that position. An empty list yields zero rows, and isEnabled also reports
 * false in that case. The list is held by reference in a public field.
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
import com.calderex.activity.R;
import com.calderex.main.model.BannerListBean;
import com.calderex.uikit.CalderexUIKit;

import java.util.ArrayList;
import java.util.List;

public class HomeSpecialTypeAdapter extends BaseAdapter {
    private Context mContext;
    public List<BannerListBean> bannerListBeans = new ArrayList<>();

    public HomeSpecialTypeAdapter(Context mContext, List<BannerListBean> bannerListBeans) {
        this.mContext = mContext;
        this.bannerListBeans = bannerListBeans;
    }

    @Override
    public boolean isEnabled(int position) {
        return bannerListBeans.size() != 0 && super.isEnabled(position);
    }

    @Override
    public int getCount() {
        return bannerListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // position must be below the list size, because there is no empty-list guard here.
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
        if (bannerListBeans.size() > 0) {
            banner = bannerListBeans.get(position);
        }
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.home_special_type_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // These lookups repeat on each call so the holder always refers to this row's own views.
        holder.home_special_item_title = (TextView) convertView.findViewById(R.id.home_special_item_title);
        holder.home_special_item_hot = (TextView) convertView.findViewById(R.id.home_special_item_hot);
        holder.home_special_item_icon = (ImageView) convertView.findViewById(R.id.home_special_item_icon);
        if (banner != null) {
            if (banner.getImage_url() != null) {
                try {
                    // Loads a bitmap through the CalderexUIKit transformation target. If that
                    // throws, it falls back to a plain load into the icon.
                    Glide.with(mContext).load(banner.getImage_url()).asBitmap().into(CalderexUIKit.getTransformation(holder.home_special_item_icon));
                } catch (Exception e) {
                    Glide.with(mContext).load(banner.getImage_url()).into(holder.home_special_item_icon);
                }
            }
            // The title view shows the banner's description, not its title.
            holder.home_special_item_title.setText(banner.getDescription());
            // A null or empty tip name hides the hot label. Visibility is set in both branches so
            // a recycled row never shows an old label.
            if (banner != null && banner.getTips_name() != null && !banner.getTips_name().equals("")) {
                holder.home_special_item_hot.setVisibility(View.VISIBLE);
                holder.home_special_item_hot.setText(banner.getTips_name());
            } else {
                holder.home_special_item_hot.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class ViewHolder {

        ImageView home_special_item_icon;
        TextView home_special_item_title;
        TextView home_special_item_hot;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
