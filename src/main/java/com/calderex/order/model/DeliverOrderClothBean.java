/*
 * Serializable type with no fields or methods, so it carries no data.
 */
package com.calderex.order.model;

import java.io.Serializable;

public class DeliverOrderClothBean implements Serializable {
}
