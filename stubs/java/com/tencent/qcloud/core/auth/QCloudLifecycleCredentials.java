/*
 * Stand-in for Tencent Cloud's qcloud core (com.tencent.qcloud.core.auth): keys valid for a time.
 */
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {

    boolean isValid();
}
