/*
 * Contract for attaching and detaching JavaScript bridge handlers on web views.
 */
package com.calderex.web;

/**
 * hybrid 业务处理接口
 *
 */
public interface IJsBrigeHandler {
    void registerHandlers(EDXWebView webView);
    void unRegisterHandlers(EDXWebView webView);
}
