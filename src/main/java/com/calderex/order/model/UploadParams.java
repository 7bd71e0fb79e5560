package com.calderex.order.model;

/**
 * Plain holder with public fields; nothing checks that any value is set.
 */
public class UploadParams {
    public String auth_token;
    public String bucket;
    public String appid;
}
