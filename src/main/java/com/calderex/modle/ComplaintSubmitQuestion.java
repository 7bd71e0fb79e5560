/*
 * Serializable holder for a submitted complaint's id and texts.
 */
package com.calderex.modle;

import java.io.Serializable;

public class ComplaintSubmitQuestion implements Serializable {

    public int id = -1;
    public String hint;
    public String title;
    public String descript;
    public String content;


    public ComplaintSubmitQuestion() {

    }

    /**
     * True only when title and descript are both null or empty and id is not 0; the default id of
     * -1 counts as not 0.
     */
    public boolean isComplaintEmpty() {
        return (this.title == null || this.title.equalsIgnoreCase("")) && (this.descript == null || this.descript.equalsIgnoreCase("")) && this.id != 0;
    }
}
