/*
 * Serializable holder for a title and its list of question strings.
 */
package com.easemob.easeui.model;

import java.io.Serializable;
import java.util.List;

public class RobotMatchQuestion implements Serializable {

    public List<String> questions;
    public String title;

}
