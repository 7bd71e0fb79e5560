/*
 * Carries no fields, so subscribers act on its type alone.
 */
package com.calderex.eventbus;

/**
 * 订单评价成功事件
 */
public class AppraiseSucessEvent {
    public AppraiseSucessEvent() {
    }
}
