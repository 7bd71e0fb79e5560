/*
 * Shows the latest logistics description in the price slot of an order row. ExpressStateFactory
 * uses it for logistics statuses "11", "0", "18", "19" and "9". The description comes from parsing
 * getLogistics_status_description_last() as a JSON object and reading its "description" field.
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

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressNotDoState implements ExpressState {
    @Override
    public void setUI(ImageView orderCategoryLogo, ImageView orderCategoryLogoFanxi, ImageView ivOrderInsure, ImageView ivOrderStatus, TextView orderCategoryText, TextView tvOrderStatus, TextView tvOrderSn, TextView tvOrderTime, TextView tvOrderPrice, TextView tvOrderPay, TextView tvOrderPriceTips, TextView tvChangeOrderTime, RelativeLayout rlOrderItemBottom, RelativeLayout rlOrderTop, RelativeLayout orderItemLayout, TextView tvOrderTimeTip, ImageView spreadIcon, ImageButton orderDelete, final Context context, DeliverOrderListBean orderItem) {
        String des;
        try {
            // The text is parsed twice, once for the check and once for the value. A missing key
            // or malformed JSON throws JSONException, which skips the whole update, so the price
            // line keeps its earlier text, color and visibility.
            if (new JSONObject(orderItem.getLogistics_status_description_last()).getString("description") != null) {
                des = new JSONObject(orderItem.getLogistics_status_description_last()).getString("description");
                tvOrderPrice.setTextColor(context.getResources().getColor(R.color.orderprice));
                tvOrderPrice.setVisibility(View.VISIBLE);
                tvOrderPrice.setText(des);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These two run whatever the parse outcome; INVISIBLE keeps the pay button's space in the
        // layout.
        tvOrderPriceTips.setVisibility(View.GONE);
        tvOrderPay.setVisibility(View.INVISIBLE);
    }
}
