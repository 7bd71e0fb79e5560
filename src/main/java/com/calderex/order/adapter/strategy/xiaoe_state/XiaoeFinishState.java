/*
 * Renders an order row whose work is done. It hides the status icon, shows the order price, and
 * makes the action label either open the appraisal screen or do nothing, depending on the comment
 * flag. XiaoeStateFactory reaches it through the "finish" key rather than a numeric delivery
 * status.
 */
package com.calderex.order.adapter.strategy.xiaoe_state;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.activity.AppraiseActivity;
import com.calderex.order.model.OrderListBean;

public class XiaoeFinishState implements XiaoeState{

    @Override
    public void setUI(ImageView order_category_logo,ImageView order_category_logo_fanxi,ImageView iv_order_insure, ImageView iv_order_status, TextView order_category_text,TextView tv_order_status,TextView tv_order_sn,TextView tv_order_time,TextView tv_order_price,TextView tv_order_pay,TextView tv_order_price_tips,TextView tv_change_order_time,RelativeLayout rl_order_item_bottom,RelativeLayout rl_order_top,final RelativeLayout order_item,TextView tv_order_time_tip,ImageView spread_icon,ImageButton order_delete, final Context context, final OrderListBean orderItem) {
        // INVISIBLE rather than GONE keeps the icon's space, so the rest of the row does not
        // shift.
        iv_order_status.setVisibility(View.INVISIBLE);
        tv_order_price.setTextColor(context.getResources().getColor(R.color.orderprice));
        tv_order_price.setText("订单金额：  " + orderItem.getOrder_price() + "元");
        tv_order_pay.setVisibility(View.VISIBLE);
        tv_order_pay.setBackgroundResource(R.drawable.order_commeted_bg);
        tv_order_pay.setTextColor(context.getResources().getColor(R.color.yijingpingjiaziti));

        // Only the exact string "1" takes this branch, and any other value goes to the else
        // branch. A null flag makes equals throw NullPointerException.
        if (orderItem.getCan_be_commented().equals("1")) {
            tv_order_pay.setText("已评价");
            tv_order_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent();
                    // The extra is added only for category id "61", so AppraiseActivity finds no
                    // "from" key for other categories.
                    if (orderItem.getCategory_id().equals("61")) {
                        i.putExtra("from","goHomeWash");
                    }

                    i.setClass(context, AppraiseActivity.class);
                    Bundle d = new Bundle();
                    // The whole bean travels under the key "orderItem", which compiles only
                    // because OrderListBean is Serializable.
                    d.putSerializable("orderItem", orderItem);
                    i.putExtras(d);
                    context.startActivity(i);
                }
            });
        } else {
            tv_order_pay.setText("已过期");
            // An empty listener still replaces whatever listener the view held before, so tapping
            // this label does nothing.
            tv_order_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

}
