/*
 * Shows and toggles two on/off preferences, order notifications and discount-activity
 * notifications, each kept in SPUtil under a fixed key. onCreate reads both keys and paints each
 * image as open or closed. Each click handler reads its key again, stores the opposite value and
 * repaints the clicked view. The keys must match exactly between the reads in onCreate and the
 * handlers, or the screen and the stored state drift apart.
 */
package com.calderex.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.net.BaseNetAutoSizeActivity;
import com.edx.lib.utils.SPUtil;

public class NotificationSettingActivity extends BaseNetAutoSizeActivity {

    ImageView iv_btn_order_setting;
    ImageView iv_btn_discount_activities_setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColor(this,"#00a0e9");
        setContentView(R.layout.activity_notification_setting);
        // Must come after setContentView so the binder can find the views, and before the reads
        // below, which use the bound fields.
        ButterKnife.bind(this);
        // true is passed as the default, so a key that was never saved is shown as open.
        if ((boolean)SPUtil.getData(NotificationSettingActivity.this,"Order_Notification",true)){
            iv_btn_order_setting.setBackgroundResource(R.drawable.bg_notification_open);
        }else {
            iv_btn_order_setting.setBackgroundResource(R.drawable.bg_notification_close);
        }
        if ((boolean)SPUtil.getData(NotificationSettingActivity.this,"Discount_Activities_Notification",true)){
            iv_btn_discount_activities_setting.setBackgroundResource(R.drawable.bg_notification_open);
        }else {
            iv_btn_discount_activities_setting.setBackgroundResource(R.drawable.bg_notification_close);
        }

    }

    public void close(View view) {
        finish();
    }

    /**
     * Toggles by reading the stored flag rather than the image state, so the stored flag decides
     * the result; for example, stored true becomes false and the close drawable is shown.
     */
    public void setOrderNotification(View view) {
        if ((boolean)SPUtil.getData(NotificationSettingActivity.this,"Order_Notification",true)){
            SPUtil.saveData(NotificationSettingActivity.this,"Order_Notification",false);
            view.setBackgroundResource(R.drawable.bg_notification_close);
        }else {
            SPUtil.saveData(NotificationSettingActivity.this,"Order_Notification",true);
            view.setBackgroundResource(R.drawable.bg_notification_open);
        }
    }

    /**
     * Same toggle as setOrderNotification but on the discount key; view is the bound discount
     * ImageView passed in by the binder.
     */
    public void setDiscountActivitiesNotification(View view) {
        if ((boolean)SPUtil.getData(NotificationSettingActivity.this,"Discount_Activities_Notification",true)){
            SPUtil.saveData(NotificationSettingActivity.this,"Discount_Activities_Notification",false);
            view.setBackgroundResource(R.drawable.bg_notification_close);
        }else {
            SPUtil.saveData(NotificationSettingActivity.this,"Discount_Activities_Notification",true);
            view.setBackgroundResource(R.drawable.bg_notification_open);
        }
    }

}
