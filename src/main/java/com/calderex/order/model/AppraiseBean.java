/*
 * Holds one comment as five strings exactly as received. Nothing here parses or checks date,
 * category or tel.
 */
package com.calderex.order.model;

/**
 * One customer comment: who wrote it, the text, the service category and the date.
 */
public class AppraiseBean {
    private String user;
    private String tel;
    private String comment;
    private String category;
    /**
     * date stays text, so sorting comments by it compares characters, not calendar order.
     */
    private String date;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
