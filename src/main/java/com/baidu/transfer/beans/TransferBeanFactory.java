/*
 * Maps seven integer bean IDs to newly built request beans and registers each one with the shared
 * BeanManager. Callers get the lazily created singleton from getInstance, then call getBean with
 * an ID and a name.
 */
package com.baidu.transfer.beans;

import android.content.Context;

import com.baidu.wallet.core.beans.BaseBean;
import com.baidu.wallet.core.beans.BeanManager;
import com.baidu.wallet.core.beans.IBeanFactory;

public final class TransferBeanFactory implements IBeanFactory {

    /**
     * Each constant selects one case in getBean, so the values must stay distinct; a repeated
     * value would be a duplicate case label and would not compile.
     */
    public static final int BEAN_ID_BANKCARD_GET_ORDER = 1;
    public static final int BEAN_ID_TRANSFER_BANKCARD_CONFIG = 2;
    public static final int BEAN_ID_SUPPORT_BANKS = 3;
    public static final int BEAN_ID_IDENTIFY_BANK = 4;
    public static final int BEAN_ID_GET_TRANSFER_HISTORY = 5;
    public static final int BEAN_ID_TRANSFER_ACCOUNT_CONFIG = 6;
    public static final int BEAN_ID_ACCOUNT_GET_ORDER = 7;

    private static TransferBeanFactory instance = null;

    private TransferBeanFactory() {
    }

    /**
     * Synchronized so that two threads making the first call at once cannot each create an
     * instance.
     */
    public static synchronized TransferBeanFactory getInstance() {
        if (null == instance) {
            instance = new TransferBeanFactory();
        }

        return instance;
    }

    @Override
    public BaseBean getBean(final Context context, final int beanID, final String name) {
        BaseBean ret = null;

        switch (beanID) {
        case BEAN_ID_BANKCARD_GET_ORDER:
            ret = new BankcardGetOrderBean(context);
            break;
        case BEAN_ID_TRANSFER_BANKCARD_CONFIG:
            ret = new TransferBankcardConfigBean(context);
            break;
        case BEAN_ID_SUPPORT_BANKS:
            ret = new SupportBanksBean(context);
            break;
        case BEAN_ID_IDENTIFY_BANK:
            ret = new IdentifyBankBean(context);
            break;
        case BEAN_ID_GET_TRANSFER_HISTORY:
            ret = new TransferHistoryBean(context);
            break;
        case BEAN_ID_TRANSFER_ACCOUNT_CONFIG:
            ret = new TransferAccountConfigBean(context);
            break;
        case BEAN_ID_ACCOUNT_GET_ORDER:
            ret = new AccountGetOrderBean(context);
            break;
        default:
            break;
        }
        // Only a bean that was actually created is stored, under the caller's name.
        if (ret != null) {
            BeanManager.getInstance().addBean(name, ret);
        }
        return ret;
    }

}
