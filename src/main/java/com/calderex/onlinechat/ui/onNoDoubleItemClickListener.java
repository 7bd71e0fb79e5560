/*
 * Item-click version of the click throttle. onItemClick passes a click to onNoDoubleItemClick only
 * when more than 1000 ms have passed since the last passed click on that row view. The time is
 * stored as a tag keyed by the view's id.
 */
package com.calderex.onlinechat.ui;

import android.view.View;
import android.widget.AdapterView;

public abstract class onNoDoubleItemClickListener implements AdapterView.OnItemClickListener {

    public static final int MIN_CLICK_DELAY_TIME=1000;

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        long currentTime = System.currentTimeMillis();//当前系统时间
        int clickId = v.getId();//需要防止双击的View的ID
        if(v.getTag(clickId) != null){//判断是否为空，第一次执行肯定为空
            // A click inside the window is dropped and leaves the stored time unchanged.
            if((currentTime-Long.parseLong(v.getTag(clickId).toString()))>MIN_CLICK_DELAY_TIME){
                onNoDoubleItemClick(parent, v, position,id);
                v.setTag(clickId,currentTime);//记录点击时间
            }
        }else{
            onNoDoubleItemClick(parent, v, position, id);
            v.setTag(clickId,currentTime);
        }
    }

    public abstract void onNoDoubleItemClick(AdapterView<?> parent, View v, int position, long id);
}
