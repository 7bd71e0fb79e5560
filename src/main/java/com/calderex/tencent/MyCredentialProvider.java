/*
 * Credential provider for the Tencent Cloud SDK, built around a temporary secret id, key and
 * session token passed to the constructor. fetchNewCredentials wraps them in session credentials
 * with a validity window that starts at the current timestamp. The static getCredential separately
 * builds a provider that fetches credentials over HTTP.
 */
package com.calderex.tencent;

import com.calderex.utils.DateUtil;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionCredentialProvider;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.http.HttpRequest;

import java.net.MalformedURLException;
import java.net.URL;

public class MyCredentialProvider extends BasicLifecycleCredentialProvider {

    String tmpSecretId = "COS_SECRETID";
    String tmpSecretKey = "COS_SECRETKEY";
    String sessionToken = "TOKEN";

    public MyCredentialProvider(String tmpSecretId, String tmpSecretKey, String sessionToken) {
        this.sessionToken = sessionToken;
        this.tmpSecretId = tmpSecretId;
        this.tmpSecretKey = tmpSecretKey;
    }

    /**
     * Independent of the constructor's keys, this returns a SessionCredentialProvider that fetches
     * credentials by HTTP GET from the URL built here.
     */
    public static QCloudCredentialProvider getCredential() {
        URL url = null;
        try {
            // 向您的应用服务器获取临时密钥的 URL 地址
            url = new URL("your_auth_server_url");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        QCloudCredentialProvider credentialProvider = new SessionCredentialProvider(new HttpRequest.Builder<String>()
                .url(url)
                .method("GET")
                .build());
        return credentialProvider;
    }


    /**
     * 用构造时传入的临时密钥生成凭证
     */
    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {

        // 临时密钥的有效时长
        String tmpExpiredTime = "1000";
        // 过期时间
        long expiredTime = (DateUtil.getTimestamp() + Long.valueOf(tmpExpiredTime));
        // 开始时间
        long startTime = DateUtil.getTimestamp();

        // The window runs from now to now plus 1000 in DateUtil.getTimestamp units, e.g. a
        // timestamp of 5000 gives start 5000 and expiry 6000. Each refresh wraps the same
        // constructor keys; only the window moves.
        SessionQCloudCredentials credentials = new SessionQCloudCredentials(tmpSecretId, tmpSecretKey,
                sessionToken, startTime, expiredTime);
        return credentials;
    }


}
