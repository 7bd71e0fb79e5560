/*
 * Draws the buttons and price line of an order row that ExpressStateFactory binds under the
 * "finish" key. A rewash order, where getRewash() is 1, turns the price line into a link to the
 * original order; any other order shows its amount. The pay button is always shown with one
 * background and text color, and its text and click behavior depend only on whether the logistics
 * status is "18".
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
import com.calderex.order.activity.DeliverAppraiseActivity;
import com.calderex.order.activity.DeliverOrderDetailActivity;
import com.calderex.order.model.DeliverOrderListBean;

public class ExpressFinishState implements ExpressState {
    @Override
    public void setUI(ImageView orderCategoryLogo, ImageView orderCategoryLogoFanxi, ImageView ivOrderInsure, ImageView ivOrderStatus, TextView orderCategoryText, TextView tvOrderStatus, TextView tvOrderSn, TextView tvOrderTime, TextView tvOrderPrice, TextView tvOrderPay, TextView tvOrderPriceTips, TextView tvChangeOrderTime, RelativeLayout rlOrderItemBottom, RelativeLayout rlOrderTop, RelativeLayout orderItemLayout, TextView tvOrderTimeTip, ImageView spreadIcon, ImageButton orderDelete, final Context context, final DeliverOrderListBean orderItem) {
        // INVISIBLE hides the status icon but keeps its layout space, so the rest of the row does
        // not shift.
        ivOrderStatus.setVisibility(View.INVISIBLE);
        // The default price color is set before the branch; only the rewash branch overrides it.
        tvOrderPrice.setTextColor(context.getResources().getColor(R.color.orderprice));
        if (orderItem.getRewash() == 1) {// 返洗单
            orderCategoryLogoFanxi.setVisibility(View.VISIBLE);
            tvOrderPrice.setTextColor(context.getResources().getColor(R.color.common_color));
            tvOrderPrice.setText("查看原始订单");
            tvOrderPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The original order number, the whole bean and isOrigin=true all go to
                    // DeliverOrderDetailActivity, which opens on the original order rather than
                    // this one.
                    intent.putExtra("ordersn", orderItem.getRewash_ori_ordersn());
                    intent.putExtra("Deliver_Order_List_Bean", orderItem);
                    intent.setClass(context, DeliverOrderDetailActivity.class);
                    intent.putExtra("isOrigin", true);
                    context.startActivity(intent);

                }
            });
        } else {
            orderCategoryLogoFanxi.setVisibility(View.GONE);
            tvOrderPrice.setText("订单金额：  " + orderItem.getOrder_price() + "元");
            // Rows come from a ViewHolder and can be rebound, so the listener a rewash binding may
            // have attached is removed here.
            tvOrderPrice.setOnClickListener(null);
        }
        tvOrderPay.setVisibility(View.VISIBLE);
        tvOrderPay.setBackgroundResource(R.drawable.order_commeted_bg);
        tvOrderPay.setTextColor(context.getResources().getColor(R.color.yijingpingjiaziti));
        // Status "18" shows 已评价 with a link to the appraise screen; any other status shows 已过期.
        if (orderItem.getLogistics_status().equals("18")) {
            tvOrderPay.setText("已评价");
            // The bean is changed before the click listener serializes it, so
            // DeliverAppraiseActivity receives can_be_commented as "1".
            orderItem.setCan_be_commented("1");
            tvOrderPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, DeliverAppraiseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderItem", orderItem);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {
            tvOrderPay.setText("已过期");
            // The empty listener replaces any earlier one, so a tap on an expired order does
            // nothing.
            tvOrderPay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
