/*
 * Defines the one call each order-state renderer implements. It receives every view of one order
 * row, plus the Context and the bean, and each implementation sets only the views its state needs.
 */
package com.calderex.order.adapter.strategy.express_state;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.order.model.DeliverOrderListBean;

public interface ExpressState {
    /**
     * Views an implementation does not touch keep their current state, so the result also depends
     * on what an earlier call set on the same row.
     */
    void setUI(ImageView orderCategoryLogo,
               ImageView orderCategoryLogoFanxi,
               ImageView ivOrderInsure,
               ImageView ivOrderStatus,
               TextView orderCategoryText,
               TextView tvOrderStatus,
               TextView tvOrderSn,
               TextView tvOrderTime,
               TextView tvOrderPrice,
               TextView tvOrderPay,
               TextView tvOrderPriceTips,
               TextView tvChangeOrderTime,
               RelativeLayout rlOrderItemBottom,
               RelativeLayout rlOrderTop,
               RelativeLayout orderItemLayout,
               TextView tvOrderTimeTip,
               ImageView spreadIcon,
               ImageButton orderDelete,
               Context context,
               DeliverOrderListBean orderItem);
}
