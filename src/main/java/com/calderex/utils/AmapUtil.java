/*
 * Wraps two Amap calls. startLocation attaches the caller's listener to a supplied location client
 * and requests one high-accuracy fix with address details. getPoiLocation starts an asynchronous
 * keyword POI search in a city and asks for the first page of up to ten results. Neither method
 * keeps state, and results reach the caller only through the listeners passed in.
 */
package com.calderex.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.poisearch.PoiSearch;

public class AmapUtil {

    /**
     * The listener is attached before the options are set and the client is started, so the single
     * fix already has a receiver when it arrives.
     */
    public static void startLocation(AMapLocationClient mLocationClient, AMapLocationListener locationListener)
    {
        //设置定位回调监听
        mLocationClient.setLocationListener(locationListener);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //单次定位
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    public static void getPoiLocation(Context context, String areaText, String cityName, final PoiSearch.OnPoiSearchListener poiSearchListener)
    {
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，
        //cityCode表示POI搜索区域
        PoiSearch.Query query = new PoiSearch.Query(areaText, "", cityName);
        query.setPageNum(1);//设置查询页码
        query.setPageSize(10);//设置每页最多返回多少条poiitem

        // The search runs off the calling thread, so this method returns at once and results
        // arrive later through the given listener.
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(poiSearchListener);
        poiSearch.searchPOIAsyn();
    }
}
