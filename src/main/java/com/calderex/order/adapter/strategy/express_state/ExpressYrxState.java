/*
 * Sets up the pay button of an order row bound under the "yrx" key. Both payment paths open
 * JsBrigeWebviewActivity at Constants.YRX_PAY followed by the order number, and both require an
 * order number containing "ea". Pay status "0" also requires a nonzero price string.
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
import com.calderex.order.model.DeliverOrderListBean;
import com.calderex.utils.Constants;
import com.calderex.web.JsBrigeWebviewActivity;

public class ExpressYrxState implements ExpressState {
    @Override
    public void setUI(ImageView orderCategoryLogo, ImageView orderCategoryLogoFanxi, ImageView ivOrderInsure, ImageView ivOrderStatus, TextView orderCategoryText, TextView tvOrderStatus, TextView tvOrderSn, TextView tvOrderTime, TextView tvOrderPrice, TextView tvOrderPay, TextView tvOrderPriceTips, TextView tvChangeOrderTime, RelativeLayout rlOrderItemBottom, RelativeLayout rlOrderTop, RelativeLayout orderItemLayout, TextView tvOrderTimeTip, ImageView spreadIcon, ImageButton orderDelete, final Context context, final DeliverOrderListBean orderItem) {


        if (orderItem.getPay_status().equals("0")) {
            // An order number without "ea", or a price of exactly "0.00", leaves the price line,
            // button and tips unchanged.
            if (!orderItem.getOrder_price().equals("0.00") && orderItem.getOrdersn().contains("ea")) {
                tvOrderPrice.setText("订单金额：  " + orderItem.getOrder_price() + "元");
                tvOrderPay.setVisibility(View.VISIBLE);
                tvOrderPay.setBackgroundResource(R.drawable.shape_orange_stroke_5);
                tvOrderPay.setTextColor(context.getResources().getColor(R.color.cuidanziti));
                tvOrderPay.setText("  支付  ");
                tvOrderPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The URL is a plain concatenation, so order number "ea123" is appended as
                        // is, with no encoding.
                        intent.putExtra("url", Constants.YRX_PAY+orderItem.getOrdersn());
                        intent.setClass(context, JsBrigeWebviewActivity.class);
                        context.startActivity(intent);
                    }
                });
                tvOrderPriceTips.setVisibility(View.GONE);
            }
        }
        // The expand icon is hidden in every case, before the second check.
        spreadIcon.setVisibility(View.GONE);
        // This branch shows the amount and turns the button into 继续支付, leading to the same web
        // page as the first branch; any other pay status leaves the pay views as they were.
        if (orderItem.getPay_status().equals("4")&&orderItem.getOrdersn().contains("ea")) {
            tvOrderPriceTips.setVisibility(View.GONE);
            tvOrderPay.setVisibility(View.VISIBLE);
            tvOrderPrice.setText("订单金额：  " + orderItem.getOrder_price() + "元");
            tvOrderPay.setBackgroundResource(R.drawable.shape_orange_stroke_5);
            tvOrderPay.setTextColor(context.getResources().getColor(R.color.cuidanziti));
            tvOrderPay.setText("  继续支付  ");
            tvOrderPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("url", Constants.YRX_PAY+orderItem.getOrdersn());
                    intent.setClass(context, JsBrigeWebviewActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }
}
