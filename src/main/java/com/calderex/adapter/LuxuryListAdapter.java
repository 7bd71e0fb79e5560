/*
 * Backs a ListView of LuxuryPriceListBean entries, each shown as an image, a type name and a list
 * of description strings. The adapter keeps its own list, filled in the constructor and replaced
 * by setDataList, which then notifies the list. getView recycles rows through MyViewHolder, which
 * ButterKnife binds. bindData fills each row, loading remote images with Picasso at the
 * placeholder drawable's size.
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
import com.calderex.modle.LuxuryPriceListBean;
import com.calderex.view.TextViewsWithSlipt;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class LuxuryListAdapter extends BaseAdapter {
    private Context mContext;
    private Resources re;
    /**
     * A separate list, so later changes to the caller's list reach the adapter only through
     * setDataList.
     */
    private List<LuxuryPriceListBean> data = new ArrayList<>();

    public LuxuryListAdapter(Context context, List<LuxuryPriceListBean> list) {
        mContext = context;
        re = context.getResources();
        if (list != null) {
            data.addAll(list);
        }

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean isEnabled(int position) {
        return data.size() == 0 ? false : position >= 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder holder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.layout_luxury_address_select, null);
            holder = new MyViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }
        LuxuryPriceListBean item = (LuxuryPriceListBean) getItem(i);
        bindData(holder, item);

        return view;
    }

    private void bindData(MyViewHolder holder, LuxuryPriceListBean item) {
        if (item.index_image != null && !item.index_image.equalsIgnoreCase("")) {
            // The placeholder bitmap is decoded only to read its size. Each loaded image is
            // resized to that same width and height.
            Bitmap bmp = BitmapFactory.decodeResource(re, R.drawable.default_luxury_img);
            int w = bmp.getWidth();
            int h = bmp.getHeight();
            Picasso.with(mContext).load(item.index_image).placeholder(R.drawable.default_luxury_img).resize(w, h).into(holder.luxuryImg);
        } else {
            // Entries without an image URL get a different default drawable from the loading
            // placeholder.
            holder.luxuryImg.setImageResource(R.drawable.default_order_img);
        }
        holder.luxuryTvName.setText(item.type_name);
        // Descriptions are copied into a new list. A null or empty list passes an empty list to
        // the view.
        List<String> strings = new ArrayList<>();
        if (item.descriptions != null && item.descriptions.size() > 0) {
            for (int i = 0; i < item.descriptions.size(); i++) {
                strings.add(item.descriptions.get(i));
            }
        }
        holder.luxuryTvDespt.setTexts(strings);
    }

    public void setDataList(List<LuxuryPriceListBean> types) {
        data.clear();
        // Null or empty input leaves the adapter empty, and the list is still notified.
        if (types != null && types.size() > 0) {
            data.addAll(types);
        }
        notifyDataSetChanged();
    }

    public class MyViewHolder {
        @Bind(R.id.luxury_img)
        ImageView luxuryImg;
        @Bind(R.id.luxury_tv_name)
        TextView luxuryTvName;
        @Bind(R.id.luxury_tv_despt)
        TextViewsWithSlipt luxuryTvDespt;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Styles the description view once per holder. It runs after binding, so the field is
            // already set.
            luxuryTvDespt.setTextStyle(12, R.color.txt_999_color, null);
        }
    }
}
