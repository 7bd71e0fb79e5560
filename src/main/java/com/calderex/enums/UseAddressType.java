/*
 * Serializable enum of address-edit modes; getType returns the fixed int code each constant
 * carries, for example TRADING_ADD gives 3.
 */
package com.calderex.enums;

import java.io.Serializable;

public enum  UseAddressType  implements Serializable {

    //添加地址
    ADD(0),

    //编辑地址
    EDIT(1),

    //交易添加地址
    TRADING_ADD(3),

    //交易编辑地址
    TRADING_EDIT(4);

    private int mType;

    private UseAddressType(int pType) {
        mType = pType;
    }

    /**
     * 获取类型值
     */
    public int getType() {
        return mType;
    }
}
