/*
 * Holds an in-app link's fields as plain properties with no checks, so every value can be null and
 * the mapping code or the opened screen does all the interpreting.
 */
package com.calderex.main.model;

import java.io.Serializable;

/**
 * An in-app link: klass and type name the screen to open (GetClassUtil maps them), id and
 * sub_id the category it opens with, otherParams extra parameters as JSON text. Serializable, so
 * the opened screen gets it as the "inbean" extra.
 */
public class InAppUrlBean implements Serializable {
    private String klass;
    private String type;
    private String id;
    private String sub_id;
    /**
     * Stays raw JSON text here, so whoever reads it must parse it and handle a null or malformed
     * value.
     */
    private String otherParams;

    public String getKlass() {
        return klass;
    }

    public void setKlass(String klass) {
        this.klass = klass;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public String getOtherParams() {
        return otherParams;
    }

    public void setOtherParams(String otherParams) {
        this.otherParams = otherParams;
    }
}
