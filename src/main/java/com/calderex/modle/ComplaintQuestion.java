/*
 * Tree node for questions: each has an id, text and an optional list of child questions.
 */
package com.calderex.modle;

import java.io.Serializable;
import java.util.ArrayList;

public class ComplaintQuestion implements Serializable {

    public int id;
    public String content;
    public ArrayList<ComplaintQuestion> child;

    public ComplaintQuestion() {

    }

    /**
     * True for id 0, which is also the default when no id was set.
     */
    public boolean isSubmitQuestion() {
        return this.id == 0;
    }

    public boolean isLastChild() {
        return this.child == null || this.child.size() == 0;
    }
}
