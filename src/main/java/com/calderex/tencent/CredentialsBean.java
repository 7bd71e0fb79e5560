/*
 * Holds a temporary secret id, secret key and session token. NewImageUploadTask fills it from JSON
 * with fastjson and hands the three values to MyCredentialProvider.
 */
package com.calderex.tencent;

public class CredentialsBean {


    private String tmpsecretkey;
    private String tmpsecretid;
    private String token;

    public String getTmpsecretkey() {
        return tmpsecretkey;
    }

    public void setTmpsecretkey(String tmpsecretkey) {
        this.tmpsecretkey = tmpsecretkey;
    }

    public String getTmpsecretid() {
        return tmpsecretid;
    }

    public void setTmpsecretid(String tmpsecretid) {
        this.tmpsecretid = tmpsecretid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
