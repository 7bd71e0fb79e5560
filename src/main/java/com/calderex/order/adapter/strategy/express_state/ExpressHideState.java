/*
 * Hides the pay button and price tips and shows the bottom bar, leaving every other view of the
 * row as it was; ExpressStateFactory uses it for logistics statuses "15", "16", "17" and "21".
 */
package com.calderex.order.adapter.strategy.express_state;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.order.model.DeliverOrderListBean;

public class ExpressHideState implements ExpressState {
    @Override
    public void setUI(ImageView orderCategoryLogo, ImageView orderCategoryLogoFanxi, ImageView ivOrderInsure, ImageView ivOrderStatus, TextView orderCategoryText, TextView tvOrderStatus, TextView tvOrderSn, TextView tvOrderTime, TextView tvOrderPrice, TextView tvOrderPay, TextView tvOrderPriceTips, TextView tvChangeOrderTime, RelativeLayout rlOrderItemBottom, RelativeLayout rlOrderTop, RelativeLayout orderItemLayout, TextView tvOrderTimeTip, ImageView spreadIcon, ImageButton orderDelete, Context context, DeliverOrderListBean orderItem) {
        // GONE takes both views out of the layout instead of only hiding them.
        tvOrderPay.setVisibility(View.GONE);
        tvOrderPriceTips.setVisibility(View.GONE);
        rlOrderItemBottom.setVisibility(View.VISIBLE);
    }
}
