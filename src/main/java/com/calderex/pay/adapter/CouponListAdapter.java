/*
 * Shows coupon rows through BaseRecyclerViewAdapter and handles selecting them against an order's
 * freight. Rows show the price as currency or as a discount, coloured by coupon type. They grey
 * out unusable coupons and show a reason. Freight coupons (category 2) can be selected together
 * while their summed prices stay below orderFreight; once the sum reaches it, every unselected
 * freight coupon is flagged freOver and its checkbox hidden. Other coupons replace one another as
 * the single selection. After each checkbox click the whole inherited list tList is posted in a
 * FrePriceEvent on the default EventBus.
 */
package com.calderex.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.pay.event.FrePriceEvent;
import com.calderex.pay.model.CouponBeanInfo;
import com.calderex.pay.model.CouponLimit;
import com.calderex.pay.utils.ColorSizeSpan;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 优惠券信息
 */
public class CouponListAdapter extends BaseRecyclerViewAdapter<CouponBeanInfo> {
    private List<CouponBeanInfo> list = new ArrayList<>();
    /**
     * Freight coupons selected by clicks here; their summed prices decide whether more freight
     * coupons may be picked. It starts empty and changes only through the checkbox handler.
     */
    private List<CouponBeanInfo> list_fre = new ArrayList<>();
    /**
     * When true, the checkbox is hidden and neither the unusable reason nor the freight-cap
     * message is shown.
     */
    private boolean isCouponListMine = false;
    /**
     * Set only by the two longer constructors; the freight click path compares against it, so
     * those constructors are needed wherever freight coupons can be clicked.
     */
    private BigDecimal orderFreight;
    public CouponListAdapter(List mData, Context context, int item) {
        super(mData, context, item);
    }
    public CouponListAdapter(List mData, Context context, int item,String orderFreight) {
        super(mData, context, item);
        // Parsed with the BigDecimal string constructor, so a non-numeric value such as "" throws
        // NumberFormatException; "12.50" parses exactly.
        this.orderFreight = new BigDecimal(orderFreight);
    }
    public CouponListAdapter(List mData, Context context, int item, String orderFreight, boolean isCouponListMine) {
        super(mData, context, item);
        this.orderFreight = new BigDecimal(orderFreight);
        this.isCouponListMine = isCouponListMine;
    }

