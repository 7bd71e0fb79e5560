/*
 * Holds request endpoints, a fixed query prefix and transaction code names as static but non-final
 * fields, so any code can reassign them at runtime.
 */
package com.calderex.ccb.constant;

public class HostAddress {
    public static String host = "https://ea.ccb.com:442/NCCB/CCBCommonTXRoute";
    /**
     * Ends with an open ccbParam= key, so whatever is appended becomes that parameter's value.
     */
    public static String params = "MERCHANTID=YOUR_MERCHANT_ID&POSID=YOUR_POS_ID&BRANCHID=110000000&CHARSET=utf-8&ccbParam=";
    public static String TXCODE = "DSBIdentityVerify";
    public static String TXCODE_ZX02 = "DSBFaceModelVerify";
    public static String postUrl = "https://ibsbjstar.ccb.com.cn/CCBIS/CCBETradReqServlet";
    public static String pichost ="https://ibsbjstar.ccb.com.cn/CCBIS/";
}
