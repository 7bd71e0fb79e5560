/*
 * Carries one order appraisal: several star ratings, free text, a picture value and the order
 * number, all as strings. Getters and setters pass values through unchanged, and no rating range
 * is checked here.
 */
package com.calderex.order.model;

public class DeliverAppraiseBean {

    /**
     * Star values are strings; turning them into numbers is up to whoever reads them.
     */
    private String full_star;
    private String content;
    private String wash_star;
    private String send_star;
    private String take_star;
    /**
     * A single string for the picture, not a list.
     */
    private String pic;
    private String order_sn;

    public String getFull_star() {
        return full_star;
    }

    public void setFull_star(String full_star) {
        this.full_star = full_star;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWash_star() {
        return wash_star;
    }

    public void setWash_star(String wash_star) {
        this.wash_star = wash_star;
    }

    public String getSend_star() {
        return send_star;
    }

    public void setSend_star(String send_star) {
        this.send_star = send_star;
    }

    public String getTake_star() {
        return take_star;
    }

    public void setTake_star(String take_star) {
        this.take_star = take_star;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }


}
