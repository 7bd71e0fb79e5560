/*
 * Feeds the home function grid from BannerListBean items, with one cell per item and no
 * placeholders, reusing cell views through a ViewHolder stored in the view tag. Each cell shows
 * the item's title and, when an image URL is present, an icon loaded with Glide.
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

/**
 * 首页功能类型列表的适配器
 */
public class HomeFunctionTypeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Replaced by the constructor's list, which is kept by reference; getCount reads its size on
     * each call, so later changes show after notifyDataSetChanged.
     */
    private List<BannerListBean> bannerListBeans = new ArrayList<BannerListBean>();

    public HomeFunctionTypeAdapter(Context context, List<BannerListBean> functiontype) {
        this.mContext = context;
        this.bannerListBeans = functiontype;
    }

    @Override
    public boolean isEnabled(int position) {
        // With an empty list getCount is also 0, so this branch matters only when a caller asks
        // about a position directly.
        if (bannerListBeans.size() == 0) {
            return false;
        } else {
            return super.isEnabled(position);
        }
    }

    @Override
    public int getCount() {
        return bannerListBeans.size();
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
        if (bannerListBeans.size() > 0) {
            item = bannerListBeans.get(position);
        }
        ViewHolder holder;
        // A non-null convertView was inflated by this method earlier and carries its holder in the
        // tag.
        if (convertView != null){
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.home_function_type_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        if (item != null) {

            holder.home_bottom_tv_item_text.setText(item.getTitle());

            if (item.getImage_url() != null) {
                // Same two-step load as the common grid: a bitmap into the CalderexUIKit target,
                // falling back to a direct load into the ImageView if that throws. A null URL
                // leaves the icon as it was.
                try {
                    Glide.with(mContext)
                            .load(item.getImage_url())
                            .asBitmap()
                            .into(CalderexUIKit.getTransformation(holder.home_function_item_icon));
                } catch (Exception e) {
                    Glide.with(mContext).load(item.getImage_url()).into(holder.home_function_item_icon);
                }
            }
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills the fields through HomeFunctionTypeAdapter$ViewHolder$$ViewBinder,
     * and the text field is bound to the home_function_item_text id.
     */
    static class ViewHolder {

        ImageView home_function_item_icon;
        TextView home_bottom_tv_item_text;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
