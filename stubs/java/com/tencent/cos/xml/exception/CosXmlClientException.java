/*
 * Stand-in for Tencent COS XML SDK (com.tencent.cos.xml), which no registry serves: an upload that
 * failed on the device's side (file, keys, network).
 */
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message) {
        super(message);
    }
}
