package com.calderex.lib.net;

import com.yolanda.nohttp.rest.CacheMode;

import java.util.HashMap;

/**
 * http请求基础配置
 */

public interface NetCommonConfigInterface {
    /**
     * 获取共有头部
     *
     * @return
     */
    HashMap<String, String> getPublicHeads();

    /**
     * 获取统一请求参数
     *
     * @return
     */
    HashMap<String, String> getPublicParams();

    /**
     * 获取统一签名
     *
     * @return
     */
    String getSignParam(HashMap<String, String> params);

    /**
     * 获取默认缓存机制
     *
     * @return
     */
    CacheMode getDefaultCacheMode();

    /**
     * 获取线程池容量
     *
     * @return
     */
    int getThreadSize();

    /**
     * 获取连接超时时长
     *
     * @return
     */
    int getConnectTimeout();

    /**
     * 获取响应超时时长
     *
     * @return
     */
    int getReadTimeout();

    /**
     * 是否使用https
     *
     * @return
     */
    boolean IsUseHttps();

    /**
     * 获取默认响应类
     *
     * @return
     */
    Class<? extends CommonResponseBean> getCommonResponseClass();

    /**
     * 是否显示打印日志
     * @return
     */
    boolean isShowLog();

    /**
     * 网络请求使用框架类型
     * @return NetType
     */
     NetType getNetType();
}
