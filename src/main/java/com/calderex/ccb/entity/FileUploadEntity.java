/*
 * Upload request fields; MainController.uploadFiles casts its request to this type and appends
 * ACTION to the upload host.
 */
package com.calderex.ccb.entity;

public class FileUploadEntity extends BaseReq {
    public String USERID = "";
    public String TXCODE = "";
    public String BRANCHID = "";
    public String File_Nm = "";
    public String File_Date = "";
    public String CCB_IBSVersion = "";
    public String ACTION = "";
}
