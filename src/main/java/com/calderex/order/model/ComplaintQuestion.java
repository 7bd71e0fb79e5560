/*
 * Tree node of complaint questions: a node whose child list is null or empty is a leaf, and id 0
 * marks the submit entry.
 */
package com.calderex.order.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ComplaintQuestion implements Serializable {

    public int id;
    public String content;
    public ArrayList<ComplaintQuestion> child;
    public boolean need_image = false;

    public boolean isLastChild() {
        return this.child == null || this.child.size() == 0;
    }

    public boolean isSubmitQuestion (){
        return this.id == 0;
    }
}