    @Override
    public void convert(BaseRecyclerViewAdapter<CouponBeanInfo>.ViewHolder holder, final CouponBeanInfo itemData, final int position) { //itemData是数据源list中的对象，可以通过泛型设置成自己需要的类型
        // Rows without a title are bound with an empty name so no recycled content remains.
        holder.setText(R.id.name, itemData.getCoupon_title() == null ? "" : itemData.getCoupon_title());
        holder.setText(R.id.time, itemData.getCoupon_validity_time());
        holder.setText(R.id.category_type, itemData.getCategory_display());
        holder.setText(R.id.limit_tag, itemData.getCoupon_price_limit());
        final ImageView checkbox = (ImageView) holder.getViewAtId(androidx.appcompat.R.id.checkbox);
        final TextView limit_tag = (TextView) holder.getViewAtId(R.id.limit_tag);
        final TextView error = (TextView) holder.getViewAtId(R.id.error);
        // Type 1 and the default case use the blue colour and differ only in border drawable; type
        // 2 uses the luxury colour and border.
        switch (itemData.getCoupon_type()) {//普通券，类型1
            case 1:
                // For a price of "20" the text is "¥ 20": the span over 0..1 makes "¥" size 17,
                // the span from 1 makes " 20" size 30.
                SpannableString ss = new SpannableString("¥ " + itemData.getCoupon_price());
                // Discount type "2" shows the price followed by 折; getDiscount_type must be
                // non-null here because equals is called on it.
                if (itemData.getDiscount_type().equals("2")) {
                    // For "8.5折" (length 4) the span over 0..3 sizes "8.5" at 30 and the span over
                    // 3..4 sizes 折 at 17.
                    SpannableString ss_hzd = new SpannableString(itemData.getCoupon_price() + "折");
                    ColorSizeSpan span_hzd = new ColorSizeSpan(Color.parseColor("#00a0e9"), 30, true);
                    ss_hzd.setSpan(span_hzd, 0, ss_hzd.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span_hzd = new ColorSizeSpan(Color.parseColor("#00a0e9"), 17, true);
                    ss_hzd.setSpan(span_hzd, ss_hzd.length() - 1, ss_hzd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.price, ss_hzd);
                } else {
                    ColorSizeSpan span_rmb = new ColorSizeSpan(Color.parseColor("#00a0e9"), 17, true);
                    ss.setSpan(span_rmb, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ColorSizeSpan span = new ColorSizeSpan(Color.parseColor("#00a0e9"), 30, true);
                    ss.setSpan(span, 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.price, ss);
                }
                holder.getViewAtId(R.id.category_type).setBackground(mContext.getResources().getDrawable(R.drawable.coupon_common_border));
                break;
            case 2:
                SpannableString ss1 = new SpannableString("¥ " + itemData.getCoupon_price());
                if (itemData.getDiscount_type().equals("2")) {
                    SpannableString ss1_hzd = new SpannableString(itemData.getCoupon_price() + "折");
                    ColorSizeSpan span_hzd_1 = new ColorSizeSpan(mContext.getResources().getColor(R.color.luxury), 30, true);
                    // Here the first span covers the whole string, 折 included, and the second span
                    // then covers the 折 character again.
                    ss1_hzd.setSpan(span_hzd_1, 0, ss1_hzd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span_hzd_1 = new ColorSizeSpan(mContext.getResources().getColor(R.color.luxury), 17, true);
                    ss1_hzd.setSpan(span_hzd_1, ss1_hzd.length() - 1, ss1_hzd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.price, ss1_hzd);
                } else {
                    ColorSizeSpan span1_rmb = new ColorSizeSpan(mContext.getResources().getColor(R.color.luxury), 17, true);
                    ss1.setSpan(span1_rmb, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ColorSizeSpan span1 = new ColorSizeSpan(mContext.getResources().getColor(R.color.luxury), 30, true);
                    ss1.setSpan(span1, 1, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.price, ss1);
                }
                holder.getViewAtId(R.id.category_type).setBackground(mContext.getResources().getDrawable(R.drawable.coupon_luxury_border));
                break;
            default:
                SpannableString ss2 = new SpannableString("¥ " + itemData.getCoupon_price());
                if (itemData.getDiscount_type().equals("2")) {
                    SpannableString ss2_hzd = new SpannableString(itemData.getCoupon_price() + "折");
                    ColorSizeSpan span_hzd_2 = new ColorSizeSpan(Color.parseColor("#00a0e9"), 30, true);
                    ss2_hzd.setSpan(span_hzd_2, 0, ss2_hzd.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span_hzd_2 = new ColorSizeSpan(Color.parseColor("#00a0e9"), 17, true);
                    ss2_hzd.setSpan(span_hzd_2, ss2_hzd.length() - 1, ss2_hzd.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.price, ss2_hzd);
                } else {
                    ColorSizeSpan span2_rmb = new ColorSizeSpan(Color.parseColor("#00a0e9"), 17, true);
                    ss2.setSpan(span2_rmb, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ColorSizeSpan span2 = new ColorSizeSpan(Color.parseColor("#00a0e9"), 30, true);
                    ss2.setSpan(span2, 1, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.price, ss2);
                }
                holder.getViewAtId(R.id.category_type).setBackground(mContext.getResources().getDrawable(R.drawable.coupon_fre_border));
                break;
        }
        final TextView limit = (TextView) holder.getViewAtId(R.id.limit);
        final ImageView imageView = (ImageView) holder.getViewAtId(R.id.arrow_down);
        if (isCouponListMine) {
            checkbox.setVisibility(View.GONE);
        } else {
            // An unusable coupon overwrites the price set above with the grey "¥" form, even for
            // discount coupons. It also greys the category background and hides the checkbox.
            if (!itemData.isUsable()) {
                //显示不可用原因
                SpannableString ss = new SpannableString("¥ " + itemData.getCoupon_price());
                ColorSizeSpan span_rmb = new ColorSizeSpan(Color.parseColor("#999999"), 17, true);
                ss.setSpan(span_rmb, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ColorSizeSpan span = new ColorSizeSpan(Color.parseColor("#999999"), 30, true);
                ss.setSpan(span, 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.price, ss);
                holder.getViewAtId(R.id.category_type).setBackgroundColor(Color.parseColor("#999999"));
                checkbox.setVisibility(View.GONE);
                holder.setText(R.id.error, itemData.getError());
                error.setVisibility(View.VISIBLE);
                limit_tag.setTextColor(Color.parseColor("#999999"));
            } else {
                // freOver is set by the freight click logic once selected freight coupons cover
                // the order freight, and the row then shows fre_error instead of a checkbox.
                if (itemData.isFreOver()) {
                    error.setVisibility(View.VISIBLE);
                    holder.setText(R.id.error, itemData.getFre_error());
                    checkbox.setVisibility(View.GONE);
                } else {
                    error.setVisibility(View.GONE);
                    // The error text is cleared as well as hidden so a recycled row carries no
                    // earlier message.
                    holder.setText(R.id.error, "");
                    checkbox.setVisibility(View.VISIBLE);
                }
            }
        }
        // Each CouponLimit adds one bullet line, using fold_content when it is non-empty and
        // otherwise partial_content; limits with both empty add nothing. For example fold "" and
        // partial "Over 100" give "·Over 100\n".
        final StringBuilder limit_Str = new StringBuilder();
        for (int i = 0; i < itemData.getCoupon_limit().size(); i++) {
            if (!((CouponLimit) itemData.getCoupon_limit().get(i)).getFold_content().equals("")) {
                limit_Str.append("·" + ((CouponLimit) itemData.getCoupon_limit().get(i)).getFold_content() + "\n");
            } else if (!((CouponLimit) itemData.getCoupon_limit().get(i)).getPartial_content().equals("")) {
                limit_Str.append("·" + ((CouponLimit) itemData.getCoupon_limit().get(i)).getPartial_content() + "\n");
            }
        }
        limit.setText(limit_Str);
        // The checkbox image follows the selected flag on every bind, so state set from the click
        // handlers survives notifyDataSetChanged.
        if (itemData.isSelected()) {
            holder.setImageFromRes(androidx.appcompat.R.id.checkbox, R.drawable.pay_type_item_select);
        } else {
            holder.setImageFromRes(androidx.appcompat.R.id.checkbox, R.drawable.pay_type_item_not_select);
        }
        checkbox.setOnClickListener(new View.OnClickListener() {//checkbox点击事件
            @Override
            public void onClick(View v) {
                // Freight coupons are checked against the running sum of list_fre rather than the
                // single-selection rule.
                if (itemData.getCoupon_category() == 2) {//运费券按照遍历运算
                    if (itemData.isSelected()) {
                        // Deselecting removes the coupon first, so the recomputed total covers
                        // only the freight coupons still selected.
                        list_fre.remove(itemData);
                        itemData.setSelected(false);
                        holder.setImageFromRes(androidx.appcompat.R.id.checkbox, R.drawable.pay_type_item_not_select);
                        BigDecimal total = new BigDecimal("0.00");
                        for (int i = 0; i < list_fre.size(); i++) {
                            BigDecimal big = new BigDecimal(list_fre.get(i).getCoupon_price());
                            total = total.add(big);
                        }
                        // Totals are built with BigDecimal but compared as doubles. A total below
                        // the freight re-enables every unselected freight coupon; otherwise they
                        // stay flagged with the error text.
                        if (total.doubleValue() < orderFreight.doubleValue()) {
                            for (int i = 0; i < tList.size(); i++) {
                                if (tList.get(i).getCoupon_category() == 2) {//运费券
                                    if (!tList.get(i).isSelected()) {//没选中的
                                        tList.get(i).setFreOver(false);
                                        tList.get(i).setFre_error("");
                                    }
                                }
                            }
                            notifyDataSetChanged();
                        } else {
                            for (int i = 0; i < tList.size(); i++) {
                                if (tList.get(i).getCoupon_category() == 2) {
                                    if (!tList.get(i).isSelected()) {
                                        tList.get(i).setFreOver(true);
                                        tList.get(i).setFre_error("已抵扣券全部运费");
                                    }
                                }
                            }
                            notifyDataSetChanged();
                        }
                    } else {//未选的进来判断
                        // The total is taken before this coupon is added. For example, with
                        // freight 10 and 6 already selected, a 5 coupon is accepted because 6 <
                        // 10. If 10 were already selected, the click would not select it.
                        BigDecimal total = new BigDecimal("0.00");
                        for (int i = 0; i < list_fre.size(); i++) {
                            BigDecimal big = new BigDecimal(list_fre.get(i).getCoupon_price());
                            total = total.add(big);
                        }
                        if (total.doubleValue() < orderFreight.doubleValue()) {
                            itemData.setSelected(true);
                            holder.setImageFromRes(androidx.appcompat.R.id.checkbox, R.drawable.pay_type_item_select);
                            list_fre.add(itemData);
                        }
                        //点完是否大于或者等于
                        BigDecimal small = new BigDecimal(itemData.getCoupon_price());
                        BigDecimal totalSmall = total.add(small);
                        if (totalSmall.doubleValue() < orderFreight.doubleValue()) {
                            //点完还是没超过
                            for (int i = 0; i < tList.size(); i++) {
                                if (tList.get(i).getCoupon_category() == 2) {
                                    if (!tList.get(i).isSelected()) {
                                        tList.get(i).setFreOver(false);
                                        tList.get(i).setFre_error("");
                                    }
                                }
                            }
                            notifyDataSetChanged();
                        }
                        // Unselected freight coupons here include the clicked one if it was
                        // refused above, so it too gets the freOver message.
                        if (totalSmall.doubleValue() >= orderFreight.doubleValue()) {
                            for (int i = 0; i < tList.size(); i++) {
                                if (tList.get(i).getCoupon_category() == 2) {
                                    if (!tList.get(i).isSelected()) {
                                        tList.get(i).setFreOver(true);
                                        tList.get(i).setFre_error("已抵扣全部运费");
                                    }
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                    // The event carries tList itself, so receivers see the updated selected and
                    // freOver flags.
                    FrePriceEvent frePriceEvent = new FrePriceEvent();
                    frePriceEvent.setList(tList);
                    EventBus.getDefault().post(frePriceEvent);
                } else {
                    if (itemData.isSelected()) {
                        itemData.setSelected(false);
                        holder.setImageFromRes(androidx.appcompat.R.id.checkbox, R.drawable.pay_type_item_not_select);
                        // Removing a coupon that list does not hold leaves list unchanged.
                        list.remove(itemData);
                        FrePriceEvent frePriceEvent = new FrePriceEvent();
                        frePriceEvent.setList(tList);
                        EventBus.getDefault().post(frePriceEvent);
                    } else {
                        // Only non-freight selections are cleared, so one ordinary coupon can
                        // coexist with any selected freight coupons.
                        for (int i = 0; i < tList.size(); i++) {
                            if (tList.get(i).getCoupon_category() != 2) {
                                tList.get(i).setSelected(false);
                            }
                        }
                        itemData.setSelected(true);
                        holder.setImageFromRes(androidx.appcompat.R.id.checkbox, R.drawable.pay_type_item_select);
                        // Needed so rows whose selection was cleared in the loop redraw their
                        // unselected image.
                        notifyDataSetChanged();
                        FrePriceEvent frePriceEvent = new FrePriceEvent();
                        frePriceEvent.setList(tList);
                        EventBus.getDefault().post(frePriceEvent);
                    }
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {//下拉箭头点击事件
            @Override
            public void onClick(View v) {
                // The limit text's visibility is the toggle state. The 200 ms rotation about the
                // arrow's centre turns it to 180° when opening and back to 0° when closing, and
                // setFillAfter keeps the final angle after the animation ends.
                if (limit.getVisibility() == View.GONE) {
                    Animation animation = new RotateAnimation(0f, 180f, RotateAnimation.RESTART, 0.5f, RotateAnimation.RESTART, 0.5f);
                    animation.setDuration(200);
                    animation.setFillAfter(true);
                    imageView.startAnimation(animation);
                    limit.setVisibility(View.VISIBLE);
                } else {
                    Animation animation = new RotateAnimation(180f, 0f, RotateAnimation.RESTART, 0.5f, RotateAnimation.RESTART, 0.5f);
                    animation.setDuration(200);
                    animation.setFillAfter(true);
                    imageView.startAnimation(animation);
                    limit.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Orders list_fre in place by ascending price; BigDecimal compareTo ignores scale, so "5.0"
     * and "5.00" compare equal.
     */
    public void sort() {
        Collections.sort(list_fre, new Comparator<CouponBeanInfo>() {
            @Override
            public int compare(CouponBeanInfo s1, CouponBeanInfo s2) {
                return new BigDecimal(s1.getCoupon_price()).compareTo(new BigDecimal(s2.getCoupon_price()));
            }
        });
    }
}
