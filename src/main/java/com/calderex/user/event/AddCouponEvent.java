/*
 * Holds one ActivityBean reference, written through setActivityBean and read back through
 * getActivityBean, with no other state.
 */
package com.calderex.user.event;

import com.calderex.user.model.ActivityBean;

public class AddCouponEvent {
    private ActivityBean activityBean;

    public ActivityBean getActivityBean() {
        return activityBean;
    }

    public void setActivityBean(ActivityBean activityBean) {
        this.activityBean = activityBean;
    }
}
