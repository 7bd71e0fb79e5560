/*
 * Pairs a boolean vote flag with an EMMessage; both are public and set at construction.
 */
package com.calderex.user.event;

import com.easemob.chat.EMMessage;

/**
 * 投票
 */
public class VoteEvent {
    public boolean vote;
    public EMMessage message;

    public VoteEvent(boolean vote, EMMessage message) {
        this.vote = vote;
        this.message = message;
    }

}
