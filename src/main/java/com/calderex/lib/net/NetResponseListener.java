package com.calderex.lib.net;

/**
 * 网络数据响应接口
 */

public interface NetResponseListener {

    /**
     * 请求开始
     *
     * @param key
     */
    void onStart(int key);

    /**
     * 成功返回
     *
     * @param key
     * @param response
     */
    void onSucess(int key, CommonResponseBean response, boolean isFormCache);

    /**
     * 失败返回
     *
     * @param key
     * @param errorCode
     * @param e
     */
    void onFaild(int key, int errorCode, Exception e);

    /**
     * 请求错误
     * @param key
     * @param msg
     * @param code
     */
    void onError(int key, String msg, int code);

    /**
     * 请求结束
     * @param key
     */
    void onFinish(int key);
}
