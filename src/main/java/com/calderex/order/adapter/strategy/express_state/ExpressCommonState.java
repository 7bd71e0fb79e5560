/*
 * Fills the logistics part of an express order row and sets up its delete action. It picks a stage
 * icon from the node stage and shows the latest logistics description, parsed from JSON, in the
 * price line. For paid orders it replaces that line with the paid amount. The closable flag then
 * decides between showing the delete icon and showing the status icon and text. Confirming the
 * delete dialog posts one of two EventBus delete events carrying the order number, chosen by
 * whether the order is finished.
 */
package com.calderex.order.adapter.strategy.express_state;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.event.DeliverOrderDeleteEvent;
import com.calderex.order.event.FinishDeliverOrderDeleteEvent;
import com.calderex.order.model.DeliverOrderListBean;
import com.calderex.uikit.dialog.CancleCouponDialog;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressCommonState implements ExpressState {
    @Override
    public void setUI(ImageView image_category, ImageView order_category, ImageView big_category, ImageView status_left_icon, TextView category_name,
                      TextView status_right_text, TextView order_sn, TextView wash_time, TextView order_price, final TextView cuidan,
                      TextView wuyanghuan_text, TextView cuidan_tv, RelativeLayout uodan_button, RelativeLayout shanchu_button, RelativeLayout chexiao_button, TextView chexiao_text, ImageView chexiao_icon, ImageButton shanchu_icon, final Context context, final DeliverOrderListBean orderItem) {


        String after_stage = orderItem.getLogistics_status();
        order_price.setVisibility(View.VISIBLE);
        big_category.setVisibility(View.GONE);
        String node_stage = orderItem.getNode_stage();
        // The description must be non-null, since trim is called on it.
        status_right_text.setText(orderItem.getLogistics_status_description().trim());
        // Stages 1 to 4 map to their own icons and any other number hides the icon; a non-numeric
        // stage throws NumberFormatException, which is caught and leaves the icon unchanged.
        if (orderItem.getNode_stage() != null) {
            try {
                switch (Integer.parseInt(node_stage)) {
                    case 1:

                        status_left_icon.setVisibility(View.VISIBLE);
                        status_left_icon.setImageResource(R.drawable.order_status_1);

                        break;
                    case 2:

                        status_left_icon.setVisibility(View.VISIBLE);
                        status_left_icon.setImageResource(R.drawable.order_status_2);
                        break;
                    case 3:
                        status_left_icon.setVisibility(View.VISIBLE);
                        status_left_icon.setImageResource(R.drawable.order_status_3);
                        break;
                    case 4:
                        status_left_icon.setVisibility(View.VISIBLE);
                        status_left_icon.setImageResource(R.drawable.order_status_4);
                        break;
                    default:
                        status_left_icon.setVisibility(View.GONE);
                        break;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Text that does not parse, or lacks a "description" key, throws JSONException, which
            // is caught and leaves the price line as it was set before.
            if (new JSONObject(orderItem.getLogistics_status_description_last()).getString("description") != null) {
                String description = new JSONObject(orderItem.getLogistics_status_description_last()).getString("description");
                order_price.setTextColor(context.getResources().getColor(R.color.orderprice));
                order_price.setVisibility(View.VISIBLE);
                order_price.setText(description);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // This runs after the description block, so for pay statuses "1", "3" and "6" the paid
        // amount overwrites the logistics description; e.g. status "3" shows the paid amount even
        // when a description exists.
        if (orderItem.getPay_status().equals("1")
                || orderItem.getPay_status().equals("3")
                || orderItem.getPay_status().equals("6")) {
            wuyanghuan_text.setVisibility(View.GONE);
            // Logistics status "3" is the only case that shows the action button; this code sets
            // only its visibility, not its label or listener.
            if (after_stage.equals("3")) {
                cuidan.setVisibility(View.VISIBLE);
            } else {
                cuidan.setVisibility(View.GONE);
            }
            order_price.setTextColor(context.getResources().getColor(R.color.orderprice));
            order_price.setVisibility(View.VISIBLE);
            order_price.setText("实付款：  " + orderItem.getShi_fu_kuan() + "元");
        }
        //是否显示删除图标
        if (orderItem.getCould_close() == 1) {
            // This runs after the stage switch and overrides its icon visibility: a closable order
            // hides the stage icon and status text whatever the node stage was.
            shanchu_icon.setVisibility(View.VISIBLE);
            status_left_icon.setVisibility(View.GONE);
            status_right_text.setVisibility(View.GONE);
        } else {
            shanchu_icon.setVisibility(View.GONE);
            // The non-closable branch makes the stage icon visible again, even when the switch hid
            // it for an unknown stage.
            status_left_icon.setVisibility(View.VISIBLE);
            status_right_text.setVisibility(View.VISIBLE);
        }

        // The listener is attached whatever the flag says, but a view set to GONE receives no
        // taps, so it only acts when the icon is shown.
        shanchu_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final CancleCouponDialog dialog = new CancleCouponDialog(context, R.style.customdialog_exchange_style);

                dialog.show();
                dialog.setContentTitle("确定删除订单？");
                dialog.setContentTitleColor();
                dialog.setContent("删除后您可联系客服恢复订单");
                dialog.setLeftContent("取消");
                dialog.setRightContent("确定删除");
                dialog.setYourListener(new CancleCouponDialog.CancleCouponDialogButtonListener() {
                    @Override
                    public void setIsCancleCoupon(boolean b) {
                        // Only a true result posts an event; the dialog is dismissed for both
                        // results.
                        if (b) {
                            // Finished orders post FinishDeliverOrderDeleteEvent and all others
                            // DeliverOrderDeleteEvent, both carrying the order number as their
                            // order id.
                            if (orderItem.isIs_finish()) {
                                FinishDeliverOrderDeleteEvent finishDeliverOrderDeleteEvent = new FinishDeliverOrderDeleteEvent();
                                finishDeliverOrderDeleteEvent.setOrder_id(orderItem.getOrdersn());
                                EventBus.getDefault().post(finishDeliverOrderDeleteEvent);
                            } else {
                                DeliverOrderDeleteEvent deliverOrderDeleteEvent = new DeliverOrderDeleteEvent();
                                deliverOrderDeleteEvent.setOrder_id(orderItem.getOrdersn());
                                EventBus.getDefault().post(deliverOrderDeleteEvent);
                            }
                        }
                        dialog.dismiss();
                    }
                });

            }
        });

    }
}
