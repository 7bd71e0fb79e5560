package com.calderex.order.event;

/**
 * 重新获取选择的配送方式
 */
public class ChangeDeliveryEvent {
}
