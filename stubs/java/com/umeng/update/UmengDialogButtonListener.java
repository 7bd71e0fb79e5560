/*
 * Stand-in for Umeng's update dialog listener (Umeng update is not served).
 */
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
