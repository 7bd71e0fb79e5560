package com.calderex.order.event;

/**
 * 关闭预下单页面
 */
public class ClosePrePayPageEvent {
}
