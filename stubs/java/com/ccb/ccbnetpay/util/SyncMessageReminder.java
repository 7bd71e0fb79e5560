/*
 * Stand-in for the CCB (China Construction Bank) pay SDK, which no registry serves: only the
 * listener type the pay screens implement.
 */
package com.ccb.ccbnetpay.util;

public class SyncMessageReminder {

    public interface OnSyncMessageReceivedListener {
        void receivedMessage(int resultCode, String result);
    }
}
