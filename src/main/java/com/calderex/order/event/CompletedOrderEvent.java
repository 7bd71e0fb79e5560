package com.calderex.order.event;

/**
 * 跳转到交易完成订单列表
 */
public class CompletedOrderEvent {
}
