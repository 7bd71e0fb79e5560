package com.calderex.order.event;

/**
 * 跳转到交易页面的顶部
 */
public class TopOrderListEvent {

}
