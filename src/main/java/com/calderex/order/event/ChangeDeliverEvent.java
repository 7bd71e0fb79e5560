/*
 * Carries one public flag, isExpress, which stays false unless assigned.
 */
package com.calderex.order.event;

public class ChangeDeliverEvent {
    public boolean isExpress;
}
