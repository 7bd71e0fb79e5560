/*
 * Turns a completed express order row into a rate action: it hides the explanation text and makes
 * the button open DeliverAppraiseActivity with the whole order bean in the intent extras.
 */
package com.calderex.order.adapter.strategy.express_state;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.activity.DeliverAppraiseActivity;
import com.calderex.order.model.DeliverOrderListBean;

public class ExpressCommitState implements ExpressState {
    @Override
    public void setUI(ImageView image_category, ImageView order_category, ImageView big_category, ImageView status_left_icon, TextView category_name,
                      TextView status_right_text, TextView order_sn, TextView wash_time, TextView order_price, final TextView cuidan,
                      TextView wuyanghuan_text, TextView cuidan_tv, RelativeLayout uodan_button, RelativeLayout shanchu_button, RelativeLayout chexiao_button, TextView chexiao_text, ImageView chexiao_icon, ImageButton shanchu_icon, final Context context, final DeliverOrderListBean orderItem) {


        wuyanghuan_text.setVisibility(View.GONE);
        cuidan.setVisibility(View.VISIBLE);
        cuidan.setBackgroundResource(R.drawable.shape_orange_stroke_5);
        cuidan.setTextColor(context.getResources().getColor(R.color.pingjiaziti));
        cuidan.setText("   评价   ");
        // The bean is marked as not commentable as soon as the row is bound, before any tap, and
        // that same changed bean is what the click handler puts into the bundle.
        orderItem.setCan_be_commented("0");
        cuidan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, DeliverAppraiseActivity.class);
                Bundle bundle = new Bundle();
                // The order is passed as a Serializable under the key "orderItem" in a Bundle
                // attached to the intent.
                bundle.putSerializable("orderItem", orderItem);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
