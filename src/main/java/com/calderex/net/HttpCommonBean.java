/*
 * Maps the reply envelope onto CommonResponseBean, so shared request code can read success,
 * payload, version, time and error without knowing the field names, and each interface method just
 * returns one stored field.
 */
package com.calderex.net;

import com.calderex.lib.net.CommonResponseBean;

/**
 * The server's reply envelope: {"ret": true, "data": ..., "error": "...", "status": 0}. fastjson
 * keeps "data" as its JSON text, which the screens parse further.
 */
public class HttpCommonBean implements CommonResponseBean {
    private boolean ret;
    private String data;
    private String error;
    private int status;
    private String version;
    private long time;

    public boolean isRet() {
        return ret;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * version and time have setters here, but their getters are the interface methods below, so a
     * mapper fills them by setter and callers read them through getVersion and getTime.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean isSuccess() {
        return ret;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getResponseData() {
        return data;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getErrorMessage() {
        return error;
    }

    /**
     * For example {"ret":false,"error":"x","status":3} gives isSuccess false, getErrorMessage "x"
     * and getErrorCode 3, and a missing status reads as 0.
     */
    @Override
    public int getErrorCode() {
        return status;
    }
}
