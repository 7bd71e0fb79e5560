package com.calderex.utils;

/**
 * Kept by the order detail screen; it holds no state and nothing is called on it.
 */
public class ParseOrderList {
}
