/*
 * Wraps a Baidu LocationClient: the constructor configures it, startLocation registers a listener
 * and begins fixes, and either stopLocation stops it and drops the client. After a stop the field
 * is null, so this instance cannot be started again and a new one is needed.
 */
package com.calderex.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BaiDuLocationUtil {
    private LocationClient mLocClient;
    public BaiDuLocationUtil(Context mContext) {
        mLocClient = new LocationClient(mContext);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");// 设置坐标类型
        // The timeout and the scan span are both in milliseconds, so 2000 is two seconds.
        option.setTimeOut(2000);
        //默认10分钟获取一次
        option.setScanSpan(600000);
        option.setAddrType("all");
        mLocClient.setLocOption(option);
    }
    public void startLocation(BDLocationListener myListener) {
        //注册监听
        mLocClient.registerLocationListener(myListener);
        mLocClient.start();
    }
    /**
     * @Title: stopLocation
     * @Description: 停止定位
     * @return void
     */
    public void stopLocation(BDLocationListener myListener) {
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
            mLocClient = null;
        }
    }
    public void stopLocation() {
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient = null;
        }
    }
}
