/*
 * Feeds a ListView with luxury price rows and picks one of three row layouts for each item from
 * its show_type value, which is 0, 1 or 2. getView inflates the matching layout for a new row and
 * caches its views in a ViewHolder stored as the view tag. bindData then fills that holder, again
 * switching on show_type. The adapter keeps its own copy of the rows, so the caller's list only
 * shows up after setDataList replaces the contents and notifies the list.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calderex.activity.R;
import com.calderex.order.model.LuxuryPriceListBean;
import com.calderex.uikit.view.TextViewsWithSlipt;

import java.util.ArrayList;
import java.util.List;

public class LuxuryListAdapter extends BaseAdapter {

    /**
     * The adapter's own copy of the rows: the constructor and setDataList copy entries in rather
     * than keeping the caller's list object.
     */
    private List<LuxuryPriceListBean> data = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mInflater;
    private Resources resources;

    /**
     * The list framework expects getItemViewType to return 0 up to this count minus one, so every
     * show_type must stay within 0, 1 and 2.
     */
    private final static int TYPE_MAX_COUNT = 3;


    public LuxuryListAdapter(Context context, List<LuxuryPriceListBean> dataList) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = context.getResources();
        // A null list leaves the adapter empty instead of failing.
        if (dataList != null) {
            this.data.addAll(dataList);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a different row after setDataList.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the bean, so the framework only hands getView a recycled
        // row of the same type and layout.
        return data.get(position).show_type;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every real row is enabled; the checks only turn down a query on an empty list or a
        // negative position.
        if (data.size() == 0 || position < 0)
            return false;
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final int type = getItemViewType(position);
        // Only type 0 also finds the name and description views, so luxuryTvName and luxuryTvDespt
        // stay null in holders made for types 1 and 2.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case 2:
                    convertView = mInflater.inflate(R.layout.luxury_list_item_three, null);
                    holder.luxuryImg = (ImageView) convertView.findViewById(R.id.list_luxury_img);
                    break;
                case 1:
                    convertView = mInflater.inflate(R.layout.luxury_list_item_two, null);
                    holder.luxuryImg = (ImageView) convertView.findViewById(R.id.list_luxury_img);
                    break;
                case 0:
                    convertView = mInflater.inflate(R.layout.luxury_list_item_one, null);
                    holder.luxuryImg = (ImageView) convertView.findViewById(R.id.list_luxury_img);
                    holder.luxuryTvName = (TextView) convertView.findViewById(R.id.list_luxury_name);
                    holder.luxuryTvDespt = (TextViewsWithSlipt) convertView.findViewById(R.id.list_luxury_descript);
                    break;
            }
            // Storing the holder as the tag lets a recycled row skip findViewById, and recycling
            // by view type guarantees it has the same layout.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(holder, (LuxuryPriceListBean) getItem(position));

        return convertView;
    }

    private void bindData(final ViewHolder holder, final LuxuryPriceListBean bean) {
        // Type 1 loads the image scaled with fitCenter, type 2 loads it unscaled, and only type 0
        // also sets text.
        switch (bean.show_type) {
            case 1:
                Glide.with(mContext).load(bean.index_image).fitCenter().into(holder.luxuryImg);
                break;
            case 2:
                Glide.with(mContext).load(bean.index_image).into(holder.luxuryImg);
                break;
            case 0:
                // The image is loaded only for a non-empty URL.
                if(bean.index_image!=null && !bean.index_image.equalsIgnoreCase("")) {
                    // The default drawable is decoded only to read its pixel size, so the loaded
                    // image is resized to the placeholder's width and height and center-cropped,
                    // and the row keeps one size before and after the image arrives.
                    Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.img_default);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    Glide.with(mContext).load(bean.index_image).placeholder(R.drawable.img_default).override(width, height).centerCrop().into(holder.luxuryImg);
                }
                holder.luxuryTvName.setText(bean.type_name);
                // 描述
                List<String> shorts = new ArrayList<String>();
                // Null or empty descriptions give an empty list, so setTexts always receives a
                // non-null list.
                if (bean.descriptions != null && bean.descriptions.size() > 0) {
                    for (int i = 0; i < bean.descriptions.size(); i++) {
                        shorts.add(bean.descriptions.get(i));
                    }
                }
                holder.luxuryTvDespt.setTexts(shorts);
                break;
        }
    }

    /**
     * Unlike the constructor, this does not check for null, and addAll throws on a null list.
     */
    public void setDataList(List<LuxuryPriceListBean> dataList) {
        data.clear();
        data.addAll(dataList);
        notifyDataSetChanged();
    }


    /**
     * Cached views for one row; the fields its type does not use stay null.
     */
    public static class ViewHolder {
        public ImageView luxuryImg;
        public TextView luxuryTvName;
        public TextViewsWithSlipt luxuryTvDespt;
    }
}
