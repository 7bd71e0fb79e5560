/*
 * Supplies list rows for a set of banners and picks a single-item or a multiple-item layout
 * depending on how many banners there are. getView inflates a row or reuses one, keeping a
 * MyViewHolder in the row's tag. setData then fills the image, name, description and tip from the
 * banner at that position. The list passed to the constructor is kept by reference, so the
 * caller's later edits to it show up when the list view refreshes.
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
import com.calderex.uikit.view.RotateTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeLuxuryTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<BannerListBean> bannerListBeans = new ArrayList<>();

    public HomeLuxuryTypeAdapter(Context mContext, List<BannerListBean> bannerListBeans) {
        this.mContext = mContext;
        this.bannerListBeans = bannerListBeans;
    }

    public List<BannerListBean> getBannerListBeans() {
        return bannerListBeans;
    }

    @Override
    public int getCount() {
        return bannerListBeans.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null rather than throwing when the list is empty, and setData skips a null
        // banner.
        return bannerListBeans.size() == 0 ? null : bannerListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows cannot be clicked while there are no banners.
        return bannerListBeans.size() != 0 && super.isEnabled(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the whole list, not on the position. With exactly one banner every
        // row is type 1 (single layout); otherwise every row is type 0. Because getViewTypeCount
        // returns 2, ListView keeps recycled rows of each type apart, so a convertView handed to
        // getView already has the layout its type needs.
        if (bannerListBeans.size() == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        if (convertView != null) {
            holder = (MyViewHolder) convertView.getTag();
        } else {
            if (getItemViewType(position) == 1) {
                convertView = View.inflate(mContext, R.layout.home_luxury_single_item, null);
            } else {
                convertView = View.inflate(mContext, R.layout.home_luxury_multiple_item, null);
            }
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        }
        // getItemViewType is asked again here so that setData knows whether to split the title.
        setData(holder, (BannerListBean) getItem(position), getItemViewType(position));

        return convertView;
    }

    private void setData(MyViewHolder holder, BannerListBean bannerListBean, int viewType) {
        if (bannerListBean != null) {
            // The image is loaded as a bitmap into the target that CalderexUIKit builds for the
            // image view.
            Glide.with(mContext).load(bannerListBean.getImage_url()).asBitmap().into(CalderexUIKit.getTransformation(holder.luxuryImg));
            // An empty description hides its view instead of leaving a blank line. Visibility is
            // set in both branches because a recycled row keeps its previous state.
            if (!bannerListBean.getDescription().equals("")) {
                holder.luxuryTvDespt.setVisibility(View.VISIBLE);
                holder.luxuryTvDespt.setText(bannerListBean.getDescription());
            } else {
                holder.luxuryTvDespt.setVisibility(View.GONE);
            }
            // Only the multiple-item layout gets the title broken over two lines.
            if (viewType == 0) {
                holder.luxuryTvName.setText(formatTitle(bannerListBean.getTitle()));
            } else {
                holder.luxuryTvName.setText(bannerListBean.getTitle());
            }

            // A null or empty tip name hides the tip view. Visibility is set in both branches so a
            // recycled row never shows an earlier banner's tip.
            if (bannerListBean != null && bannerListBean.getTips_name() != null && !bannerListBean.getTips_name().equals("")) {
                holder.homeLuxuryTips.setVisibility(View.VISIBLE);
                holder.homeLuxuryTips.setText(bannerListBean.getTips_name());
            } else {
                holder.homeLuxuryTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Breaks a five- or six-character title into two lines, with the longer part first: "ABCDE"
     * becomes "ABC" and "DE" on separate lines, and "ABCDEF" becomes "ABCD" and "EF". Any other
     * length is returned unchanged. originalStr must be non-null, because its length is read
     * first.
     */
    public String formatTitle(String originalStr) {
        String formatStr = originalStr;
        int stringLen = originalStr.length();
        switch (stringLen) {
            case 5:
                formatStr = formatStr.substring(0, 3) + "\n" + formatStr.substring(3, 5);
                break;
            case 6:
                formatStr = formatStr.substring(0, 4) + "\n" + formatStr.substring(4, 6);
                break;
            default:
                break;
        }
        return formatStr;
    }

    public class MyViewHolder {

        ImageView luxuryImg;
        TextView luxuryTvName;
        TextView luxuryTvDespt;
        RotateTextView homeLuxuryTips;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
