/*
 * Renders rows registered under "11". The price line shows a waiting message chosen by whether the
 * category id is "61", and the action button is hidden. Category "61" also rewrites the status
 * label.
 */
package com.calderex.order.adapter.strategy.xiaoe_state;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.model.OrderListBean;

public class XiaoeWaitState implements XiaoeState {

    @Override
    public void setUI(ImageView order_category_logo, ImageView order_category_logo_fanxi, ImageView iv_order_insure, ImageView iv_order_status, TextView order_category_text, TextView tv_order_status, TextView tv_order_sn, TextView tv_order_time, TextView tv_order_price, TextView tv_order_pay, TextView tv_order_price_tips, TextView tv_change_order_time, RelativeLayout rl_order_item_bottom, RelativeLayout rl_order_top, RelativeLayout order_item, TextView tv_order_time_tip, ImageView spread_icon, ImageButton order_delete, Context context, OrderListBean bean) {
        tv_order_price.setVisibility(View.VISIBLE);
        tv_order_price.setTextColor(context.getResources().getColor(R.color.orderprice));
        if (bean.getCategory_id().equals("61")) {
            tv_order_price.setText("等待师傅接单");
        } else {
            tv_order_price.setText("等待系统分配物流");
        }
        if (bean.getCategory_id().equals("61")) {
            tv_order_status.setText("已下单");
        }
        // INVISIBLE keeps the button's space in the row, unlike the GONE used by the init state.
        // The hidden view receives no taps, though its previous listener stays attached.
        tv_order_pay.setVisibility(View.INVISIBLE);
    }
}
