/*
 * Security request parameters built on BaseReq. System, app, platform, version and transaction
 * code have fixed defaults, while branch, remark, IMEI and GPS fields start empty for the caller
 * to fill.
 */
package com.calderex.ccb.entity;

public class SecurityReq extends BaseReq {
    public String SYS_CODE = "0250"; //系统编号
    public String APP_NAME = "com.ccb.hnfsk"; //App名称
    public String MP_CODE = "01"; //手机平台类型：01：Android
    public String SEC_VERSION = "1.0.0"; //安全控件版本
    public String TXCODE = "SZPHJJIdentityVerify";
    public String BRANCHID = "";
    public String Rmrk_1_Rcrd_Cntnt = "";
    public String Rmrk_2_Rcrd_Cntnt = "";
    public String Rmrk_3_Rcrd_Cntnt = "";
    public String APP_IMEI = "";
    public String GPS_INFO = "";
}
