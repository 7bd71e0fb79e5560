/*
 * Stand-in for the Baidu wallet SDK's pay callback (not served). stateCode: 0 paid, 1 being paid,
 * 2 cancelled, anything else failed.
 */
package com.baidu.android.pay;

public interface PayCallBack {
    void onPayResult(int stateCode, String payDesc);

    boolean isHideLoadingDialog();
}
