/*
 * Prepares the row for an order registered under status "0". The bottom bar is shown, but the
 * price text and the action button are both removed from the layout with GONE. Only category "61"
 * rewrites the status label; for other categories that label keeps whatever an earlier binding or
 * the layout gave it.
 */
package com.calderex.order.adapter.strategy.xiaoe_state;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.order.model.OrderListBean;

public class XiaoeInitState implements XiaoeState {

    @Override
    public void setUI(ImageView order_category_logo,ImageView order_category_logo_fanxi,ImageView iv_order_insure, ImageView iv_order_status, TextView order_category_text,TextView tv_order_status,TextView tv_order_sn,TextView tv_order_time,TextView tv_order_price,TextView tv_order_pay,TextView tv_order_price_tips,TextView tv_change_order_time,RelativeLayout rl_order_item_bottom,RelativeLayout rl_order_top,final RelativeLayout order_item,TextView tv_order_time_tip,ImageView spread_icon,ImageButton order_delete, final Context context,final OrderListBean orderItem) {
        rl_order_item_bottom.setVisibility(View.VISIBLE);
        tv_order_price.setVisibility(View.GONE);
        tv_order_pay.setVisibility(View.GONE);

        if (orderItem.getCategory_id().equals("61")) {
            tv_order_status.setText("已下单");
        }
    }
}
