/*
 * Renders rows registered under status "9" by testing flags in a fixed order. The four cases are
 * an unfinished payment, an order that can still be paid, a priced order awaiting service, and an
 * unpriced one. Every branch sets the price text, the button's look and its click listener, so the
 * button never keeps a handler from an earlier binding. The payable branch may pass through a
 * merge-payment warning dialog before opening the prepay order list. The last two branches let the
 * user dial the pickup courier.
 */
package com.calderex.order.adapter.strategy.xiaoe_state;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.event.PlaceOrderTipEvent;
import com.calderex.order.model.OrderListBean;
import com.calderex.pay.activity.PayActivity;
import com.calderex.pay.activity.PrepayOrderlistActivity;
import com.calderex.uikit.dialog.CancleCouponDialog;

public class XiaoePayState implements XiaoeState {

    @Override
    public void setUI(ImageView order_category_logo, ImageView order_category_logo_fanxi, ImageView iv_order_insure, ImageView iv_order_status, TextView order_category_text, TextView tv_order_status, TextView tv_order_sn, TextView tv_order_time, TextView tv_order_price, final TextView tv_order_pay, TextView tv_order_price_tips, TextView tv_change_order_time, RelativeLayout rl_order_item_bottom, RelativeLayout rl_order_top, final RelativeLayout order_item, TextView tv_order_time_tip, ImageView spread_icon, ImageButton order_delete, final Context context, final OrderListBean orderItem) {
        rl_order_item_bottom.setVisibility(View.VISIBLE);

        if (orderItem.getCategory_id().equals("61")) {
            tv_order_status.setText("服务中");
        }
        // This check runs first and returns early, so a payment in progress wins over can_be_paid.
        // Writing "true".equals tolerates a null flag, unlike the equals calls further down.
        if ("true".equals(orderItem.getPay_in_process())) {
            tv_order_price.setTextColor(context.getResources().getColor(R.color.orderprice));
            tv_order_price.setVisibility(View.VISIBLE);
            tv_order_pay.setVisibility(View.VISIBLE);
            tv_order_price.setText("订单金额：  " + orderItem.getOrder_price() + "元");
            tv_order_pay.setBackgroundResource(R.drawable.shape_orange_stroke_5);
            tv_order_pay.setTextColor(context.getResources().getColor(R.color.cuidanziti));
            tv_order_pay.setText("继续支付");
            tv_order_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order_Ids wraps the single id in brackets, so id "1024" is sent as "[1024]",
                    // while Pay_Order_Id carries the bare "1024".
                    context.startActivity(new Intent(context, PayActivity.class).putExtra("Order_Ids", "[" + orderItem.getOrder_id() + "]").putExtra("Pay_Order_Id", orderItem.getOrder_id()));
                }
            });
            return;
        }

        // Both flags must be non-null here because equals is called on them. An is_fanxidan order
        // with can_be_paid "true" skips this branch and falls to the price check below.
        if (orderItem.getCan_be_paid().equals("true") && !orderItem.getIs_fanxidan().equals("true")) {
            tv_order_price.setTextColor(context.getResources().getColor(R.color.orderprice));
            tv_order_price.setVisibility(View.VISIBLE);
            tv_order_pay.setVisibility(View.VISIBLE);
            tv_order_price.setText("订单金额：  " + orderItem.getOrder_price() + "元");
            tv_order_pay.setBackgroundResource(R.drawable.shape_orange_stroke_5);
            tv_order_pay.setTextColor(context.getResources().getColor(R.color.cuidanziti));
            tv_order_pay.setText("  支付  ");
            tv_order_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the order carries a payment warning, the user must confirm through the
                    // dialog before reaching the prepay list. Otherwise the list opens directly.
                    if (orderItem.getIs_pay_warn()) {
                        final CancleCouponDialog cancleCouponDialog = new CancleCouponDialog(context, R.style.customdialog_exchange_style);
                        cancleCouponDialog.show();
                        cancleCouponDialog.setContent(orderItem.getPay_warn_message());
                        cancleCouponDialog.setContentTitle("合并支付");
                        cancleCouponDialog.setLeftContent("取消");
                        cancleCouponDialog.setRightContent("继续");
                        cancleCouponDialog.setYourListener(new CancleCouponDialog.CancleCouponDialogButtonListener() {
                            @Override
                            public void setIsCancleCoupon(boolean isCanclePayAll) {
                                // The dialog is closed on every callback. Only a true result goes
                                // on to open PrepayOrderlistActivity, so a false one just
                                // dismisses it.
                                cancleCouponDialog.cancel();
                                if (isCanclePayAll) {
                                    Intent i = new Intent();
                                    i.setClass(context, PrepayOrderlistActivity.class);
                                    Bundle d = new Bundle();
                                    d.putString("OrderItem_Id", orderItem.getOrder_id());
                                    d.putString("OrderItem_CityId", orderItem.getCity_id());
                                    // The first PlaceOrderTipEvent argument is true only for
                                    // category id "4399", and the second is true in both cases.
                                    // The direct path below attaches no event at all.
                                    if ("4399".equals(orderItem.getCategory_id())) {
                                        i.putExtra("PlaceOrderTipEvent", new PlaceOrderTipEvent(true, true));
                                    } else {
                                        i.putExtra("PlaceOrderTipEvent", new PlaceOrderTipEvent(false, true));
                                    }
                                    i.putExtras(d);
                                    context.startActivity(i);
                                }
                            }
                        });


                    } else {
                        Intent i = new Intent();
                        i.setClass(context, PrepayOrderlistActivity.class);
                        Bundle d = new Bundle();
                        d.putString("OrderItem_Id", orderItem.getOrder_id());
                        d.putString("OrderItem_CityId", orderItem.getCity_id());
                        i.putExtras(d);
                        context.startActivity(i);
                    }
                }
            });

        } else {

            // parseDouble throws NumberFormatException on a non-numeric price and
            // NullPointerException on null, so order_price must be a numeric string here. For
            // example, "0" or "0.00" goes to the waiting branch, and "12.5" goes to the
            // paid-amount branch.
            if (Double.parseDouble(orderItem.getOrder_price()) > 0) {
                tv_order_price.setVisibility(View.VISIBLE);
                tv_order_pay.setVisibility(View.VISIBLE);
                tv_order_price.setTextColor(context.getResources().getColor(R.color.orderprice));
                // The text shows getYingfu(), while order_price only decided which branch runs.
                tv_order_price.setText("实付款：     " + orderItem.getYingfu() + "元");
                tv_order_pay.setBackgroundResource(R.drawable.order_pay_bg);
                tv_order_pay.setText("  催单  ");

                // Category "61" hides the button after its text is set, and the colour and
                // listener are still applied to the hidden view.
                if (orderItem.getCategory_id().equals("61")) {
                    tv_order_pay.setVisibility(View.GONE);
                }

                tv_order_pay.setTextColor(context.getResources().getColor(R.color.common_color));
                tv_order_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Only a number of two or more characters is dialled, so a shorter one
                            // makes the tap do nothing. A null number throws NullPointerException,
                            // which this catch does not handle.
                            if (orderItem.getCourier_phone_qu().length() > 1) {
                                Uri uri = Uri.parse("tel:" + orderItem.getCourier_phone_qu());
                                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                                context.startActivity(it);
                            }


                        } catch (ActivityNotFoundException e) {

                        }
                    }
                });
            } else {
                tv_order_price.setVisibility(View.VISIBLE);
                tv_order_price.setTextColor(context.getResources().getColor(R.color.orderprice));
                tv_order_pay.setVisibility(View.VISIBLE);
                // Category "61" gets its own waiting text and no button. Every other category
                // shows the other waiting text together with the reminder button.
                if (orderItem.getCategory_id().equals("61")) {
                    tv_order_pay.setVisibility(View.GONE);
                    tv_order_price.setText("等待师傅上门");

                } else {
                    tv_order_price.setText("等待上门计价付款");
                }
                tv_order_pay.setText("  催单  ");
                tv_order_pay.setBackgroundResource(R.drawable.order_pay_bg);
                tv_order_pay.setTextColor(context.getResources().getColor(R.color.common_color));
                tv_order_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The same dial rule as the priced branch applies: the pickup courier
                            // number is dialled only when it has at least two characters.
                            if (orderItem.getCourier_phone_qu().length() > 1) {
                                Uri uri = Uri.parse("tel:" + orderItem.getCourier_phone_qu());
                                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                                context.startActivity(it);
                            }

                        } catch (ActivityNotFoundException e) {

                        }
                    }
                });
            }

        }

    }
}
