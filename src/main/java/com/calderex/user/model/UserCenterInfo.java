/*
 * Serializable set of display values: avatar and background image strings, a slogan, a service
 * phone number and an is_evip flag, all private and reached through plain getters and setters.
 */
package com.calderex.user.model;

import java.io.Serializable;

public class UserCenterInfo implements Serializable {
    private String center_info_avatar_img;
    private String center_info_back_group_img;
    private String center_info_slogan;
    private String service_tel;
    /**
     * A boxed Boolean, so it is null until set, and unboxing it into a boolean before then throws
     * NullPointerException.
     */
    private Boolean is_evip;


    /**
     * Returns the boxed value as stored, null included.
     */
    public Boolean getIs_evip() {
        return is_evip;
    }

    public void setIs_evip(Boolean is_evip) {
        this.is_evip = is_evip;
    }

    public String getCenter_info_back_group_img() {
        return center_info_back_group_img;
    }

    public void setCenter_info_back_group_img(String center_info_back_group_img) {
        this.center_info_back_group_img = center_info_back_group_img;
    }

    public String getCenter_info_avatar_img() {
        return center_info_avatar_img;
    }

    public void setCenter_info_avatar_img(String center_info_avatar_img) {
        this.center_info_avatar_img = center_info_avatar_img;
    }

    public String getCenter_info_slogan() {
        return center_info_slogan;
    }

    public void setCenter_info_slogan(String center_info_slogan) {
        this.center_info_slogan = center_info_slogan;
    }

    public String getService_tel() {
        return service_tel;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }
}
