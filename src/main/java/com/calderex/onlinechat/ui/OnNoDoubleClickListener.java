/*
 * Base click listener that passes a click to OnNoDoubleClick only when more than 1000 ms have
 * passed since the last passed click on that view. The time is stored as a tag keyed by the view's
 * id.
 */
package com.calderex.onlinechat.ui;

import android.view.View;

public abstract class OnNoDoubleClickListener implements View.OnClickListener {
    public static final  int MIN_CLICK_DELAY_TIME=1000;
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();//当前系统时间
        int id = v.getId();//需要防止双击的View的ID
        if(v.getTag(id) != null){//判断是否为空，第一次执行肯定为空
            // Clicks at 0, 600 and 1100 ms pass only the first and third, because a dropped click
            // does not update the stored time.
            if((currentTime-Long.parseLong(v.getTag(id).toString()))>MIN_CLICK_DELAY_TIME){
                OnNoDoubleClick(v);
                v.setTag(id,currentTime);//记录点击时间
            }
        }else{
            OnNoDoubleClick(v);
            v.setTag(id,currentTime);
        }
    }

    public abstract void OnNoDoubleClick(View v);
}
