package com.calderex.tencent;

/**
 * Plain holder with public fields; nothing checks that any value is set. credentials is the
 * temporary keys' JSON text (read into CredentialsBean).
 */
public class UploadParams {
    public String auth_token;
    public String bucket;
    public String appid;
    public String credentials;

    public String getCredentials() {
        return credentials;
    }

    public String getBucket() {
        return bucket;
    }

    public String getAppid() {
        return appid;
    }
}
