/*
 * Marks an order row as awaiting the factory's price: it hides the pay button and tips and shows a
 * fixed notice on the price line. ExpressFactory uses it for logistics statuses "1", "20" and "4".
 */
package com.calderex.order.adapter.strategy.express_state;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.model.DeliverOrderListBean;

public class ExpressValuationState implements ExpressState {
    @Override
    public void setUI(ImageView orderCategoryLogo, ImageView orderCategoryLogoFanxi, ImageView ivOrderInsure, ImageView ivOrderStatus, TextView orderCategoryText, TextView tvOrderStatus, TextView tvOrderSn, TextView tvOrderTime, TextView tvOrderPrice, TextView tvOrderPay, TextView tvOrderPriceTips, TextView tvChangeOrderTime, RelativeLayout rlOrderItemBottom, RelativeLayout rlOrderTop, RelativeLayout orderItemLayout, TextView tvOrderTimeTip, ImageView spreadIcon, ImageButton orderDelete, Context context, DeliverOrderListBean orderItem) {
        tvOrderPay.setVisibility(View.GONE);
        tvOrderPriceTips.setVisibility(View.GONE);
        // The color and visibility are reset here because another state may have changed them on
        // this reused row.
        tvOrderPrice.setTextColor(context.getResources().getColor(R.color.orderprice));
        tvOrderPrice.setVisibility(View.VISIBLE);
        tvOrderPrice.setText("工厂计价后可付款");
    }
}
