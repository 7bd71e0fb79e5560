package com.calderex.order.event;

/**
 * 跳转到交易配送中订单列表
 */
public class DeliverOrderEvent {
}
