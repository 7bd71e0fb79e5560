/*
 * Sets up an order-list row for an order that owes a price difference. It shows the tips area,
 * hides the detail icon and its label, and gives both a listener that opens the price-difference
 * detail screen. When the difference's pay status is "10" or "14", it also shows the owed amount
 * and a pay button that opens the payment screen as a difference payment. For any other status,
 * the price text and tips button are left as the caller set them.
 */
package com.calderex.order.adapter.strategy.xiaoe_state;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.activity.PriceDiffDetialActivity;
import com.calderex.order.model.OrderListBean;
import com.calderex.pay.activity.PayActivity;

import java.math.BigDecimal;

public class XiaoChajiaState implements XiaoeState {

    @Override
    public void setUI(ImageView good_img_icon, ImageView return_icon, final ImageView logo, ImageView status_img_icon, TextView good_name_tv, TextView status_name_tv, TextView order_number_tv, TextView order_time_tv, TextView order_price_tv, TextView tips_tv, TextView time_tips_tv, TextView cancel_info_tv, RelativeLayout tips_layout, RelativeLayout time_tips_layout, RelativeLayout yuandaan_layout, TextView cancle_tv, ImageView cancle_icon, final ImageButton deleteButton, final Context context, final OrderListBean orderItem) {

        tips_layout.setVisibility(View.VISIBLE);
        time_tips_tv.setText("补差价说明");
        cancle_icon.setVisibility(View.GONE);
        time_tips_tv.setVisibility(View.GONE);

        // The two views share one listener. It reads the amounts from orderItem when it is
        // clicked, not when the row is bound.
        View.OnClickListener chajiaDetailListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //补差价详情
                Intent intent = new Intent(context, PriceDiffDetialActivity.class);
                intent.putExtra("isDeliver", false);
                intent.putExtra("data", orderItem.getChajia_details());
                // The total is the order price plus the difference, added with BigDecimal so the
                // string keeps exact decimals. For example, "99.50" and "10.5" give "110.00",
                // since the sum takes the larger scale of 2. Both getters must return numeric
                // strings, or the BigDecimal constructor throws when the view is clicked.
                intent.putExtra("priceTotal", new BigDecimal(orderItem.getOrder_price()).add(new BigDecimal(orderItem.getChajia_price())).toString());
                // The paid part is the order price alone and the unpaid part is the difference
                // alone, so the two always add up to priceTotal.
                intent.putExtra("pricePaid", new BigDecimal(orderItem.getOrder_price()).toString());
                intent.putExtra("priceUnpaid", new BigDecimal(orderItem.getChajia_price()).toString());
                context.startActivity(intent);
            }
        };
        cancle_icon.setOnClickListener(chajiaDetailListener);
        time_tips_tv.setOnClickListener(chajiaDetailListener);

        // Status "10" labels the button "支付" and "14" labels it "继续支付". Apart from that label, the
        // two branches set the same views and listener.
        if ("10".equals(orderItem.getChajia_pay_status())) {
            order_price_tv.setVisibility(View.VISIBLE);
            tips_tv.setVisibility(View.VISIBLE);
            order_price_tv.setText("补差价：  " + orderItem.getChajia_price());
            tips_tv.setBackgroundResource(R.drawable.shape_orange_stroke_5);
            tips_tv.setTextColor(context.getResources().getColor(R.color.cuidanziti));
            tips_tv.setText("支付");

            tips_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, PayActivity.class);
                    // The bare order id is passed here, with isChajia marking the payment as a
                    // difference payment.
                    intent.putExtra("Order_Ids", orderItem.getOrder_id());
                    intent.putExtra("isChajia", true);
                    context.startActivity(intent);
                }
            });


        } else if ("14".equals(orderItem.getChajia_pay_status())) {
            order_price_tv.setVisibility(View.VISIBLE);
            tips_tv.setVisibility(View.VISIBLE);
            order_price_tv.setText("补差价：  " + orderItem.getChajia_price());
            tips_tv.setBackgroundResource(R.drawable.shape_orange_stroke_5);
            tips_tv.setTextColor(context.getResources().getColor(R.color.cuidanziti));
            tips_tv.setText("  继续支付  ");

            tips_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, PayActivity.class);
                    intent.putExtra("Order_Ids", orderItem.getOrder_id());
                    intent.putExtra("isChajia", true);
                    context.startActivity(intent);
                }
            });
        }

    }
}
