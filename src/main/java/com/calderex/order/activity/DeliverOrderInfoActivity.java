/*
 * Shows an order's delivery tracking. The order bean comes in the launching Intent; its number and
 * status go into two text views, and its logistics JSON becomes the rows of a list. onCreate sets
 * the layout, binds the views, reads the bean and then calls initView, which gets the row data
 * from parseDeliverBean.
 */
package com.calderex.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.adapter.DeliveryListAdapter;
import com.calderex.order.model.DeliverOrderInfoBean;
import com.calderex.order.model.DeliverStausBean;
import com.calderex.order.model.OrderDeliveryInfo;
import com.calderex.uikit.view.ListViewWithNoScrollbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递物流信息Actviity
 *
 */
public class DeliverOrderInfoActivity extends BaseNetActivity {
	@Bind(R.id.tv_delivery_ordersn_text)
	public TextView tv_delivery_ordersn_text;
	@Bind(R.id.tv_delivery_orderstatus_text)
	public TextView tv_delivery_orderstatus_text;
	@Bind(R.id.lv_show_order_delivery)
	public ListViewWithNoScrollbar lv_show_order_delivery;
	/**
	 * Filled from the "OrderInfo" extra in onCreate. It stays null when that extra is missing, and
	 * then initView leaves the screen unfilled.
	 */
	DeliverOrderInfoBean orderInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delivery_info);
		setColor(this, "#00a0e9");
		// Binding must come after setContentView, because the views are found in the layout just
		// set, and before initView, which writes to them.
		ButterKnife.bind(this);
		orderInfo = (DeliverOrderInfoBean) getIntent().getSerializableExtra("OrderInfo");
		initView();
	}

	public void initView() {
		if (orderInfo != null) {
			tv_delivery_ordersn_text.setText(orderInfo.getOrdersn());
			tv_delivery_orderstatus_text.setText(orderInfo.getLogistics_status_description());
			lv_show_order_delivery.setVisibility(View.VISIBLE);
			ArrayList<OrderDeliveryInfo> orderDeliveryInfolists = parseDeliverBean();
			DeliveryListAdapter adapter = new DeliveryListAdapter(orderDeliveryInfolists, this);
			lv_show_order_delivery.setAdapter(adapter);
		}

	}

	public ArrayList<OrderDeliveryInfo> parseDeliverBean() {
		ArrayList<OrderDeliveryInfo> list = new ArrayList<>();
		// The logistics description holds a JSON array, and each element becomes a
		// DeliverStausBean. If the result is null, the loop guard skips the loop and an empty list
		// is returned.
		List<DeliverStausBean> deliverStausBeans = JSON.parseArray(orderInfo.getLogistics_description(),
				DeliverStausBean.class);
		for (int i = 0; deliverStausBeans != null && i < deliverStausBeans.size(); i++) {
			OrderDeliveryInfo orderDeliveryInfo = new OrderDeliveryInfo();
			// A known courier phone number is appended to the description; otherwise the
			// description is used alone.
			if (deliverStausBeans.get(i).getTel() != null) {
				orderDeliveryInfo.setText(deliverStausBeans.get(i).getDescription() + "，快递员的的联系电话为："
						+ deliverStausBeans.get(i).getTel());
			} else {
				orderDeliveryInfo.setText(deliverStausBeans.get(i).getDescription());
			}
			// Date and time are joined with one space, so date d and time t give "d t".
			orderDeliveryInfo
					.setTime(deliverStausBeans.get(i).getDate() + " " + deliverStausBeans.get(i).getTime());
			list.add(orderDeliveryInfo);
		}
		return list;
	}

	@OnClick(R.id.activity_orderdetail_back_btn)
	public void finishDeliveryActivity() {
		this.finish();
	}

}
