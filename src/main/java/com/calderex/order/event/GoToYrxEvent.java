package com.calderex.order.event;

/**
 * 跳转到一人洗交易页面
 */
public class GoToYrxEvent {
}
