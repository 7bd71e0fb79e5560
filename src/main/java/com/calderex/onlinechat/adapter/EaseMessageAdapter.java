/*
 * Backs the chat ListView with an array snapshot of one conversation's messages, taken from the
 * chat SDK's conversation by refreshSelectLast, so the list changes only when that method runs.
 * Each position's view type comes from the row provider. Nonzero types get the provider's
 * EaseChatRow, which is reused and refilled through setUpView, and type 0 gets a padded TextView
 * built here.
 */
package com.calderex.onlinechat.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calderex.onlinechat.widget.chatrow.EaseChatRow;
import com.calderex.onlinechat.widget.chatrow.EaseCustomChatRowProvider;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * The messages of one conversation, oldest first. Messages the row provider knows get its rows;
 * the rest show as plain text, sent ones on the right.
 */
public class EaseMessageAdapter extends BaseAdapter {
    private Context context;
    private EMConversation conversation;
    private ListView listView;
    private EaseCustomChatRowProvider customRowProvider;
    /**
     * Starts empty, so getCount is 0 until the first refreshSelectLast, and each later snapshot
     * replaces the array rather than growing it.
     */
    private EMMessage[] messages = new EMMessage[0];

    public EaseMessageAdapter(Context context, String username, ListView listView, EaseCustomChatRowProvider customRowProvider) {
        this.context = context;
        this.listView = listView;
        this.customRowProvider = customRowProvider;
        conversation = EMChatManager.getInstance().getConversation(username);
    }

    /** Reads the conversation again and shows its last message. */
    public void refreshSelectLast() {
        // Copying into an array fixes the content between refreshes, so getCount and getItem agree
        // while the list draws.
        messages = conversation.getAllMessages().toArray(new EMMessage[0]);
        notifyDataSetChanged();
        if (messages.length > 0) {
            listView.setSelection(messages.length - 1);
        }
    }

    @Override
    public int getCount() {
        return messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        return messages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Adds one for type 0, the plain text row, so a provider with 2 types gives 3, covering
        // types 0, 1 and 2.
        return customRowProvider.getCustomChatRowTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return customRowProvider.getCustomChatRowType(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        if (getItemViewType(position) != 0) {
            // ListView hands back a recycled view only for the same view type, so for a nonzero
            // type the cast always meets an EaseChatRow.
            EaseChatRow row = convertView != null ? (EaseChatRow) convertView
                    : customRowProvider.getCustomChatRow(message, position, this);
            row.setUpView(message, position);
            return row;
        }
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            // Converts 10 dp to pixels, so a density of 2 gives 20 px on every side.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
        }
        textView.setGravity(message.direct == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        textView.setText(message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage() : "");
        return textView;
    }
}
