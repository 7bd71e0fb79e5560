/*
 * Common base for request objects, giving each an empty ccbParam string.
 */
package com.calderex.ccb.entity;

public abstract class BaseReq {
    public String ccbParam = "";
}
