/*
 * Fills the header of an express order row: the category icon, the order number with a gap before
 * its last six characters, the category name and the pickup time. It always hides the urge label
 * and the large category image. Everything after those two hide calls runs only for a non-null
 * category id.
 */
package com.calderex.order.adapter.strategy.express_state;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.model.DeliverOrderListBean;

public class ExpressCommonHeaderState implements ExpressState {
    @Override
    public void setUI(ImageView image_category, ImageView order_category, ImageView big_category, ImageView status_left_icon, TextView category_name,
                      TextView status_right_text, TextView order_sn, TextView wash_time, TextView order_price, final TextView cuidan,
                      TextView wuyanghuan_text, TextView cuidan_tv, RelativeLayout uodan_button, RelativeLayout shanchu_button, RelativeLayout chexiao_button, TextView chexiao_text, ImageView chexiao_icon, ImageButton shanchu_icon, final Context context, final DeliverOrderListBean orderItem) {

        cuidan_tv.setVisibility(View.GONE);
        big_category.setVisibility(View.GONE);

        // A switch on a null String throws, so the whole block is skipped for a null category id
        // and the row keeps whatever icon and texts it had before.
        if (orderItem.getCategory_id() != null) {
            switch (orderItem.getCategory_id()) {
                case "1":
                    image_category.setImageResource(R.drawable.washing_clothes);
                    break;
                case "2":
                    image_category.setImageResource(R.drawable.washing_shose);
                    break;
                case "3":
                    image_category.setImageResource(R.drawable.washing_window);
                    break;
                case "4":
                    image_category.setImageResource(R.drawable.washing_luxury);
                    break;
                case "5":
                    image_category.setImageResource(R.drawable.washing_leather);
                    break;
                case "17":
                    image_category.setImageResource(R.drawable.washing_kuaixi);
                    break;
                case "7":
                    image_category.setImageResource(R.drawable.washing_daixi);
                    break;
                default:
                    image_category.setImageResource(R.drawable.washing_clothes);
                    break;
            }
            String order_sn_false = orderItem.getOrdersn();
            StringBuilder Sb = new StringBuilder(order_sn_false);
            // Splits the number for readability: e.g. "ABCDEF123456" has length 12, so two spaces
            // go in at index 6, giving "ABCDEF  123456". A number shorter than six characters
            // makes the index negative and insert throws.
            Sb.insert(order_sn_false.length() - 6, "  ");
            order_sn.setText("订单编号： " + Sb);
            // Order numbers that contain "ea" show a fixed product name instead of the category
            // name held in the bean.
            if (orderItem.getOrdersn().contains("ea")) {
                category_name.setText("悠然洗");
            } else {
                category_name.setText(orderItem.getCategory_name());
            }
            // Only the date is checked for null; a null time would still be appended as the text
            // "null".
            if (orderItem.getWashing_date() != null) {
                wash_time.setText("取件时间： " + orderItem.getWashing_date() + " " + orderItem.getWashing_time());
            }
        }
    }

}
