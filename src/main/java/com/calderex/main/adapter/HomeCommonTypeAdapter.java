/*
 * Feeds a grid of home category cells from BannerListBean items, reusing each cell view through a
 * ButterKnife-bound ViewHolder kept in the view's tag. With an empty list it still reports two
 * cells, which get position backgrounds but no content and are disabled for clicks. Filled cells
 * get an icon loaded by Glide, a title and an optional rotated tip label.
 */
package com.calderex.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calderex.activity.R;
import com.calderex.main.model.BannerListBean;
import com.calderex.uikit.CalderexUIKit;
import com.calderex.uikit.view.RotateTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeCommonTypeAdapter extends BaseAdapter {

    private Context mContext;


    /**
     * Public, and replaced by the constructor's list, which is kept by reference; an empty list
     * switches the adapter to placeholder mode.
     */
    public List<BannerListBean> bannerListBeans = new ArrayList<BannerListBean>();

    public HomeCommonTypeAdapter(Context context, List<BannerListBean> commontype) {
        this.mContext = context;
        this.bannerListBeans = commontype;
    }

    @Override
    public int getCount() {
        // Two placeholder cells show while the list is empty; otherwise there is one cell per
        // item.
        return bannerListBeans.size() == 0 ? 2 : bannerListBeans.size();
    }

    @Override
    public boolean isEnabled(int position) {
        // Placeholder cells cannot be clicked; once there is data, BaseAdapter's default applies.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BannerListBean item = null;
        // item stays null for placeholder cells, which skips all content binding below.
        if (bannerListBeans.size() > 0) {
            item = bannerListBeans.get(position);
        }
        HomeCommonTypeAdapter.ViewHolder holder;

        if (convertView != null) {
            holder = (HomeCommonTypeAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.home_common_type_item, null);
            holder = new HomeCommonTypeAdapter.ViewHolder(convertView);

            convertView.setTag(holder);
        }

        // The title, icon and tip views are fetched again by id on every call, while
        // fr_common_root comes only from the ButterKnife binding.
        holder.home_tv_item_title = (TextView) convertView.findViewById(R.id.home_tv_item_title);
        holder.home_gv_item_icon = (ImageView) convertView.findViewById(R.id.home_gv_item_icon);
        holder.rotatetv_show_integral_tips = (RotateTextView) convertView.findViewById(R.id.rotatetv_show_integral_tips);
        // Only positions 0 to 3 get a background color here; a cell at position 4 or later keeps
        // whatever background its view already has.
        switch (position) {
            case 0:
                holder.fr_common_root.setBackgroundColor(Color.parseColor("#FAFDFF"));
                break;
            case 1:
                holder.fr_common_root.setBackgroundColor(Color.parseColor("#FFFCFC"));
                break;
            case 2:
                holder.fr_common_root.setBackgroundColor(Color.parseColor("#FDFBFF"));
                break;
            case 3:
                holder.fr_common_root.setBackgroundColor(Color.parseColor("#FAFFFF"));
                break;
        }
        if (item != null) {

            if (item.getImage_url() != null) {
                try {
                    // Loads the image as a bitmap into the target from
                    // CalderexUIKit.getTransformation; if building that request throws, the catch
                    // loads the same URL straight into the ImageView.
                    Glide.with(mContext)
                            .load(item.getImage_url())
                            .asBitmap()
                            .into(CalderexUIKit.getTransformation(holder.home_gv_item_icon));

                    // The transparent background is set only on the bitmap path.
                    holder.home_gv_item_icon.setBackgroundColor(Color.TRANSPARENT);

                } catch (Exception e) {
                    Glide.with(mContext).load(item.getImage_url()).into(holder.home_gv_item_icon);
                }
            }
            holder.home_tv_item_title.setText(item.getTitle());
            // The tip is hidden explicitly when empty so a reused cell does not keep the previous
            // item's tip.
            if (item != null && item.getTips_name() != null && !item.getTips_name().equals("")) {
                holder.rotatetv_show_integral_tips.setVisibility(View.VISIBLE);
                holder.rotatetv_show_integral_tips.setText(item.getTips_name());
            } else {
                holder.rotatetv_show_integral_tips.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Fields are package-private so HomeCommonTypeAdapter$ViewHolder$$ViewBinder can assign them,
     * and ButterKnife.bind fills all four in the constructor.
     */
    static class ViewHolder {

        FrameLayout fr_common_root;

        ImageView home_gv_item_icon;
        TextView home_tv_item_title;
        RotateTextView rotatetv_show_integral_tips;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
