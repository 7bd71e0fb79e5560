/*
 * Fills a RecyclerView of VIP benefits through the base class's convert callback. A String item
 * becomes the savings header, whose button text and member details depend on isVip and the
 * VipBenefitsBean passed in. A Privilege item picks its layout content by style id and builds
 * nested RecyclerViews of coupons with their own adapters. Links in HTML descriptions are
 * rewritten by getClickableHtml and setLinkClickable, so a tap opens them in the in-app web view
 * activity instead of through the default URL handling.
 */
package com.calderex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.pay.adapter.SpaceItemDecoration;
import com.calderex.pay.utils.ColorSizeSpan;
import com.calderex.user.activity.VipTimeActivity;
import com.calderex.user.model.Privilege;
import com.calderex.user.model.VipBenefitsBean;
import com.calderex.web.JsBrigeWebviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds two kinds of items. A String item is the savings header, and a Privilege item is drawn
 * by its style_id from 1 to 4. Other item types and other style ids bind nothing.
 */
public class VipBenefitsAdapter extends BaseRecyclerViewAdapter {
    private boolean isVip;
    private VipBenefitsBean vipBenefitsBean;
    /**
     * Each of the next two fields holds only the adapter created by the latest bind of its style;
     * every bind replaces it.
     */
    private CouponAddAdapter couponAddAdapter;
    private Coupon3Adapter coupon3Adapter;
    private String from;


    /**
     * The from tag is passed unchanged to VipTimeActivity when the header button is tapped.
     */
    public VipBenefitsAdapter(List datas, Context context, int layoutId, boolean isVip, VipBenefitsBean vipBenefitsBean, String from) {
        super(datas, context, layoutId);
        this.isVip = isVip;
        this.vipBenefitsBean = vipBenefitsBean;
        this.from = from;
    }

    public VipBenefitsAdapter(List datas, Context context, int layoutId, boolean isVip, VipBenefitsBean vipBenefitsBean) {
        super(datas, context, layoutId);
        this.isVip = isVip;
        this.vipBenefitsBean = vipBenefitsBean;
    }

    /**
     * Leaves isVip false and vipBenefitsBean null, so only item data is available to convert.
     */
    public VipBenefitsAdapter(List datas, Context context, int layoutId) {
        super(datas, context, layoutId);
    }


