/*
 * Serializable value holder for four strings (avatar image, background image, slogan and service
 * telephone), each with a plain getter and setter that store and return the value without checks.
 */
package com.calderex.modle;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
 * fields makes older serialized forms unreadable.
 */
public class UserCenterInfo implements Serializable {
    private String center_info_avatar_img;
    private String center_info_back_group_img;
    private String center_info_slogan;
    private String service_tel;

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

    @Override
    public String toString() {
        // Lists the background image before the avatar, unlike the field order; null fields print
        // as the text null.
        return "UserCenterInfo{" +
                "center_info_back_group_img='" + center_info_back_group_img + '\'' +
                ", center_info_avatar_img='" + center_info_avatar_img + '\'' +
                ", center_info_slogan='" + center_info_slogan + '\'' +
                ", service_tel='" + service_tel + '\'' +
                '}';
    }
}
