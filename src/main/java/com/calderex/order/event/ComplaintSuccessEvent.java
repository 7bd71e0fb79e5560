/*
 * Carries an int type; ComplaintFragment sets 1 for non-zero complaint ids, 2 otherwise.
 */
package com.calderex.order.event;

public class ComplaintSuccessEvent {

    public int type ;

    public ComplaintSuccessEvent()
    {

    }

    public ComplaintSuccessEvent(int type)
    {
        this.type = type;
    }

}
