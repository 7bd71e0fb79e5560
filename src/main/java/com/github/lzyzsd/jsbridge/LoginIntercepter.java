package com.github.lzyzsd.jsbridge;

/**
 * webview登录拦截器
 * 
 */
public abstract class LoginIntercepter {
  /**
   * 是否需要拦截登录
   * 
   * @param url
   * @return
   */
  public abstract boolean isNeedIntercepter(String url);

  /**
   * Subclasses supply the login action taken when a url needs interception.
   */
  public abstract void onIntercepterLogin();
}
