/*
 * Row object for APPRAISE_INFO holding a level and a comment, both stored as free text.
 * AppraiseInfoDao builds it from cursors and reads its getters when writing.
 */
package com.calderex.activity;

// Entity mapped from table APPRAISE_INFO, in the form greenDAO's generator writes.
public class AppraiseInfo {

    /**
     * Null before insert; the DAO sets it to the SQLite row id afterwards.
     */
    private Long id;
    private String level;
    private String comment;

    public AppraiseInfo() {
    }

    public AppraiseInfo(Long id) {
        this.id = id;
    }

    public AppraiseInfo(Long id, String level, String comment) {
        this.id = id;
        this.level = level;
        this.comment = comment;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
