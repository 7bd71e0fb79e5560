/*
 * Sets up the row for an order that may be reviewed. The amount paid is written into the price
 * view but the view stays invisible, and category "61" relabels the status as "已完成". When
 * can_be_commented is "0", the tips button becomes a review button that opens the appraisal screen
 * with the whole order passed along.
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

public class XiaoeCommitState implements XiaoeState {

    @Override
    public void setUI(ImageView good_img_icon, ImageView return_icon, final ImageView logo, ImageView status_img_icon, TextView good_name_tv, TextView status_name_tv, TextView order_number_tv, TextView order_time_tv, TextView order_price_tv, TextView tips_tv, TextView time_tips_tv, TextView cancel_info_tv, RelativeLayout tips_layout, RelativeLayout time_tips_layout, RelativeLayout yuandaan_layout, TextView cancle_tv, ImageView cancle_icon, final ImageButton deleteButton, final Context context, final OrderListBean orderItem) {
        // INVISIBLE, unlike GONE, keeps the price view's space in the layout while hiding it. The
        // text set below is therefore prepared but not shown.
        order_price_tv.setVisibility(View.INVISIBLE);
        tips_tv.setVisibility(View.VISIBLE);
        order_price_tv.setTextColor(context.getResources().getColor(R.color.orderprice));
        order_price_tv.setText("实付款：     " + orderItem.getYingfu() + "元");
        if (orderItem.getCategory_id().equals("61")) {
            status_name_tv.setText("已完成");
        }
        // Only "0" turns the button into a review button. For any other value, tips_tv is still
        // made visible but keeps whatever text, style and listener it had before.
        if (orderItem.getCan_be_commented().equals("0")) {
            tips_tv.setBackgroundResource(R.drawable.shape_orange_stroke_5);
            tips_tv.setTextColor(context.getResources().getColor(R.color.pingjiaziti));
            tips_tv.setText("   评价   ");
            tips_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, AppraiseActivity.class);
                    // Only category "61" adds the from="goHomeWash" extra; every other category
                    // opens the appraisal screen with the order bundle alone.
                    if (orderItem.getCategory_id().equals("61")) {
                        intent.putExtra("from", "goHomeWash");
                    }
                    Bundle bundle = new Bundle();
                    // The whole bean is passed with putSerializable, so the appraisal screen
                    // receives a copy of every field, not just the id.
                    bundle.putSerializable("orderItem", orderItem);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }
}
