/*
 * Renders rows registered under "2" and "7". The price line becomes a pickup code whose label is
 * in normal style and whose code is bold, and the button dials the delivery courier. For status
 * "7" with no code, the paid amount is written but the line stays invisible.
 */
package com.calderex.order.adapter.strategy.xiaoe_state;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.model.OrderListBean;

public class XiaoeSongBackState implements XiaoeState {

    @Override
    public void setUI(ImageView order_category_logo, ImageView order_category_logo_fanxi, ImageView iv_order_insure, ImageView iv_order_status, TextView order_category_text, TextView tv_order_status, TextView tv_order_sn, TextView tv_order_time, TextView tv_order_price, TextView tv_order_pay, TextView tv_order_price_tips, TextView tv_change_order_time, RelativeLayout rl_order_item_bottom, RelativeLayout rl_order_top, final RelativeLayout order_item, TextView tv_order_time_tip, ImageView spread_icon, ImageButton order_delete, final Context context, final OrderListBean orderItem) {

        // Both conditions must hold to hide the line. Status "2" always takes the else branch, and
        // a null code is then written by concatenation as the word null between the brackets.
        if (orderItem.getDelivery_status().equals("7") && null == orderItem.getSend_back_code() ) {
            tv_order_price.setVisibility( View.INVISIBLE);
            tv_order_price.setTextColor(context.getResources().getColor(R.color.orderprice));
            tv_order_price.setText("实付款：     " + orderItem.getYingfu() + "元");

        } else {
            tv_order_price.setVisibility(View.VISIBLE);
            tv_order_price.setTextColor(context.getResources().getColor(R.color.orderprice));
            String name;
            name = "收件码：" + "【" + orderItem.getSend_back_code() + "】";
            tv_order_price.setText(name);
            SpannableString style = new SpannableString(name);

            // The offsets assume a three-character label. Span 0..3 covers the label before the
            // colon, and 3..length covers the colon, the brackets and the code. For code "A12" the
            // name has 9 characters, so the bold span is 3..9.
            style.setSpan(new TextAppearanceSpan(context, R.style.send_code_normal), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new TextAppearanceSpan(context, R.style.send_code_bold), 3, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The styled Spannable replaces the plain text set just above.
            tv_order_price.setText(style, TextView.BufferType.SPANNABLE);
        }
        // Category "61" hides the button and overrides the status label. Other categories set
        // VISIBLE explicitly, so a GONE left by an earlier binding is undone.
        if (orderItem.getCategory_id().equals("61")) {
            tv_order_pay.setVisibility(View.GONE);
            tv_order_status.setText("已完成");
        } else {
            tv_order_pay.setVisibility(View.VISIBLE);
        }

        tv_order_pay.setText("  催单  ");
        tv_order_pay.setBackgroundResource(R.drawable.order_pay_bg);
        tv_order_pay.setTextColor(context.getResources().getColor(R.color.common_color));
        tv_order_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length check sits outside the try, so a null number throws, while an empty
                // or one-character number makes the tap do nothing.
                if (orderItem.getCourier_phone_song().length() > 1) {
                    try {
                        Uri uri = Uri.parse("tel:" + orderItem.getCourier_phone_song());
                        Intent it = new Intent(Intent.ACTION_DIAL, uri);
                        context.startActivity(it);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }
        });

    }
}
