package com.calderex.ccb.entity;

/**
 * The body of a secured bank request, which HttpXutils.postEncode sends encoded. It carries no
 * fields of its own.
 */
public class SecurityReqBody {
}
