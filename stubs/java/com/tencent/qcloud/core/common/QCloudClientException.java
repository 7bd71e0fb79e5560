/*
 * Stand-in for Tencent Cloud's qcloud core (com.tencent.qcloud.core), which no registry serves:
 * a failure on the client's side.
 */
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }
}
