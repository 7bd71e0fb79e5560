/*
 * Stand-in for Tencent COS XML SDK (com.tencent.cos.xml.model): the result of a request; for an
 * upload, the address the stored object is read from.
 */
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public String accessUrl;
}
