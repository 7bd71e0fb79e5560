/*
 * Serializable holder for two parallel sets of contact details on an order: one with plain names
 * and one with the _song suffix, each a name, phone and address string. Accessors pass values
 * through unchanged.
 */
package com.calderex.order.model;

import java.io.Serializable;

public class DeliverOrderAddress implements Serializable {

    private String username;
    private String tel;
    /**
     * Each _song field pairs with the plain field of the same stem, such as user_address with
     * user_address_song.
     */
    private String user_address_song;
    private String username_song;
    private String user_address;
    private String tel_song;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUser_address_song() {
        return user_address_song;
    }

    public void setUser_address_song(String user_address_song) {
        this.user_address_song = user_address_song;
    }

    public String getUsername_song() {
        return username_song;
    }

    public void setUsername_song(String username_song) {
        this.username_song = username_song;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getTel_song() {
        return tel_song;
    }

    public void setTel_song(String tel_song) {
        this.tel_song = tel_song;
    }
}
