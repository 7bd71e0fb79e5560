/*
 * Contract every JSON reply class must meet: success flag, payload, error details.
 */
package com.calderex.lib.net;

/**
 * 网络请求默认返回
 */

public interface CommonResponseBean {

    boolean isSuccess();

    String getVersion();

    String getResponseData();

    long getTime();

    String getErrorMessage();

    int getErrorCode();
}
