/*
 * Adapts a city entry to the city list widget's ContactItemInterface. The widget indexes rows by
 * getItemForIndex, shows getDisplayInfo and reads the id and selection flag through the other
 * overrides.
 */
package com.calderex.user.model;

import com.calderex.uikit.citylist.widget.ContactItemInterface;

/**
 * A row of the city list. nickName is the city name shown, fullName its pinyin (the index key,
 * e.g. "CHENGDU") and comName the initials of the pinyin (e.g. "CD"). The search box lowercases
 * its input, so getFullName and getComName answer in lower case.
 */
public class CityItem implements ContactItemInterface {
    private String nickName;
    private String fullName;
    private String cityId;
    private boolean select;
    private String comName;

    public CityItem(String nickName, String fullName, String cityId, boolean select) {
        this.nickName = nickName;
        this.fullName = fullName;
        this.cityId = cityId;
        this.select = select;
    }

    /**
     * Adds the initials used for search by initials. The four-argument form leaves comName null,
     * which getComName turns into "".
     */
    public CityItem(String nickName, String fullName, String cityId, boolean select, String comName) {
        this(nickName, fullName, cityId, select);
        this.comName = comName;
    }

    @Override
    public String getItemForIndex() {
        // Returned as given, not lowercased, so the index keeps its original case.
        return fullName;
    }

    @Override
    public String getDisplayInfo() {
        return nickName;
    }

    @Override
    public String getCityIdInfo() {
        return cityId;
    }

    @Override
    public boolean getCitySelectInfo() {
        return select;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFullName() {
        // Null becomes "", so matching against it never throws; e.g. "CHENGDU" gives "chengdu".
        return fullName == null ? "" : fullName.toLowerCase();
    }

    public String getComName() {
        return comName == null ? "" : comName.toLowerCase();
    }

    public String getCityId() {
        return cityId;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
