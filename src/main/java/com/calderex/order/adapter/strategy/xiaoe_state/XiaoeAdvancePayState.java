/*
 * Sets up the row for an order waiting for payment and picks one of three layouts. If a payment is
 * already in process, it shows the amount and a continue button that goes straight to the payment
 * screen. If the order can be paid and is_fanxidan is not "true", it shows a pay button that opens
 * the prepay order list, going through a confirmation dialog first when the order has a pay
 * warning. In every other case it shows the amount paid and a reminder button that opens the phone
 * dialer, and category "61" hides that button and relabels the status.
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
import com.calderex.order.model.OrderListBean;
import com.calderex.pay.activity.PayActivity;
import com.calderex.pay.activity.PrepayOrderlistActivity;
import com.calderex.uikit.dialog.CancleCouponDialog;

public class XiaoeAdvancePayState implements XiaoeState {

    @Override
    public void setUI(ImageView good_img_icon, ImageView return_icon, final ImageView logo, ImageView status_img_icon, TextView good_name_tv, TextView status_name_tv, TextView order_number_tv, TextView order_time_tv, TextView order_price_tv, TextView tips_tv, TextView time_tips_tv, TextView cancel_info_tv, RelativeLayout tips_layout, RelativeLayout time_tips_layout, RelativeLayout yuandaan_layout, TextView cancle_tv, ImageView cancle_icon, final ImageButton deleteButton, final Context context, final OrderListBean orderItem) {
        // This check comes first, so an in-process payment wins even when can_be_paid is also
        // "true". Putting the literal first means a null flag simply fails the test.
        if ("true".equals(orderItem.getPay_in_process())) {
            order_price_tv.setTextColor(context.getResources().getColor(R.color.orderprice));
            order_price_tv.setVisibility(View.VISIBLE);
            tips_tv.setVisibility(View.VISIBLE);
            order_price_tv.setText("订单金额：  " + orderItem.getOrder_price() + "元");
            tips_tv.setBackgroundResource(R.drawable.shape_orange_stroke_5);
            tips_tv.setTextColor(context.getResources().getColor(R.color.cuidanziti));
            tips_tv.setText("继续支付");
            tips_tv.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Order_Ids is sent as a bracketed one-element list string, so id
                            // "A12" becomes "[A12]". The bare id goes alongside it as
                            // Pay_Order_Id.
                            context.startActivity(new Intent(context, PayActivity.class).putExtra("Order_Ids", "["+ orderItem.getOrder_id()+ "]").putExtra("Pay_Order_Id", orderItem.getOrder_id()));
                        }
                    });
        } else if (orderItem.getCan_be_paid().equals("true") && !orderItem.getIs_fanxidan().equals("true")) {
            order_price_tv.setTextColor(context.getResources().getColor(R.color.orderprice));
            order_price_tv.setVisibility(View.VISIBLE);
            tips_tv.setVisibility(View.VISIBLE);
            order_price_tv.setText("订单金额：  " + orderItem.getOrder_price() + "元");
            tips_tv.setBackgroundResource(R.drawable.shape_orange_stroke_5);
            tips_tv.setTextColor(context.getResources().getColor(R.color.cuidanziti));
            tips_tv.setText("  支付  ");

            tips_tv.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // With a warning, the dialog is shown first and its texts are set
                            // afterwards. The prepay list opens only when the listener gets true,
                            // and the dialog is cancelled either way.
                            if (orderItem.getIs_pay_warn()) {
                                final CancleCouponDialog cancleCouponDialog = new CancleCouponDialog(context, R.style.customdialog_exchange_style);
                                cancleCouponDialog.show();
                                cancleCouponDialog.setContent(orderItem.getPay_warn_message());
                                cancleCouponDialog.setContentTitle("合并支付");
                                cancleCouponDialog.setLeftContent("取消");
                                cancleCouponDialog.setRightContent("继续");
                                cancleCouponDialog.setYourListener(new CancleCouponDialog.CancleCouponDialogButtonListener() {
                                    @Override
                                    public void setIsCancleCoupon(boolean isCancleCoupon) {
                                        cancleCouponDialog.cancel();
                                        if (isCancleCoupon) {
                                            Intent intent = new Intent();
                                            intent.setClass(context, PrepayOrderlistActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("OrderItem_Id", orderItem.getOrder_id());
                                            bundle.putString("OrderItem_CityId", orderItem.getCity_id());
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                // Without a warning, the same prepay-list intent with order id and
                                // city id is started at once.
                                Intent intent = new Intent();
                                intent.setClass(context, PrepayOrderlistActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("OrderItem_Id", orderItem.getOrder_id());
                                bundle.putString("OrderItem_CityId", orderItem.getCity_id());
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }

                        }
                    });
        } else {
            // This branch covers an order that is neither in process nor payable, and a payable
            // order whose is_fanxidan is "true". The amount shown comes from getYingfu rather than
            // getOrder_price.
            tips_layout.setVisibility(View.VISIBLE);
            order_price_tv.setVisibility(View.VISIBLE);
            order_price_tv.setText("实付款：     " + orderItem.getYingfu() + "元");
            tips_tv.setVisibility(View.VISIBLE);
            // Category "61" hides the reminder button, and the next check relabels the status
            // "已完成". The button's text, colours and listener are still set below.
            if (orderItem.getCategory_id().equals("61")) {
                tips_tv.setVisibility(View.GONE);
            }
            if (orderItem.getCategory_id().equals("61")) {
                status_name_tv.setText("已完成");
            }
            tips_tv.setText("  催单  ");

            tips_tv.setTextColor(context.getResources().getColor(R.color.common_color));
            tips_tv.setBackgroundResource(R.drawable.order_pay_bg);
            tips_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only fills the number into the dialer, and the user still has to
                    // start the call, so no call permission is needed.
                    try {
                        Uri telUrl = Uri.parse("tel:4001234567");
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, telUrl);
                        context.startActivity(dialIntent);
                    } catch (ActivityNotFoundException e) {
                    } // 没有可用的拨号程序时忽略

                }
            });
        }
    }
}
