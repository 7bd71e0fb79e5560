/*
 * Renders rows registered under "15" with the same layout as the state used for 4, 5, 6 and 8. It
 * shows the paid amount and a reminder button that dials a fixed number, and the button is hidden
 * for category "61".
 */
package com.calderex.order.adapter.strategy.xiaoe_state;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.model.OrderListBean;

public class XiaoeSongProcingState implements XiaoeState{

    @Override
    public void setUI(ImageView order_category_logo,ImageView order_category_logo_fanxi,ImageView iv_order_insure, ImageView iv_order_status, TextView order_category_text,TextView tv_order_status,TextView tv_order_sn,TextView tv_order_time,TextView tv_order_price,final TextView tv_order_pay,TextView tv_order_price_tips,TextView tv_change_order_time,RelativeLayout rl_order_item_bottom,RelativeLayout rl_order_top,final RelativeLayout order_item,TextView tv_order_time_tip,ImageView spread_icon,ImageButton order_delete, final Context context,final OrderListBean orderItem)  {
        // Only the price text and colour are set, not its visibility, so the line stays as the
        // layout or an earlier binding left it.
        rl_order_item_bottom.setVisibility(View.VISIBLE);
        tv_order_price.setText("实付款：     " + orderItem.getYingfu() + "元");
        tv_order_price.setTextColor(context.getResources().getColor(R.color.orderprice));
        tv_order_pay.setVisibility(View.VISIBLE);
        // Visibility is set in both directions, so the result does not depend on the view's
        // previous state: VISIBLE first, then GONE for category "61".
        if (orderItem.getCategory_id().equals("61")) {
            tv_order_pay.setVisibility(View.GONE);
        }

        if (orderItem.getCategory_id().equals("61")) {
            tv_order_status.setText("已完成");
        }
        tv_order_pay.setText("  催单  ");
        tv_order_pay.setBackgroundResource(R.drawable.order_pay_bg);
        tv_order_pay.setTextColor(context.getResources().getColor(R.color.common_color));
        tv_order_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try			{
                    // The dial target is fixed and uses neither courier number on the order. A
                    // missing dialer app is ignored by the empty catch.
                    Uri uri = Uri.parse("tel:" + "4000000000");
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    context.startActivity(it);

                } catch (ActivityNotFoundException e) {


                }
            }
        });
    }
}
