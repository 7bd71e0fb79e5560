package com.calderex.order.event;

/**
 * 关闭订单详情页面
 */
public class CloseOrderDetailEvent {
}
