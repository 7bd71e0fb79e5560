package com.calderex.order.event;

/**
 * 跳转到最新的交易订单
 */
public class TradingNewOrderEvent {
}
