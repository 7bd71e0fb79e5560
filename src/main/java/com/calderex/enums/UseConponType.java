/*
 * Serializable enum of two coupon modes whose getType returns 0 for CHECK and 1 for USE.
 */
package com.calderex.enums;

import java.io.Serializable;

public enum  UseConponType  implements Serializable {

    CHECK(0),

    USE(1);

    private int mType;

    private UseConponType(int pType) {
        mType = pType;
    }

    /**
     * 获取类型值
     */
    public int getType() {
        return mType;
    }
}
