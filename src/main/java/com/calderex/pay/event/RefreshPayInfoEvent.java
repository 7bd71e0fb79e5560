/*
 * Carries one int refresh type, set by the constructor and changeable afterwards.
 */
package com.calderex.pay.event;

public class RefreshPayInfoEvent {
    /**
     * The value is also public, so it can be changed without the setter.
     */
    public int refreshType;

    public RefreshPayInfoEvent(int refreshType) {
        this.refreshType = refreshType;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
