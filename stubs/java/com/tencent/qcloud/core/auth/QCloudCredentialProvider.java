/*
 * Stand-in for Tencent Cloud's qcloud core (com.tencent.qcloud.core.auth): hands out the keys an
 * upload is made with.
 */
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public interface QCloudCredentialProvider {

    /**
     * This interface lacks the SDK's refresh().
     */
    QCloudLifecycleCredentials getCredentials() throws QCloudClientException;
}
