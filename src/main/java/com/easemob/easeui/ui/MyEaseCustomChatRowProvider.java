/*
 * Chooses custom chat rows for received text messages from their integer message_type attribute.
 * getCustomChatRowType maps the attribute to a row type from 0 to 3, and getCustomChatRow builds
 * one of three row views from that type. For type 0 it returns null.
 */
package com.easemob.easeui.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.chatrow.EaseChatRow;
import com.easemob.easeui.widget.chatrow.EaseChatRowChoseText;
import com.easemob.easeui.widget.chatrow.EaseChatRowLinkText;
import com.easemob.easeui.widget.chatrow.EaseChatRowListText;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.easemob.exceptions.EaseMobException;

public class MyEaseCustomChatRowProvider implements EaseCustomChatRowProvider {

    private Context mctx;
    public MyEaseCustomChatRowProvider(Context ctx){
        super();
        mctx = ctx;
    }

    /**
     * Counts the three custom types, 1 to 3, that getCustomChatRowType can return besides 0.
     */
    @Override
    public int getCustomChatRowTypeCount() {
        //聊天消息行类型数
        return 3;
    }

    @Override
    public int getCustomChatRowType(EMMessage message) {
            // Only incoming text messages are examined; sent messages and other message types
            // always give 0.
            if(message.getType() == EMMessage.Type.TXT && message.direct == EMMessage.Direct.RECEIVE){
                try {
                    // Example: message_type 1 gives row type 1, 3 gives 2, 5 gives 3, and 2 gives
                    // 0. If reading the attribute throws, the error is logged and the result is
                    // also 0.
                    int robot_messag_type = message.getIntAttribute("message_type");
                    if (robot_messag_type == 1) {
                        return 1;
                    } else if (robot_messag_type == 3) {
                        return 2;
                    } else if (robot_messag_type == 5) {
                        return 3;
                    } else {
                        return 0;
                    }
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
            }
        return 0;  // 这里的进行数据类型区分
    }

    @Override
    public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
        EaseChatRow mEaseChatRow = null;
        // Each branch recomputes the type from the same message, so a single message may be mapped
        // up to three times with the same result.
        if(getCustomChatRowType(message) == 1){
            mEaseChatRow = new EaseChatRowLinkText(mctx, message, position, adapter);
        }else if(getCustomChatRowType(message) == 2){
            mEaseChatRow = new EaseChatRowListText(mctx, message, position, adapter);
        }else if(getCustomChatRowType(message) == 3){
            mEaseChatRow = new EaseChatRowChoseText(mctx, message, position, adapter);
        }
        return mEaseChatRow;

    }
}
