package com.calderex.order.event;

/**
 * 刷新订单
 */
public class RefreshOrderEvent {
}
