/*
 * Stand-in for Baidu's location listener (Baidu location is not served).
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
