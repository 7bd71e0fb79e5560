/*
 * An empty public class with no fields, methods or constructors.
 */
package com.calderex.pay.jdpay;

public class JdPayUtil {
}
