/*
 * Fills an express order row whose state is an extra price difference still to be paid. Processing
 * status "10" sets up a first payment and "14" a continued payment. In both cases the price line
 * shows the difference amount and the action button opens ExtraPayActivity for this order. A
 * shared click handler explains the difference, either through PriceDiffDetialActivity or in a
 * dialog. Any other processing status leaves every passed view as it was.
 */
package com.calderex.order.adapter.strategy.express_state;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.activity.PriceDiffDetialActivity;
import com.calderex.order.model.DeliverOrderListBean;
import com.calderex.pay.activity.ExtraPayActivity;
import com.calderex.uikit.dialog.DeliverCommonDialog;
import com.calderex.utils.KeepingData;

/**
 * Every view and the order are passed in on each call, so an instance keeps no state between rows.
 */
public class ExpressChajiaState implements ExpressState {
    @Override
    public void setUI(ImageView image_category, ImageView order_category, ImageView big_category, ImageView status_left_icon, TextView category_name,
                      TextView status_right_text, TextView order_sn, TextView wash_time, TextView order_price, final TextView cuidan,
                      TextView wuyanghuan_text, TextView cuidan_tv, RelativeLayout uodan_button, RelativeLayout shanchu_button, RelativeLayout chexiao_button, TextView chexiao_text, ImageView chexiao_icon, ImageButton shanchu_icon, final Context context, final DeliverOrderListBean orderItem) {
        // getProcessing_status() must not be null, since equals is called on it; a null value
        // throws before any view is changed.
        if (orderItem.getProcessing_status().equals("10")) {
            order_price.setText("补差价：  " + orderItem.getChajia_price());
            wuyanghuan_text.setText("补差价说明");
            // The explanation text and icon are hidden here, so the handler set on them below only
            // fires if other code makes them visible again.
            wuyanghuan_text.setVisibility(View.GONE);
            chexiao_icon.setVisibility(View.GONE);
            View.OnClickListener yaopaiListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Category "4399" opens the full difference detail screen, with the order
                    // number and isDeliver set; every other category shows only the stored reason
                    // text.
                    if (orderItem.getCategory_id().equals("4399")) {
                        Intent intent = new Intent(context, PriceDiffDetialActivity.class);
                        intent.putExtra("isDeliver", true);
                        intent.putExtra("ordersn", orderItem.getOrdersn());
                        context.startActivity(intent);
                    } else {

                        String utf8 = orderItem.getChajia_reason();
                        // A missing reason falls back to a fixed placeholder message, so the
                        // dialog is never given null.
                        if (utf8 == null) {
                            utf8 = "暂无差价原因";
                        }
                        DeliverCommonDialog dialog = new DeliverCommonDialog(context, utf8);
                        dialog.show();
                    }
                }
            };
            chexiao_icon.setOnClickListener(yaopaiListener);
            wuyanghuan_text.setOnClickListener(yaopaiListener);
            cuidan.setVisibility(View.VISIBLE);
            // Background, text colour and label are all set on each call, so nothing from an
            // earlier styling of this button carries over.
            cuidan.setBackgroundResource(R.drawable.shape_orange_stroke_5);
            cuidan.setTextColor(context.getResources().getColor(R.color.cuidanziti));
            cuidan.setText("  支付  ");
            cuidan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The order number goes in under two keys, the literal "orderSn" and
                    // KeepingData.DELIVER_PAY_ORDER_IDS. havaTimeCount is false for this
                    // difference payment, while the regular order payment passes true.
                    intent.putExtra("orderSn", orderItem.getOrdersn());
                    intent.putExtra(KeepingData.DELIVER_PAY_ORDER_IDS, orderItem.getOrdersn());
                    intent.putExtra("havaTimeCount", false);
                    intent.putExtra("createTime", orderItem.getCreate_order_time());
                    intent.setClass(context, ExtraPayActivity.class);
                    context.startActivity(intent);
                }
            });

        }

        // This is a separate if rather than else-if, but the two status values exclude each other,
        // so at most one block runs per call.
        if (orderItem.getProcessing_status().equals("14")) {
            wuyanghuan_text.setText("补差价说明");
            chexiao_icon.setVisibility(View.GONE);
            wuyanghuan_text.setVisibility(View.GONE);
            View.OnClickListener yaopaiListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderItem.getCategory_id().equals("4399")) {
                        Intent intent = new Intent(context, PriceDiffDetialActivity.class);
                        intent.putExtra("isDeliver", true);
                        intent.putExtra("ordersn", orderItem.getOrdersn());
                        context.startActivity(intent);
                    } else {

                        String chajiaDetial = orderItem.getChajia_reason();
                        if (chajiaDetial == null) {
                            chajiaDetial = "暂无差价原因";
                        }
                        DeliverCommonDialog dialog = new DeliverCommonDialog(context, chajiaDetial);
                        dialog.show();
                    }
                }
            };
            chexiao_icon.setOnClickListener(yaopaiListener);
            wuyanghuan_text.setOnClickListener(yaopaiListener);
            cuidan.setVisibility(View.VISIBLE);
            order_price.setText("补差价：  " + orderItem.getChajia_price());
            cuidan.setBackgroundResource(R.drawable.shape_orange_stroke_5);
            cuidan.setTextColor(context.getResources().getColor(R.color.cuidanziti));
            // Same explanation handler and payment intent as status "10"; only the button label
            // differs, marking a payment that was started but not finished.
            cuidan.setText("  继续支付  ");
            cuidan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("orderSn", orderItem.getOrdersn());
                    intent.putExtra(KeepingData.DELIVER_PAY_ORDER_IDS, orderItem.getOrdersn());
                    intent.putExtra("havaTimeCount", false);
                    intent.putExtra("createTime", orderItem.getCreate_order_time());
                    intent.setClass(context, ExtraPayActivity.class);
                    context.startActivity(intent);
                }
            });


        }
    }
}
