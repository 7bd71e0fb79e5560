/*
 * Groups the base addresses the home screen works with, one string per service, plus a cookie
 * value; every field starts null and is filled only through its setter or by a mapper using the
 * no-argument constructor.
 */
package com.calderex.main.model;

/**
 * 首页地址
 */
public class UrlBean {
    private String open; //快递收件页地址
    private String express; //生成快递单页地址
    private String wx; //微信公众号
    private String third; //第三方
    private String analysic;  //分析
    private String www;  //首页
    private String wuliuapp;  //物流路由
    private String jiagongdian;  //加工点
    private String cookie;  //Cookie

    public UrlBean() {
    }


    /**
     * Getters return the stored value with no default, so an address missing from the source stays
     * null and callers must check before building URLs from it.
     */
    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getAnalysic() {
        return analysic;
    }

    public void setAnalysic(String analysic) {
        this.analysic = analysic;
    }

    public String getWww() {
        return www;
    }

    public void setWww(String www) {
        this.www = www;
    }

    public String getWuliuapp() {
        return wuliuapp;
    }

    public void setWuliuapp(String wuliuapp) {
        this.wuliuapp = wuliuapp;
    }

    public String getJiagongdian() {
        return jiagongdian;
    }

    public void setJiagongdian(String jiagongdian) {
        this.jiagongdian = jiagongdian;
    }

    /**
     * Returned exactly as stored; no splitting into name and value pairs happens here.
     */
    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
