/*
 * Stand-in for the Alipay SDK's pay task (not served). It reaches neither the Alipay app nor its
 * page: every payment answers resultStatus 6001, Alipay's "cancelled by the user".
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo and isShowPayLoading are never read here, while Alipay's payV2 starts the payment
     * that orderInfo describes.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
