/*
 * Holds a parsed transfer configuration: announcement, quota entries, fee, per-user quota and
 * payees. The response framework first checks it with checkResponseValidity, and storeResponse
 * then hands the whole object to the configuration cache.
 */
package com.baidu.transfer.datamodel;

import android.content.Context;

import com.baidu.transfer.a.TransferConfigStore;
import com.baidu.wallet.core.NoProguard;
import com.baidu.wallet.core.beans.IBeanResponse;

import java.io.Serializable;

public class TransferBankCardConfigResponse implements IBeanResponse, Serializable {

    private static final long serialVersionUID = 8879900004651325817L;

    public Announce announce;

    public QuotaInfo[] quota_info;

    public FeeKind fee;

    public UserQuota user_quota;

    public Payee[] payee;

    public static class Announce implements NoProguard, Serializable {
        private static final long serialVersionUID = 1L;
        public String type;
        public String notice;
        public String tip;
        public String url;
    }

    @Override
    public boolean checkResponseValidity() {
        // The only required fields are user_quota and quota_info. A null announce, fee or payee
        // still passes, and so does an empty quota_info array.
        if (null == user_quota || null == quota_info) {
            return false;
        }

        return true;
    }

    @Override
    public void storeResponse(Context context) {
        // 转账配置缓存处理
        TransferConfigStore.getInstance().save(this);
    }
}
