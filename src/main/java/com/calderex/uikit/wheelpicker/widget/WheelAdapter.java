package com.calderex.uikit.wheelpicker.widget;

/**
 * Text source for a wheel: the item count, the longest label length, and the label at an index.
 */
public interface WheelAdapter {

    /**
     * 获取滚轮的item总数
     * @return the items count
     */
    int getItemsCount();

    /**
     * Get maximum item length.
     * @return the maximum item length
     */
    int getMaximumLength();

    /**
     * 获取滚轮item数据
     * @param index the item index
     * @return the wheel item text
     */
    String getItem(int index);

}
