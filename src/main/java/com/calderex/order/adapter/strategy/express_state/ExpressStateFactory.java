/*
 * Chooses the renderer for an order row by key and passes it every view in the row's ViewHolder.
 * The keys are logistics status codes, plus named keys for shared parts of the row. Callers look
 * up a renderer by the bean's logistics status, which is skipped silently if unknown, or by an
 * explicit key, which must exist.
 */
package com.calderex.order.adapter.strategy.express_state;

import android.content.Context;

import com.calderex.order.adapter.OrderServingAdapter;
import com.calderex.order.model.DeliverOrderListBean;

import java.util.HashMap;

public class ExpressStateFactory {
    /**
     * The map is filled once in the static block and shared by all calls. Each key holds its own
     * instance, even when several keys use the same class.
     */
    static  private HashMap<String,ExpressState> map = new HashMap<>();

    static{
        // logistics status codes and UI keys mapped to their state handlers
        map.put("11",new ExpressNotDoState());
        // These numeric keys are compared with getLogistics_status() exactly as strings, so "09"
        // would not match "9".
        map.put("0",new ExpressNotDoState());
        map.put("18",new ExpressNotDoState());
        map.put("19",new ExpressNotDoState());
        map.put("9",new ExpressNotDoState());


        // Both keys share the pay-status logic in ExpressPayState.
        map.put("5",new ExpressPayState());
        map.put("6",new ExpressPayState());

        map.put("1",new ExpressValuationState());
        map.put("20",new ExpressValuationState());

        map.put("4",new ExpressValuationState());

        map.put("15",new ExpressHideState());
        map.put("16",new ExpressHideState());
        map.put("17",new ExpressHideState());
        map.put("21",new ExpressHideState());

        map.put("3",new ExpressCommitState());

        // The named keys below are only reached through the overload that takes an explicit
        // status.
        map.put("chajia",new ExpressChajiaState());
        map.put("yrx",new ExpressYrxState());

        map.put("commonPay",new ExpressCommonPayState());
        map.put("finish",new ExpressFinishState());
        map.put("commonHeader",new ExpressCommonHeaderState());
        map.put("common",new ExpressCommonState());
    }

    public static void createAndSetUI(DeliverOrderListBean orderItem, Context context, OrderServingAdapter.ViewHolder holder) {
        // An unmapped logistics status returns without touching the row, leaving the views as they
        // were.
        if (map.get(orderItem.getLogistics_status())==null){
            return;
        }
        map.get(orderItem.getLogistics_status()).setUI(
                holder.order_category_logo,
                holder.order_category_logo_fanxi,
                holder.iv_order_insure,
                holder.iv_order_status,
                holder.order_category_text,
                holder.tv_order_status,
                holder.tv_order_sn,
                holder.tv_order_time,
                holder.tv_order_price,
                holder.tv_order_pay,
                holder.tv_order_price_tips,
                holder.tv_change_order_time,
                holder.rl_order_item_bottom,
                holder.rl_order_top,
                holder.order_item,
                holder.tv_order_time_tip,
                holder.spread_icon,
                holder.order_delete,
                context,
                orderItem);
    }

    /**
     * Here status must be a mapped key; otherwise map.get returns null and the call throws
     * NullPointerException.
     */
    public static void createAndSetUI(String status,DeliverOrderListBean orderItem, Context context, OrderServingAdapter.ViewHolder holder) {
        map.get(status).setUI(
                holder.order_category_logo,
                holder.order_category_logo_fanxi,
                holder.iv_order_insure,
                holder.iv_order_status,
                holder.order_category_text,
                holder.tv_order_status,
                holder.tv_order_sn,
                holder.tv_order_time,
                holder.tv_order_price,
                holder.tv_order_pay,
                holder.tv_order_price_tips,
                holder.tv_change_order_time,
                holder.rl_order_item_bottom,
                holder.rl_order_top,
                holder.order_item,
                holder.tv_order_time_tip,
                holder.spread_icon,
                holder.order_delete,
                context,
                orderItem);
    }
}
