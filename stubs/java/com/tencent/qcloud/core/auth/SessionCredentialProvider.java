/*
 * Stand-in for Tencent Cloud's qcloud core (com.tencent.qcloud.core.auth): a provider that would
 * fetch temporary keys from an auth server. The app builds one only on a path it never takes (its
 * keys come with the upload params), so it fetches nothing and reports that.
 */
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.http.HttpRequest;

public class SessionCredentialProvider extends BasicLifecycleCredentialProvider {

    private final HttpRequest<String> request;

    public SessionCredentialProvider(HttpRequest<String> request) {
        this.request = request;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        throw new QCloudClientException("no auth server: " + request.url());
    }
}
