/*
 * Carries the selected luxury clothing items together with their total price and price difference,
 * both kept as strings; every field is null until its setter is called, and the getter returns the
 * same list reference that was set.
 */
package com.calderex.main.event;

import com.calderex.order.model.LuxuryClothBean;

import java.util.List;

public class ShowChajiaEvent {

    private List<LuxuryClothBean> clothBeans;//选中的衣物

    private String total;//奢饰品价格

    private String chajia;//差价

    public List<LuxuryClothBean> getClothBeans() {
        return clothBeans;
    }

    public void setClothBeans(List<LuxuryClothBean> clothBeans) {
        this.clothBeans = clothBeans;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getChajia() {
        return chajia;
    }

    public void setChajia(String chajia) {
        this.chajia = chajia;
    }
}
