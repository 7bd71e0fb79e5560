package com.calderex.uikit.wheelpicker.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface
 */
public interface WheelViewAdapter {

    /**
     * 滚轮item的总数
     * @return the items count
     */
    int getItemsCount();



    /**
     * 获取滚轮一个item的view
     * @param index the item index
     * @param cachedView the old view for reusing if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the wheel item view
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * 获取滚轮空item的view
     * @param cachedView the old view for reusing if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the empty item view
     */
    View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * 注册滚轮数据源监听
     * @param observer the data set observer object.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an {@link DataSetObserver} which has been registered with this
     * adapter.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

}
