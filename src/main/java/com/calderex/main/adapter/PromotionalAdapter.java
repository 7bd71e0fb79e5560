/*
 * Binds a list of promotion entries to RecyclerView rows, each showing a name, a discounted price,
 * a struck-through original price and two images loaded with Glide. When the list holds exactly
 * one entry the single-item layout is used, otherwise the multiple-item layout, and each row is
 * sized to the screen width divided by the entry count. Tapping a row's button either opens the
 * entry's web URL in JsBrigeWebviewActivity or parses the URL as JSON to pick an in-app activity.
 * The list sits in a static field that the static ViewHolder reads, so the constructor must run
 * before any holder is created.
 */
package com.calderex.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.calderex.activity.CalderexApplication;
import com.calderex.activity.R;
import com.calderex.main.model.InAppUrlBean;
import com.calderex.main.model.PromotionalBean;
import com.calderex.uikit.CalderexUIKit;
import com.calderex.utils.DensityUtil;
import com.calderex.utils.GetClassUtil;
import com.calderex.utils.KeepingData;
import com.calderex.web.JsBrigeWebviewActivity;
import com.edx.lib.utils.SPUtil;

import java.util.List;

public class PromotionalAdapter extends RecyclerView.Adapter<PromotionalAdapter.ViewHolder> {

    /**
     * Static so the static ViewHolder can read its size; each new adapter replaces it for every
     * instance.
     */
    private static List<PromotionalBean> promotionalBeanList;
    /**
     * Used by the click handlers to start activities and to read stored preferences.
     */
    private Context mContext;

    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final static int SINGAL_TYPE = 1;
    private final static int MULTIPLE_TYPE = 2;

    public PromotionalAdapter(Context context, List<PromotionalBean> promotionalBeanList) {
        this.promotionalBeanList = promotionalBeanList;
        mContext = context;
    }

    @Override
    public PromotionalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == SINGAL_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_promotional_single_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_promotional_multiple_item, parent, false);
        }
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Prices are shown as given with the yuan sign in front, e.g. a discount of "9.9" becomes
        // "¥9.9".
        final PromotionalBean promotionalBean = promotionalBeanList.get(position);
        holder.home_promotional_discount_price.setText("¥" + promotionalBean.getDiscount_price());
        holder.home_promotional_original_price.setText("¥" + promotionalBean.getOriginal_price());
        holder.home_promotional_name.setText(promotionalBean.getName());
        holder.home_promotional_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "web" and "in_app" act; any other url_type makes the tap do nothing.
                if (promotionalBean.getUrl_type().equals("web")) {
                    Intent intent1 = new Intent();
                    String url = promotionalBean.getUrl();

                    // Price-list pages get order-mode parameters appended with '&', so the URL is
                    // expected to already carry a query string. Example: a stored LAST_ORDER_TYPE
                    // of "0", or none at all (default "0"), adds "&is_express=0&is_reserve=1"; any
                    // other value adds "&is_express=1&is_reserve=1", unless IS_CAN_RESERVE is
                    // stored false, which gives "is_reserve=0".
                    if (url.contains("washing_prices")) {
                        if (((String)SPUtil.getData(mContext, KeepingData.LAST_ORDER_TYPE, "0")).equals("0")) {
                            url = url + "&is_express=0&is_reserve=1";
                        } else {
                            url = url + "&is_express=1&is_reserve=" + (((Boolean)SPUtil.getData(mContext, KeepingData.IS_CAN_RESERVE, true)) ? "1":"0");
                        }
                    }
                    intent1.putExtra("url", url);
                    intent1.putExtra("title", promotionalBean.getName());
                    intent1.setClass(mContext, JsBrigeWebviewActivity.class);
                    mContext.startActivity(intent1);
                } else if (promotionalBean.getUrl_type().equals("in_app")) {
                    Intent intent1 = new Intent();
                    // For in_app entries the url field holds JSON describing the target screen; if
                    // GetClassUtil finds no activity class for it, nothing is started.
                    InAppUrlBean urlbean = JSON.parseObject(promotionalBean.getUrl(), InAppUrlBean.class);
                    if (GetClassUtil.getToClsss(urlbean) != null) {
                        intent1.setClass(mContext, GetClassUtil.getToClsss(urlbean));
                        mContext.startActivity(intent1);
                    }
                }
            }
        });
        // Both loads share one try, so an exception from the first skips the second; the error is
        // only printed and binding still finishes. The tip image goes to the limit badge,
        // image_url to the icon.
        try {
            Glide.with(mContext).load(promotionalBean.getTip()).asBitmap().into(CalderexUIKit.getTransformation(holder.home_iv_promotional_limit));
            Glide.with(mContext).load(promotionalBean.getImage_url()).asBitmap().into(CalderexUIKit.getTransformation(holder.home_iv_promotional_icon));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return promotionalBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (promotionalBeanList != null && promotionalBeanList.size() == 1) {
            return SINGAL_TYPE;
        } else {
            return MULTIPLE_TYPE;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View v;
        private final TextView home_promotional_btn;
        private final ImageView home_iv_promotional_limit;
        private final ImageView home_iv_promotional_icon;
        private final TextView home_promotional_discount_price;
        private final TextView home_promotional_original_price;
        private final TextView home_promotional_name;
        private final LinearLayout ll_promotional_root;

        public ViewHolder(View v) {
            super(v);
            this.v = v;
            this.home_promotional_discount_price = (TextView) v.findViewById(R.id.home_promotional_discount_price);
            this.home_promotional_original_price = (TextView) v.findViewById(R.id.home_promotional_original_price);
            this.home_promotional_name = (TextView) v.findViewById(R.id.home_promotional_name);
            this.home_iv_promotional_limit = (ImageView) v.findViewById(R.id.home_iv_promotional_limit);
            this.home_iv_promotional_icon = (ImageView) v.findViewById(R.id.home_iv_promotional_icon);
            this.home_promotional_btn = (TextView) v.findViewById(R.id.home_promotional_btn);
            this.ll_promotional_root = (LinearLayout) v.findViewById(R.id.ll_promotional_root);

            // Each row takes an equal share of the screen width, truncated to whole pixels: 1080
            // px over 7 entries gives 154 px.
            float widthInPx = DensityUtil.getWidthInPx(CalderexApplication.getAppContext());
            ll_promotional_root.setLayoutParams(new LinearLayout.LayoutParams((int) (widthInPx / promotionalBeanList.size()),
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // setPaintFlags replaces all flags, so anti-aliasing is set again alongside the
            // strike-through.
            home_promotional_original_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        public View getView() {
            return v;
        }
    }
}
