/*
 * Sets up the row for an order the user can chase. It shows a reminder button in the shared
 * colours that opens the phone dialer with a fixed number. For category "61" the button is hidden,
 * but it still gets its style and listener.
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

public class XiaoeCuidanState implements XiaoeState {

    @Override
    public void setUI(ImageView good_img_icon, ImageView return_icon, final ImageView logo, ImageView status_img_icon, TextView good_name_tv, TextView status_name_tv, TextView order_number_tv, TextView order_time_tv, TextView order_price_tv, TextView tips_tv, TextView time_tips_tv, TextView cancel_info_tv, RelativeLayout tips_layout, RelativeLayout time_tips_layout, RelativeLayout yuandaan_layout, TextView cancle_tv, ImageView cancle_icon, final ImageButton deleteButton, final Context context, final OrderListBean orderItem) {
        tips_layout.setVisibility(View.VISIBLE);
        tips_tv.setVisibility(View.VISIBLE);
        tips_tv.setText("  催单  ");
        //家庭保洁没有催单按钮
        if (orderItem.getCategory_id().equals("61")) {
            tips_tv.setVisibility(View.GONE);
        }
        // The style and listener are applied even after category "61" has hidden the button, so
        // the button has the same look and action whenever it is shown.
        tips_tv.setBackgroundResource(R.drawable.order_pay_bg);
        tips_tv.setTextColor(context.getResources().getColor(R.color.common_color));
        tips_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_DIAL only fills the number into the dialer, and the user still has to
                    // start the call, so no call permission is needed. This matches the reminder
                    // button in the advance-pay state's fallback branch.
                    Uri telUrl = Uri.parse("tel:4001234567");
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, telUrl);
                    context.startActivity(dialIntent);
                } catch (ActivityNotFoundException e) {
                } // 没有可用的拨号程序时忽略
            }
        });

    }
}
