/*
 * Declares the single call every order-row strategy implements. XiaoeStateFactory picks an
 * instance and passes it all of a ViewHolder's views plus the context and order bean.
 */
package com.calderex.order.adapter.strategy.xiaoe_state;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.order.model.OrderListBean;

public interface XiaoeState {
     /**
      * Each implementation decides which of these views to change, and any view it skips keeps its
      * previous content.
      */
     void setUI(ImageView order_category_logo, ImageView order_category_logo_fanxi, ImageView iv_order_insure, ImageView iv_order_status, TextView order_category_text, TextView tv_order_status, TextView tv_order_sn, TextView tv_order_time, TextView tv_order_price, TextView tv_order_pay, TextView tv_order_price_tips, TextView tv_change_order_time, RelativeLayout rl_order_item_bottom, RelativeLayout rl_order_top, RelativeLayout order_item, TextView tv_order_time_tip, ImageView spread_icon, ImageButton order_delete, Context context, OrderListBean orderItem);
}
