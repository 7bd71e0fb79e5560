/*
 * Stand-in for Tencent COS XML SDK (com.tencent.cos.xml): an upload the server refused.
 */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(int statusCode, String message) {
        super("HTTP " + statusCode + ": " + message);
    }
}
