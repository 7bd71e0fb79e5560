/*
 * Declares no fields or methods, so instances carry only their type.
 */
package com.calderex.order.model;

public class TitleBean {
}
