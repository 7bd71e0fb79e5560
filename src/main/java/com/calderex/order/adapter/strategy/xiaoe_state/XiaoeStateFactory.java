/*
 * Maps an order's status to a shared row strategy and applies it to one ViewHolder. The static
 * table is filled once when the class loads. The first createAndSetUI overload derives the key
 * from the order, and the second takes it from the caller.
 */
package com.calderex.order.adapter.strategy.xiaoe_state;

import android.content.Context;

import com.calderex.order.adapter.OrderServingAdapter;
import com.calderex.order.model.OrderListBean;

import java.util.HashMap;

public class XiaoeStateFactory {
    /**
     * One instance per key serves every row, and one class may back several keys, such as four
     * statuses for the processing state. The shown strategies keep no fields, so sharing them
     * carries no per-row data.
     */
    private static HashMap<String, XiaoeState> map = new HashMap<>();

    // delivery status (or special key) -> UI state strategy
    static {
        map.put("11", new XiaoeWaitState());
        map.put("0", new XiaoeInitState());
        map.put("9", new XiaoePayState());
        map.put("1", new XiaoeAdvancePayState());
        map.put("4", new XiaoeJiaGongDianProcingState());
        map.put("5", new XiaoeJiaGongDianProcingState());
        map.put("6", new XiaoeJiaGongDianProcingState());
        map.put("8", new XiaoeJiaGongDianProcingState());
        map.put("15", new XiaoeSongProcingState());
        map.put("2", new XiaoeSongBackState());
        map.put("7", new XiaoeSongBackState());
        map.put("3", new XiaoeCommitState());
        map.put("-1", new XiaoeCuidanState());
        map.put("-2", new XiaoeCuidanState());
        map.put("finish", new XiaoeFinishState());
        map.put("common", new XiaoeCommonState());
        map.put("chajia", new XiaoChajiaState());
    }


    /**
     * Picks the state for the order and applies it to the holder's views.
     *
     * @param orderItem
     * @param context
     * @param holder    当前的ViewHolder里面的控件都拿来传递过去
     */
    public static void createAndSetUI(OrderListBean orderItem, Context context, OrderServingAdapter.ViewHolder holder) {
        String key = null;
        // A chajia_pay_status of "10" or "14" overrides the delivery status. A null
        // chajia_pay_status skips the comparison and falls back to delivery_status.
        if (orderItem.getChajia_pay_status() != null && (orderItem.getChajia_pay_status().equals("10") || orderItem.getChajia_pay_status().equals("14"))) {
            key = "chajia";
        } else {
            key = orderItem.getDelivery_status();
        }
        // A key missing from the table, including a null delivery status, makes get return null,
        // and the setUI call then throws NullPointerException.
        map.get(key).setUI(holder.order_category_logo, holder.order_category_logo_fanxi, holder.iv_order_insure, holder.iv_order_status, holder.order_category_text, holder.tv_order_status, holder.tv_order_sn, holder.tv_order_time, holder.tv_order_price, holder.tv_order_pay, holder.tv_order_price_tips, holder.tv_change_order_time, holder.rl_order_item_bottom, holder.rl_order_top, holder.order_item, holder.tv_order_time_tip, holder.spread_icon, holder.order_delete, context, orderItem);
    }

    /**
     * Lets callers choose the key directly, for example "finish" or "common". An unknown key fails
     * the same way as in the first overload.
     */
    public static void createAndSetUI(String key, OrderListBean orderItem, Context context, OrderServingAdapter.ViewHolder holder) {
        map.get(key).setUI(holder.order_category_logo, holder.order_category_logo_fanxi, holder.iv_order_insure, holder.iv_order_status, holder.order_category_text, holder.tv_order_status, holder.tv_order_sn, holder.tv_order_time, holder.tv_order_price, holder.tv_order_pay, holder.tv_order_price_tips, holder.tv_change_order_time, holder.rl_order_item_bottom, holder.rl_order_top, holder.order_item, holder.tv_order_time_tip, holder.spread_icon, holder.order_delete, context, orderItem);
    }

}
