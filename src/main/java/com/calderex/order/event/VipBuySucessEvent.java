package com.calderex.order.event;

/**
 * vip 购买成功
 */
public class VipBuySucessEvent {
}
