/*
 * Stand-in for Tencent COS XML SDK (com.tencent.cos.xml.transfer): upload settings (part sizes in
 * the SDK); a file goes here in one request, so there is nothing to set.
 */
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
