/*
 * Row object for CLAIMS_BEAN that pairs a user id and a city id with a show flag. ClaimsBeanDao
 * stores the flag in an integer column and maps it back.
 */
package com.calderex.activity;

// Entity mapped from table CLAIMS_BEAN, in the form greenDAO's generator writes.
public class ClaimsBean {

    private Long id;
    private String userId;
    private String cityId;
    /**
     * Boxed so that a NULL column comes back as null rather than false.
     */
    private Boolean isShow;

    public ClaimsBean() {
    }

    public ClaimsBean(Long id) {
        this.id = id;
    }

    public ClaimsBean(Long id, String userId, String cityId, Boolean isShow) {
        this.id = id;
        this.userId = userId;
        this.cityId = cityId;
        this.isShow = isShow;
    }

    /**
     * Leaves id null so that an insert assigns a fresh row id. The primitive flag is boxed, so
     * isShow is never null after this constructor.
     */
    public ClaimsBean(String userId, String cityId, boolean isShow) {
        this.userId = userId;
        this.cityId = cityId;
        this.isShow = isShow;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public Boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(Boolean isShow) {
        this.isShow = isShow;
    }
}
