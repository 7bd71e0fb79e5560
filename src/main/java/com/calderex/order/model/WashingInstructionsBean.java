package com.calderex.order.model;

/**
 * Marks the washing instructions row of the order list; the row carries no data.
 */
public class WashingInstructionsBean {
}
