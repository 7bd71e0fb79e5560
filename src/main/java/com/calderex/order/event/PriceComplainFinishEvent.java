package com.calderex.order.event;

/**
 * 申请售后成功
 */
public class PriceComplainFinishEvent {
}
