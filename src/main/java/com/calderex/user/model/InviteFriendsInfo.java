/*
 * Serializable set of four share strings: title, image, url and description. All are private and
 * start null, so access goes through the getter and setter of each.
 */
package com.calderex.user.model;

import java.io.Serializable;

public class InviteFriendsInfo implements Serializable {
    private String share_title;
    private String share_img;
    private String url;

    private String share_desc;

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    /**
     * Prints share_title, share_img and url, with each value quoted, but leaves out share_desc.
     */
    @Override
    public String toString() {
        return "InviteFriendsInfo{" +
                "share_title='" + share_title + '\'' +
                ", share_img='" + share_img + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
