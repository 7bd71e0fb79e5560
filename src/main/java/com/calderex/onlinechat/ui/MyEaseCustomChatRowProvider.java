/*
 * Chooses a custom chat row view for incoming text messages from their integer "message_type"
 * attribute. getCustomChatRowType maps that attribute to row type 1, 2 or 3, or to 0 for no custom
 * row. getCustomChatRow builds the matching row class from that type with the constructor's
 * context.
 */
package com.calderex.onlinechat.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.calderex.onlinechat.widget.chatrow.EaseChatRow;
import com.calderex.onlinechat.widget.chatrow.EaseChatRowChoseText;
import com.calderex.onlinechat.widget.chatrow.EaseChatRowLinkText;
import com.calderex.onlinechat.widget.chatrow.EaseChatRowListText;
import com.calderex.onlinechat.widget.chatrow.EaseCustomChatRowProvider;

public class MyEaseCustomChatRowProvider implements EaseCustomChatRowProvider {
    private Context mctx;

    public MyEaseCustomChatRowProvider(Context mctx) {
        super();
        this.mctx = mctx;
    }

    @Override
    public int getCustomChatRowType(EMMessage message) {
        // Only received text messages are checked; sent or non-text messages get 0. For example,
        // message_type 3 gives row type 2, message_type 2 gives 0, and an EaseMobException while
        // reading the attribute is printed and also gives 0.
        if (message.getType() == EMMessage.Type.TXT &&message.direct == EMMessage.Direct.RECEIVE) {

            try
            {
                int msgType = message.getIntAttribute("message_type");
                if(msgType == 1)
                    return 1;//链接消息
                if(msgType == 3)
                    return 2;//列表消息
                if(msgType == 5)
                    return 3;
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
            return 0;
        }
        return 0;
    }

    @Override
    public EaseChatRow getCustomChatRow(EMMessage message, int position,
                                        BaseAdapter adapter) {

        // The type is worked out again for each comparison, and type 0 yields null.
        return getCustomChatRowType(message) == 1?
        new EaseChatRowLinkText(mctx, message, position, adapter):
        getCustomChatRowType(message) == 2?new EaseChatRowListText(mctx, message, position, adapter):
        getCustomChatRowType(message) == 3?new EaseChatRowChoseText(mctx, message, position, adapter):null;
    }

    /**
     * Matches the three non-zero types that getCustomChatRowType can return.
     */
    @Override
    public int getCustomChatRowTypeCount() {
        //number of custom chat row types
        return 3;
    }
}
