/*
 * Only forwards the call, so both names give the same text for the same input.
 */
package com.calderex.utils;

/**
 * The older screens' name for PinYinUtil.getPinYin: "成都" gives "CHENGDU".
 */
public class PinYin {

    public static String getPinYin(String name) {
        return PinYinUtil.getPinYin(name);
    }
}
