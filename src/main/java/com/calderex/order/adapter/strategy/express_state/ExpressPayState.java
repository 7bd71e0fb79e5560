/*
 * Sets up the price line, price tips and pay button of an order row whose logistics status is "5"
 * or "6". Pay status "0" shows a price-detail link and a pay button, and pay status "4" shows a
 * resume-pay button. The two checks are separate if blocks, but the status can match only one of
 * them. For any other pay status, only the bottom bar is changed.
 */
package com.calderex.order.adapter.strategy.express_state;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.activity.DeliverOrderComplainDetailActivity;
import com.calderex.order.activity.PriceDetailActivity;
import com.calderex.order.model.DeliverOrderListBean;
import com.calderex.pay.activity.DeliverPayActivity;
import com.calderex.pay.activity.PrepayDeliverOrderlistActivity;
import com.calderex.utils.KeepingData;

public class ExpressPayState implements ExpressState {
    @Override
    public void setUI(ImageView orderCategoryLogo, ImageView orderCategoryLogoFanxi, ImageView ivOrderInsure, ImageView ivOrderStatus, TextView orderCategoryText, TextView tvOrderStatus, TextView tvOrderSn, TextView tvOrderTime, TextView tvOrderPrice, TextView tvOrderPay, TextView tvOrderPriceTips, TextView tvChangeOrderTime, RelativeLayout rlOrderItemBottom, RelativeLayout rlOrderTop, RelativeLayout orderItemLayout, TextView tvOrderTimeTip, ImageView spreadIcon, ImageButton orderDelete, final Context context, final DeliverOrderListBean orderItem) {
        // The tips link runs only in this branch, and it is registered before the zero-price
        // check, which may hide it again.
        if (orderItem.getPay_status().equals("0")) {
            tvOrderPriceTips.setVisibility(View.VISIBLE);
            tvOrderPriceTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A complaint price of 1 or more opens the complaint detail with isPrice=true;
                    // for example, 0 falls through to PriceDetailActivity with the serialized
                    // bean.
                    if (orderItem.getComplain_price() >= 1) {
                        Intent intent = new Intent(context, DeliverOrderComplainDetailActivity.class);
                        intent.putExtra("orderSn",orderItem.getOrdersn());
                        intent.putExtra("isPrice",true);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, PriceDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderInfo", orderItem);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
            tvOrderPrice.setTextColor(context.getResources().getColor(R.color.orderprice));
            // The check is an exact string match. "12.50" shows both the price and the pay button,
            // and "0.00" hides the tips and the pay button. A price written as "0" would not match
            // and would count as nonzero.
            if (!orderItem.getOrder_price().equals("0.00")) {
                tvOrderPrice.setVisibility(View.VISIBLE);
                tvOrderPay.setVisibility(View.VISIBLE);
            } else {
                tvOrderPriceTips.setVisibility(View.GONE);
                tvOrderPrice.setVisibility(View.VISIBLE);
                tvOrderPay.setVisibility(View.GONE);
            }
            // The amount text, the button style and the listener are set in both sub-cases, even
            // when the button is GONE.
            tvOrderPrice.setText("订单金额：  " + orderItem.getOrder_price() + "元");
            tvOrderPay.setBackgroundResource(R.drawable.shape_orange_stroke_5);
            tvOrderPay.setTextColor(context.getResources().getColor(R.color.cuidanziti));
            tvOrderPay.setText("  支付  ");
            // Paying starts from the prepay order list, keyed by order number.
            tvOrderPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("orderSn", orderItem.getOrdersn());
                    intent.setClass(context, PrepayDeliverOrderlistActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        // Pay status "4" sends the user straight to DeliverPayActivity, with the order number
        // under KeepingData.DELIVER_PAY_ORDER_IDS.
        if (orderItem.getPay_status().equals("4")) {
            tvOrderPriceTips.setVisibility(View.GONE);
            tvOrderPrice.setTextColor(context.getResources().getColor(R.color.orderprice));
            tvOrderPrice.setVisibility(View.VISIBLE);
            tvOrderPay.setVisibility(View.VISIBLE);
            tvOrderPrice.setText("订单金额：  " + orderItem.getOrder_price() + "元");
            tvOrderPay.setBackgroundResource(R.drawable.shape_orange_stroke_5);
            tvOrderPay.setTextColor(context.getResources().getColor(R.color.cuidanziti));
            tvOrderPay.setText("继续支付");
            tvOrderPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context,DeliverPayActivity.class).putExtra(KeepingData.DELIVER_PAY_ORDER_IDS,orderItem.getOrdersn()));
                }
            });
        }
        // This runs for every pay status, so a status other than "0" or "4" still shows the bottom
        // bar with views left from an earlier binding.
        rlOrderItemBottom.setVisibility(View.VISIBLE);
    }
}
