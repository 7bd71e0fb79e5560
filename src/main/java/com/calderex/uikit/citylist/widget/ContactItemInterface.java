/*
 * Contract for list items: index key, display text, city id, selected flag.
 */
package com.calderex.uikit.citylist.widget;

public interface ContactItemInterface {
    public String getItemForIndex();
    public String getDisplayInfo();
    public String getCityIdInfo();
    public boolean getCitySelectInfo();
}
