/*
 * Holds one complaint record: its info and content, an int status, creation and update times, a
 * list id, pictures and a reply. Timestamps and pictures stay as strings, and accessors pass
 * values through unchanged.
 */
package com.calderex.order.model;

public class DeliverComplainBean {

    private String complain_info;
    private String content;
    /**
     * An int that defaults to 0 when never set.
     */
    private int status;
    /**
     * Timestamps are kept as text and not parsed into dates here.
     */
    private String created_at;
    private int complain_list_id;
    /**
     * All pictures are held in one string, not a list.
     */
    private String pic_list;
    private String updated_at;
    /**
     * Null until a reply is set.
     */
    private String reply;

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getPic_list() {
        return pic_list;
    }

    public void setPic_list(String pic_list) {
        this.pic_list = pic_list;
    }

    public int getComplain_list_id() {
        return complain_list_id;
    }

    public void setComplain_list_id(int complain_list_id) {
        this.complain_list_id = complain_list_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComplain_info() {
        return complain_info;
    }

    public void setComplain_info(String complain_info) {
        this.complain_info = complain_info;
    }
}
