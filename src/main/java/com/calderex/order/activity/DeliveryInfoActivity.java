/*
 * Fills the header with the order number and delivery status from the "OrderInfo" extra at once.
 * It then requests the order detail under tag 16, and on reply replaces the status text and fills
 * the step list with a DeliveryListAdapter. Without the extra, the screen shows only its layout
 * and sends no request.
 */
package com.calderex.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.adapter.DeliveryListAdapter;
import com.calderex.order.model.OrderDeliveryInfo;
import com.calderex.order.model.OrderListBean;
import com.calderex.uikit.view.ListViewWithNoScrollbar;
import com.calderex.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 普通订单物流信息：取送进度列表。The order comes in the "OrderInfo" extra; its steps are read from
 * the order detail (delivery_info).
 */
public class DeliveryInfoActivity extends BaseNetActivity {
    public TextView tv_delivery_ordersn_text;
    public TextView tv_delivery_orderstatus_text;
    public ListViewWithNoScrollbar lv_show_order_delivery;
    private OrderListBean orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_info);
        setColor(this, "#00a0e9");
        tv_delivery_ordersn_text = (TextView) findViewById(R.id.tv_delivery_ordersn_text);
        tv_delivery_orderstatus_text = (TextView) findViewById(R.id.tv_delivery_orderstatus_text);
        lv_show_order_delivery = (ListViewWithNoScrollbar) findViewById(R.id.lv_show_order_delivery);
        findViewById(R.id.activity_orderdetail_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orderInfo = (OrderListBean) getIntent().getSerializableExtra("OrderInfo");
        if (orderInfo != null) {
            // The header is filled from the passed order right away, so something shows before the
            // reply arrives.
            tv_delivery_ordersn_text.setText(orderInfo.getOrder_sn());
            tv_delivery_orderstatus_text.setText(orderInfo.getDelivery_status_text());
            HashMap<String, String> params = new HashMap<>();
            params.put("order_id", orderInfo.getOrder_id());
            httpGet(16, Constants.GET_ORDER_INFO, params, true);
        }
    }

    @Override
    public void onSucess(int requestId, String result, boolean fromCache) {
        super.onSucess(requestId, result, fromCache);
        if (requestId == 16) {
            try {
                // result is the detail JSON, and any exception while reading it is printed and
                // leaves the list unfilled.
                JSONObject json = new JSONObject(result);
                // optString returns an empty string for a missing key, and that empty text then
                // replaces the status shown from the extra.
                tv_delivery_orderstatus_text.setText(json.optString("delivery_status_text"));
                // A missing delivery_info becomes "[]" and gives an empty list. A null parse is
                // also turned into an empty list below, so the adapter never gets null.
                List<OrderDeliveryInfo> steps = JSON.parseArray(json.optString("delivery_info", "[]"), OrderDeliveryInfo.class);
                ArrayList<OrderDeliveryInfo> list = new ArrayList<>();
                if (steps != null) {
                    list.addAll(steps);
                }
                lv_show_order_delivery.setVisibility(View.VISIBLE);
                // A new adapter on each reply replaces whatever an earlier reply showed.
                lv_show_order_delivery.setAdapter(new DeliveryListAdapter(list, this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
