/*
 * Sets up the payment action of an unpaid express order row. Pay status "0" shows a first-payment
 * button and "4" a continue-payment button. Both show the order amount and open DeliverPayActivity
 * with the order number and creation time. Only the first also passes a PlaceOrderTipEvent chosen
 * by category. Other pay statuses change no views.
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
import com.calderex.order.event.PlaceOrderTipEvent;
import com.calderex.order.model.DeliverOrderListBean;
import com.calderex.pay.activity.DeliverPayActivity;
import com.calderex.utils.KeepingData;

public class ExpressCommonPayState implements ExpressState {
    @Override
    public void setUI(ImageView image_category, ImageView order_category, ImageView big_category, ImageView status_left_icon, TextView category_name,
                      TextView status_right_text, TextView order_sn, TextView wash_time, TextView order_price, final TextView cuidan,
                      TextView wuyanghuan_text, TextView cuidan_tv, RelativeLayout uodan_button, RelativeLayout shanchu_button, RelativeLayout chexiao_button, TextView chexiao_text, ImageView chexiao_icon, ImageButton shanchu_icon, final Context context, final DeliverOrderListBean orderItem) {

        // getPay_status() must be non-null, since equals is called on it directly.
        if (orderItem.getPay_status().equals("0")) {
            order_price.setText("订单金额：  " + orderItem.getOrder_price() + "元");
            cuidan.setVisibility(View.VISIBLE);
            cuidan.setBackgroundResource(R.drawable.shape_orange_stroke_5);
            cuidan.setTextColor(context.getResources().getColor(R.color.cuidanziti));
            cuidan.setText("  支付  ");
            cuidan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.putExtra("orderSn", orderItem.getOrdersn());
                    intent.putExtra(KeepingData.DELIVER_PAY_ORDER_IDS, orderItem.getOrdersn());
                    // havaTimeCount is true for the regular order payment, while the
                    // price-difference payment passes false.
                    intent.putExtra("havaTimeCount", true);
                    intent.putExtra("createTime", orderItem.getCreate_order_time());
                    // Putting the constant first keeps this false for a null category id instead
                    // of throwing; category "4399" gets a tip event built with true as its first
                    // argument, and every other category gets false.
                    if ("4399".equals(orderItem.getCategory_id())) {
                        intent.putExtra("PlaceOrderTipEvent", new PlaceOrderTipEvent(true, false));
                    } else {
                        intent.putExtra("PlaceOrderTipEvent", new PlaceOrderTipEvent(false, false));
                    }

                    intent.setClass(context, DeliverPayActivity.class);
                    context.startActivity(intent);
                }
            });
            wuyanghuan_text.setVisibility(View.GONE);

        }
        // A payment already begun; unlike status "0", no PlaceOrderTipEvent extra is added to this
        // intent.
        if (orderItem.getPay_status().equals("4")) {
            wuyanghuan_text.setVisibility(View.GONE);
            cuidan.setVisibility(View.VISIBLE);
            order_price.setText("订单金额：  " + orderItem.getOrder_price() + "元");
            cuidan.setBackgroundResource(R.drawable.shape_orange_stroke_5);
            cuidan.setTextColor(context.getResources().getColor(R.color.cuidanziti));
            cuidan.setText("  继续支付  ");
            cuidan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.putExtra("orderSn", orderItem.getOrdersn());
                    intent.putExtra(KeepingData.DELIVER_PAY_ORDER_IDS, orderItem.getOrdersn());
                    intent.putExtra("havaTimeCount", true);
                    intent.putExtra("createTime", orderItem.getCreate_order_time());
                    intent.setClass(context, DeliverPayActivity.class);
                    context.startActivity(intent);
                }
            });

        }
    }

}