    /**
     * Checks the item against String and then Privilege, and any other item type leaves the row
     * untouched.
     */
    @Override
    public void convert(final ViewHolder holder, Object data, final int position) {
        if (data instanceof String) {
            String content = "预估每月洗护最高省" + data + "元";
            SpannableString spannableString = new SpannableString(content);
            // The nine-character prefix puts the span from index 9 to one before the end, so it
            // covers just the amount and not the final unit character; for data "30" the content
            // has 12 characters and the span covers indexes 9 to 11.
            spannableString.setSpan(new ColorSizeSpan(Color.parseColor("#FFFCA7"), 18, true), 9, content.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.vip_title_des, spannableString);

            Button openVipBtn = (Button) holder.getViewAtId(R.id.open_vip_button);
            // Only members get the expiry, phone, saved total and gift value filled in; other
            // users just see the open-membership button label.
            if (isVip) {
                openVipBtn.setText("立即续费");
                holder.setText(R.id.vip_des, "有效期至" + vipBenefitsBean.getEvip_expired_at());
                holder.setText(R.id.vip_title_tel, vipBenefitsBean.getMobile());
                holder.setText(R.id.time, "已累计为您节省¥" + vipBenefitsBean.getSaved_money());
                holder.setText(R.id.time_ex, "------- 当前权益" + vipBenefitsBean.getEvip_expired_days() + "天后到期  -------");
                String value = "洗护礼包 价值¥" + vipBenefitsBean.getPrivilege_value();
                SpannableString spannableString1 = new SpannableString(value);
                // Indexes 0 to 4 cover the four-character gift label before the price.
                spannableString1.setSpan(new ColorSizeSpan(Color.parseColor("#1E3C72"), 18, true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.value_money, spannableString1);
            } else {
                openVipBtn.setText("开通会员");
            }
            // The extras are read from vipBenefitsBean when the button is tapped, not when the row
            // is bound.
            openVipBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VipTimeActivity.class);
                    intent.putExtra("actvities", vipBenefitsBean.getActivities());
                    intent.putExtra("mobile", vipBenefitsBean.getMobile());
                    intent.putExtra("ex", vipBenefitsBean.getEvip_expired_at());
                    intent.putExtra("type", "evip_privilege");
                    intent.putExtra("from", from);
                    intent.putExtra("rule_url", vipBenefitsBean.getRules_url());
                    intent.putExtra("agree_url", vipBenefitsBean.getAgreement_url());
                    mContext.startActivity(intent);
                }
            });
        }
        if (data instanceof Privilege) {
            Privilege data1 = (Privilege) data;
            int style_id = data1.getStyle_id();
            switch (style_id) {
                case 1:
                    // The tag uses the adapter position itself, so the number shown depends on
                    // where the item sits in the whole list, header included.
                    holder.setText(R.id.tag, "权益" + position);
                    holder.setText(R.id.title, data1.getTitle());
                    holder.setText(R.id.title_des, data1.getDescription());
                    RecyclerView coupon3Rv = (RecyclerView) holder.itemView.findViewById(R.id.coupon3_list);
                    coupon3Rv.setLayoutManager(new LinearLayoutManager(mContext));
                    List<Object> coupon = new ArrayList<>();
                    List<Object> other = new ArrayList<>();
                    // Splits the coupons into the first one and the rest; for three coupons this
                    // gives {coupon1: c0} followed by {coupon2: [c1, c2]}.
                    for (int j = 0; j < data1.getCoupons().size(); j++) {
                        if (j == 0) {
                            Map<String, Object> bestCoupon = new HashMap<>();
                            bestCoupon.put("coupon1", data1.getCoupons().get(0));
                            coupon.add(bestCoupon);
                        } else {
                            other.add(data1.getCoupons().get(j));
                        }
                    }
                    // The coupon2 entry is always added, so an empty coupon list still gives one
                    // row holding an empty list.
                    Map<String, Object> map = new HashMap<>();
                    map.put("coupon2", other);
                    coupon.add(map);

                    coupon3Adapter = new Coupon3Adapter(coupon, mContext, R.layout.coupon_add_item);
                    // The row layout is chosen by map key, so the first coupon gets the single
                    // layout and the rest share the second.
                    coupon3Adapter.setMultiTypeSupport(new MultiTypeSupport<HashMap<String, Object>>() {
                        @Override
                        public int getLayoutId(HashMap<String, Object> data) {
                            if (data.containsKey("coupon1")) {
                                return R.layout.vipcoupon_item_one;
                            } else {
                                return R.layout.vipcoupon_item_two;
                            }

                        }
                    });
                    coupon3Rv.setAdapter(coupon3Adapter);
                    break;
                case 2:
                    holder.setText(R.id.tag, "权益" + position);
                    holder.setText(R.id.title, data1.getTitle());
                    TextView tv = (TextView) holder.getViewAtId(R.id.title_des);
                    // LinkMovementMethod is what lets the ClickableSpans built by getClickableHtml
                    // receive taps.
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(getClickableHtml(data1.getDescription()));
                    // The card image is shown only when an image URL is present; otherwise it is
                    // collapsed with GONE.
                    if (!TextUtils.isEmpty(data1.getImages())) {
                        holder.setImageFromUrl(R.id.card, data1.getImages());
                        holder.getViewAtId(R.id.card).setVisibility(View.VISIBLE);
                    } else {
                        holder.getViewAtId(R.id.card).setVisibility(View.GONE);
                    }


                    break;
                case 3:
                    holder.setText(R.id.tag, "权益" + position);
                    holder.setText(R.id.title, data1.getTitle());
                    holder.setText(R.id.title_des, data1.getDescription());
                    RecyclerView couponRV = (RecyclerView) holder.itemView.findViewById(R.id.coupons_h);
                    couponRV.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    // isVip is passed down to the horizontal coupon adapter.
                    couponAddAdapter = new CouponAddAdapter(data1.getActivities(), mContext, R.layout.coupon_add_item, isVip);
                    couponRV.setAdapter(couponAddAdapter);
                    break;
                case 4:
                    RecyclerView coupon2List = (RecyclerView) holder.itemView.findViewById(R.id.coupon2_list);
                    holder.setText(R.id.tag, "权益" + position);
                    holder.setText(R.id.title1, data1.getCommon_coupons().getTitle());
                    // Each section title is hidden when its coupon list is empty.
                    if (data1.getCommon_coupons().getCoupons().size() == 0) {
                        holder.setViewVisibility(R.id.title1, View.GONE);
                    }
                    if (data1.getDelivery_coupons().getCoupons().size() == 0) {
                        holder.setViewVisibility(R.id.title2, View.GONE);
                    }
                    holder.setText(R.id.title2, data1.getDelivery_coupons().getTitle());
                    // coupon2_list shows the common coupons and coupon1_list the delivery coupons,
                    // each as a three-column grid.
                    coupon2List.setLayoutManager(new GridLayoutManager(mContext, 3, OrientationHelper.VERTICAL, false));
                    // The count check stops a rebound, recycled row from stacking a second spacing
                    // decoration.
                    if (coupon2List.getItemDecorationCount() == 0) {
                        coupon2List.addItemDecoration(new SpaceItemDecoration(mContext, 10, 10));
                    }
                    coupon2List.setAdapter(new CouponTwoListAdapter(data1.getCommon_coupons().getCoupons(), mContext, R.layout.vip_list_two_coupon));
                    RecyclerView coupon1List = (RecyclerView) holder.itemView.findViewById(R.id.coupon1_list);
                    coupon1List.setLayoutManager(new GridLayoutManager(mContext, 3, OrientationHelper.VERTICAL, false));
                    coupon1List.setAdapter(new CouponTwoListAdapter(data1.getDelivery_coupons().getCoupons(), mContext, R.layout.vip_list_two_coupon));
                    if (coupon1List.getItemDecorationCount() == 0) {
                        coupon1List.addItemDecoration(new SpaceItemDecoration(mContext, 10, 10));
                    }

                    break;
            }
        }

    }


    /**
     * Parses the HTML, then swaps each URLSpan for a ClickableSpan over the same text with the
     * same flags.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
            // The replacement span is added before the URLSpan is removed, because
            // setLinkClickable reads the URLSpan's start, end and flags; removing it keeps the
            // default link handling from running as well.
            clickableHtmlBuilder.removeSpan(span);
        }
        return clickableHtmlBuilder;
    }


    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        final int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        final int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        final int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        // A tap opens JsBrigeWebviewActivity with the link's URL and its visible text as the
        // title.
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("url", urlSpan.getURL());
                intent.putExtra("title", clickableHtmlBuilder.subSequence(start, end).toString());
                intent.setClass(view.getContext(), JsBrigeWebviewActivity.class);
                view.getContext().startActivity(intent);
            }

            // Keeps the base link styling but turns off the underline.
            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }
}
