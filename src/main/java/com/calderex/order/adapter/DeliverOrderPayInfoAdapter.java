/*
 * Builds a payment summary for an expandable list with one group row holding the order total and
 * child rows for each payment part. The constructor fills both item lists from the bean through
 * initPayInfoData, then creates the arrow rotations through initAnimation. getGroupView and
 * getChildView only read those lists afterwards. Every group reports the same child list, and the
 * arrow is shown only when that list is non-empty.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.model.DeliverOrderPayInfoBean;
import com.calderex.pay.model.OrderPayInfoItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DeliverOrderPayInfoAdapter extends BaseExpandableListAdapter {
	/**
	 * Gets one entry when parsing succeeds, and none if the total cannot be built.
	 */
	List<OrderPayInfoItem> orderPayInfoItems = new ArrayList<OrderPayInfoItem>();
	/**
	 * Shared by every group, since getChildrenCount ignores groupPosition.
	 */
	List<OrderPayInfoItem> orderPayInfoItemsChild = new ArrayList<OrderPayInfoItem>();
	/**
	 * One instance of each rotation is shared by every group row that starts it.
	 */
	RotateAnimation animationGo;
	RotateAnimation animationBack;
	Context mContext;

	public DeliverOrderPayInfoAdapter(Context mContext,
                                      DeliverOrderPayInfoBean info) {
		this.mContext = mContext;
		initPayInfoData(info);
		initAnimation();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public int getGroupCount() {
		return orderPayInfoItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return orderPayInfoItemsChild.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return orderPayInfoItems.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
		GroupHolder holder = null;
		if (convertView != null) {
			holder = (GroupHolder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, R.layout.order_pay_info_parent,
					null);
			holder = new GroupHolder();
			holder.text = (TextView) convertView
					.findViewById(R.id.pay_info_title);
			holder.price = (TextView) convertView
					.findViewById(R.id.pay_info_money);
			holder.arrow = (ImageView) convertView
					.findViewById(R.id.pay_info_arrow);
			convertView.setTag(holder);
		}
		// Re-binding restarts the rotation. Because fillAfter is set, the arrow settles at 180°
		// when expanded and at 360° (upright) when collapsed.
		if (orderPayInfoItemsChild.size() > 0) {
			holder.arrow.setVisibility(View.VISIBLE);
			if (isExpanded) {
				holder.arrow.startAnimation(animationGo);
			} else {
				holder.arrow.startAnimation(animationBack);
			}
		} else {
			holder.arrow.setVisibility(View.INVISIBLE);
		}
		holder.text.setText(orderPayInfoItems.get(groupPosition).getText());
		// Prices are shown as the raw strings with 元 appended, with no reformatting.
		holder.price.setText(orderPayInfoItems.get(groupPosition).getPrice()
				+ "元");
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
		ItemHolder itemHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.order_pay_info_child, null);
			itemHolder = new ItemHolder();
			itemHolder.text = (TextView) convertView
					.findViewById(R.id.pay_info_child_title);
			itemHolder.childText = (TextView) convertView
					.findViewById(R.id.pay_info_child_child_title);
			itemHolder.price = (TextView) convertView
					.findViewById(R.id.pay_info_child_money);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}
		// initPayInfoData marks every child as a child, so the indented childText view is the one
		// actually used.
		if (orderPayInfoItemsChild.get(childPosition).isChild()) {
			itemHolder.text.setVisibility(View.GONE);
			itemHolder.childText.setVisibility(View.VISIBLE);
			itemHolder.childText.setText(orderPayInfoItemsChild.get(
					childPosition).getText());
		} else {
			itemHolder.text.setVisibility(View.VISIBLE);
			itemHolder.childText.setVisibility(View.GONE);
			itemHolder.text.setText(orderPayInfoItemsChild.get(childPosition)
					.getText());
		}
		itemHolder.price.setText(orderPayInfoItemsChild.get(childPosition)
				.getPrice() + "元");
		return convertView;
	}

	/**
	 * Any exception, such as a null or non-numeric amount passed to BigDecimal, is printed and
	 * swallowed. The lists then keep whatever was added before the failure, for example no group
	 * row at all if the total fails to parse.
	 */
	public void initPayInfoData(DeliverOrderPayInfoBean bean) {
		try {
			OrderPayInfoItem item = new OrderPayInfoItem();
			item.setText("订单总价");
			BigDecimal total = new BigDecimal(bean.getTotal_price_without_logistics_fee());
			BigDecimal logistics_price = new BigDecimal(bean.getLogistics_fee());
			BigDecimal safe_price = new BigDecimal(bean.getSafe_price());
			// A missing chajia price counts as zero. The other three amounts have no such default.
			BigDecimal chajiaPrice = bean.getChajia_price() != null ? new BigDecimal(bean.getChajia_price()) : new BigDecimal("0.00");
			// The sum keeps the largest scale. For example, 100.00 + 8.00 + 1.50 + 0.00 gives
			// "109.50".
			item.setPrice(total.add(logistics_price).add(safe_price).add(chajiaPrice).toString());
			orderPayInfoItems.add(item);
			// The check compares text, not value. Only the exact string "0.00" hides the row, so
			// "0" or "0.0" would still be listed.
			if (!bean.getCoupon().equals("0.00")) {
				OrderPayInfoItem itemChild = new OrderPayInfoItem();
				itemChild.setText("优惠券");
				itemChild.setPrice(bean.getCoupon());
				itemChild.setChild(true);
				orderPayInfoItemsChild.add(itemChild);
			}
			OrderPayInfoItem item2 = new OrderPayInfoItem();
			item2.setText("实付款");
			// The amount actually paid is always added, even when it is zero.
			item2.setPrice(bean.getShi_fu_kuan());
			item2.setChild(true);
			orderPayInfoItemsChild.add(item2);
			if (!bean.getEcard().equals("0.00")) {
				OrderPayInfoItem item3 = new OrderPayInfoItem();
				// The leading spaces indent the payment breakdown under the amount paid.
				item3.setText("  e卡");
				item3.setPrice(bean.getEcard());
				item3.setChild(true);
				orderPayInfoItemsChild.add(item3);
			}
			if (!bean.getFee().equals("0.00")) {
				OrderPayInfoItem item4 = new OrderPayInfoItem();
				item4.setText("  余额");
				item4.setPrice(bean.getFee());
				item4.setChild(true);
				orderPayInfoItemsChild.add(item4);
			}
			if (!bean.getUser_pay_price().equals("0.00")) {
				OrderPayInfoItem item5 = new OrderPayInfoItem();
				item5.setText(" 第三方支付");
				item5.setPrice(bean.getUser_pay_price());
				item5.setChild(true);
				orderPayInfoItemsChild.add(item5);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void initAnimation() {
		animationGo = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// 设置动画执行的时间
		animationGo.setDuration(500);
		// 设置重复次数
		animationGo.setRepeatCount(0);
		// 动画执行完后是否停留在执行完的状态
		animationGo.setFillAfter(true);

		animationBack = new RotateAnimation(180, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// 设置动画执行的时间
		animationBack.setDuration(500);
		// 设置重复次数
		animationBack.setRepeatCount(0);
		// 动画执行完后是否停留在执行完的状态
		animationBack.setFillAfter(true);

	}

	class GroupHolder {
		public TextView text;
		public TextView price;
		public ImageView arrow;
	}

	class ItemHolder {
		public TextView text;
		public TextView childText;
		public TextView price;
	}
}
