/*
 * Row object for APPRAISE_INFO_OPTION: a row id and one piece of text. AppraiseInfoOptionDao
 * copies it to and from the table.
 */
package com.calderex.activity;

// Entity mapped from table APPRAISE_INFO_OPTION, in the form greenDAO's generator writes.
public class AppraiseInfoOption {

    /**
     * Null until the first insert assigns a row id.
     */
    private Long id;
    private String text;

    public AppraiseInfoOption() {
    }

    public AppraiseInfoOption(Long id) {
        this.id = id;
    }

    public AppraiseInfoOption(Long id, String text) {
        this.id = id;
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
