/*
 * Renders coupon rows in a recycler list, choosing what the name, amount and description views
 * show from the coupon's discount_type.
 */
package com.calderex.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.main.model.CouponBean;
import com.calderex.pay.utils.ColorSizeSpan;

import java.util.List;

/**
 * 新版优惠券Adapter
 */
public class CouponDialogItemAdapter extends BaseRecyclerViewAdapter<CouponBean> {

    public CouponDialogItemAdapter(List<CouponBean> lists, Context context, int layoutId) {
        super(lists, context, layoutId);
    }

    /**
     * Only discount_type "0", "1" and "2" are drawn. getDiscount_type() must not be null, since equals
     * is called on it.
     */
    @Override
    public void convert(ViewHolder holder, CouponBean item, int position) {
        // Discount_type 1 满减券没有discount_price字段（新增coupon_price字段用做判断），0为不限额券，这两种优惠券在优惠券名称下面，显示 title_alias字段
        //用discount_type为2的直接替换coupon_limit原始字段。

        if (item.getDiscount_type().equals("1")) {//满减
            // For type "1" the amount is "¥" + coupon_price + "元", with only the trailing
            // character styled by ColorSizeSpan. For example, coupon_price 20 gives "¥20元", which
            // has length 4, so the span covers index 3 to 4. The description view is hidden.
            holder.setText(R.id.name, item.getTitle_alias());
            SpannableString ss2 = new SpannableString("¥" + item.getCoupon_price() + "元");
            ColorSizeSpan span2 = new ColorSizeSpan(Color.parseColor("#48AAF8"), 12, true);
            ss2.setSpan(span2, ss2.length() - 1, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.money, ss2);
            holder.setViewVisibility(R.id.des, View.GONE);
        } else if (item.getDiscount_type().equals("2")) {
            // For type "2" the plain text set here is replaced four lines later by the spanned
            // version. For example, discount_price 8.5 gives "8.5折" with the span on index 3 to 4,
            // and the description shows coupon_limit.
            holder.setText(R.id.money, item.getDiscount_price() + "折");
            SpannableString ss1 = new SpannableString(item.getDiscount_price() + "折");
            ColorSizeSpan span = new ColorSizeSpan(Color.parseColor("#48AAF8"), 12, true);
            ss1.setSpan(span, ss1.length() - 1, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.money, ss1);
            holder.setText(R.id.des, item.getCoupon_limit());
            holder.setText(R.id.name, item.getTitle_alias());
            holder.setViewVisibility(R.id.des, View.VISIBLE);
        } else if (item.getDiscount_type().equals("0")) {//不限额
            // For type "0" the amount is blanked and the description hidden, leaving only
            // title_alias.
            holder.setText(R.id.name, item.getTitle_alias());
            holder.setText(R.id.money, "");
            holder.setViewVisibility(R.id.des, View.GONE);
        }
    }
}
