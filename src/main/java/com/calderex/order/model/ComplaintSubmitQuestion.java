/*
 * Serializable complaint entry whose emptiness check counts a non-empty title as filled; otherwise
 * it reports empty only when the description is missing and the id is not 0.
 */
package com.calderex.order.model;

import java.io.Serializable;

public class ComplaintSubmitQuestion implements Serializable {

    /**
     * With the default -1 and no title or description, isComplaintEmpty returns true.
     */
    public int id = -1;
    public String hint;
    public String title;
    public String descript;
    public String content;

    public boolean isComplaintEmpty() {
        if (this.title != null && !this.title.equalsIgnoreCase("")) {
            return false;
        }
        return (this.descript == null || this.descript.equalsIgnoreCase("")) && id != 0;
    }
}
