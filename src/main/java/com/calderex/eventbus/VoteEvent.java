/*
 * Event bundling a boolean vote with an EMMessage, both set by its single constructor.
 */
package com.calderex.eventbus;

import com.easemob.chat.EMMessage;

/**
 * 聊天界面投票选择的回调事件
 */
public class VoteEvent {
    /**
     * 事件参数
     */
    public VoteEvent(boolean vote, EMMessage message) {
        this.vote = vote;
        this.message = message;
    }

    // 评价
    public boolean vote;
    // 存储Message
    public EMMessage message;
}
