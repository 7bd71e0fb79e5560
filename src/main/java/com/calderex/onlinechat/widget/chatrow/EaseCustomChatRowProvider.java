/*
 * Lets EaseMessageAdapter count, classify and build custom rows, and the adapter calls
 * getCustomChatRow only for messages typed nonzero.
 */
package com.calderex.onlinechat.widget.chatrow;

import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;

/**
 * Supplies the chat list's own rows. Types are 1..getCustomChatRowTypeCount(); 0 means the plain
 * text row.
 */
public interface EaseCustomChatRowProvider {

    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
