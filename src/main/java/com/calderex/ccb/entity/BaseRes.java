/*
 * Abstract base type for response objects; it declares no members.
 */
package com.calderex.ccb.entity;

public abstract class BaseRes{
}
