/*
 * Fills a delivery-status view from a list of OrderDeliveryInfo entries and starts
 * DeliveryInfoActivity when rl_order_status is tapped. The constructor binds the views first and
 * then runs init, which writes to those bound views. setDuration can be called afterwards to show
 * the washing duration.
 */
package com.calderex.order.viewSub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calderex.activity.R;
import com.calderex.order.activity.DeliveryInfoActivity;
import com.calderex.order.model.OrderDeliveryInfo;
import com.calderex.order.model.OrderInfo;
import com.calderex.order.model.OrderListBean;

import java.util.ArrayList;

public class ButterknifeDeliveryViewStup {

    @Bind(R.id.tv_order_detail_washing_duration)
    public TextView tv_order_detail_washing_duration;
    @Bind(R.id.tv_show_delivery_branch_time)
    public TextView tv_show_delivery_branch_time;
    @Bind(R.id.tv_show_delivery_time)
    public TextView tv_show_delivery_time;
    @Bind(R.id.tv_show_delivery_new)
    public TextView tv_show_delivery_new;
    @Bind(R.id.tv_show_delivery_branch)
    public TextView tv_show_delivery_branch;
    @Bind(R.id.iv_delivery_branch)
    public ImageView iv_delivery_branch;



    private OrderListBean orderInfoBean;
    private ArrayList<OrderDeliveryInfo> list;
    private Context context;

    /**
     * list must be non-null and hold at least one entry, because init reads list.get(0) at once;
     * with an empty list the constructor throws before returning.
     */
    public ButterknifeDeliveryViewStup(View view, Context context,ArrayList<OrderDeliveryInfo> list,OrderListBean orderInfoBean ) {
        ButterKnife.bind(this, view);
        this.context = context;
        this.list = list;
        this.orderInfoBean = orderInfoBean;
        init();
    }

    @OnClick(R.id.rl_order_status)
    public void toDeliveryInfo(){
        Intent intent = new Intent();
        intent.setClass(context, DeliveryInfoActivity.class);
        Bundle b = new Bundle();
        // When orderInfoBean is null the bundle is still attached, just without the "OrderInfo"
        // entry.
        if (orderInfoBean != null) {
            b.putSerializable("OrderInfo", orderInfoBean);
        }
        intent.putExtras(b);
        context.startActivity(intent);
    }
    public void init(){
        tv_show_delivery_new.setText(list.get(0).getText());
        tv_show_delivery_time.setText(list.get(0).getTime());
        // With two or more entries only the first two are shown; a three-item list shows entries 0
        // and 1. With exactly one entry, the branch text, the branch time and the branch icon are
        // hidden instead.
        if(list.size()>1){
            tv_show_delivery_branch.setText(list.get(1).getText());
            tv_show_delivery_branch_time.setText(list.get(1).getTime());
        }else{
            tv_show_delivery_branch.setVisibility(View.GONE);
            tv_show_delivery_branch_time.setVisibility(View.GONE);
            iv_delivery_branch.setVisibility(View.GONE);
        }
    }




    public void setDuration(OrderInfo orderInfo){
        // A null orderInfo, a null duration or an empty duration all clear the text, so text from
        // an earlier call does not remain.
        if (orderInfo != null && orderInfo.getWashing_duration() != null && orderInfo.getWashing_duration().length() > 0) {
            tv_order_detail_washing_duration.setText("预计" + orderInfo.getWashing_duration()+"送回");
        }else {
            tv_order_detail_washing_duration.setText("");
        }
    }
}
