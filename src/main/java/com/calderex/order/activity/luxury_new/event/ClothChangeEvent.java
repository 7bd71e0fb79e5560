/*
 * Event that carries a list of ClothBean. The constructor and the setter store the reference
 * itself without copying, so later changes to that list are visible through getClothBeans.
 */
package com.calderex.order.activity.luxury_new.event;

import com.calderex.order.activity.luxury_new.ClothBean;

import java.util.List;

public class ClothChangeEvent {
    private List<ClothBean> clothBeans;

    public List<ClothBean> getClothBeans() {
        return clothBeans;
    }

    public void setClothBeans(List<ClothBean> clothBeans) {
        this.clothBeans = clothBeans;
    }

    public ClothChangeEvent(List<ClothBean> clothBeans) {
        this.clothBeans = clothBeans;
    }
}
