/*
 * Renders a received text row in which one stretch of text can be tapped. The body is split on
 * '$', emoticons are expanded with EaseSmileUtils, and the middle piece gets a BlueClickSpan. A
 * click on that span posts a LinkEvent on EventBus, at most once per second per view. Binding the
 * row also sends a read receipt for an unacknowledged one-to-one message.
 */
package com.calderex.onlinechat.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.calderex.activity.R;
import com.calderex.onlinechat.utils.EaseSmileUtils;
import com.easemob.exceptions.EaseMobException;
import com.calderex.user.event.LinkEvent;

import de.greenrobot.event.EventBus;

public class EaseChatRowLinkText extends EaseChatRow{

    private TextView contentView;
    private LinearLayout ease_chat_sent_ll;
    private RelativeLayout  rl_chat_show_name, rl_onlinechat_receive;

    public EaseChatRowLinkText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.ease_chat_row_link_text, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView)findViewById(R.id.tv_chatcontent);
        ease_chat_sent_ll = (LinearLayout)findViewById(R.id.ease_chat_sent_ll);
        rl_chat_show_name = (RelativeLayout) findViewById(R.id.rl_chat_show_name);
        rl_onlinechat_receive = (RelativeLayout) findViewById(R.id.rl_onlinechat_receive);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onSetUpView() {
        if(message.getIntAttribute("show",0) == 1){
            ease_chat_sent_ll.setVisibility(View.GONE);
        }else {
            ease_chat_sent_ll.setVisibility(View.VISIBLE);
            TextMessageBody txtBody = (TextMessageBody) message.getBody();
            // split drops trailing empty pieces, so the link branch needs exactly two '$' with
            // text after the second: "Tap $here$ to go" gives ["Tap ", "here", " to go"], while
            // "Tap $here$" gives only two pieces and falls back to plain text with the '$' signs
            // kept.
            String[] strings = txtBody.getMessage().split("\\$");
            Spannable span;
            SpannableString spannableString;
            if(null != strings && 3 == strings.length){
                String text = strings[0].concat(strings[1]).concat(strings[2]);
                span = EaseSmileUtils.getSmiledText(context,text);
                spannableString = new SpannableString(span);
                // Span offsets are counted in the joined string: for "Tap $here$ to go" the text
                // becomes "Tap here to go" and the link covers indices 4 to 8, the word "here".
                spannableString.setSpan(new BlueClickSpan(getContext()),strings[0].length(), strings[0].length() + strings[1].length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            else{
                span = EaseSmileUtils.getSmiledText(context,txtBody.getMessage());
                spannableString = new SpannableString(span);
            }


            rl_chat_show_name.setVisibility(View.GONE);
            rl_onlinechat_receive.setVisibility(View.VISIBLE);
            contentView.setText(spannableString, TextView.BufferType.SPANNABLE);
        }

        // 单聊消息尚未回执时，发送已读回执
        if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            // isAcked is set only after ackMessageRead returns; if it throws, the flag stays false
            // and the receipt is tried again the next time the row is bound.
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                message.isAcked = true;
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
    }


    private class BlueClickSpan extends ClickableSpan {
        private final Context context;
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        public BlueClickSpan(Context context) {
            this.context = context;
        }
        @Override
        public void updateDrawState(TextPaint ds) {//设置文字颜色
            ds.setColor(Color.BLUE);
            // setFlags overwrites every paint flag with the underline flag, so anti-aliasing has
            // to be re-enabled after it.
            ds.setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
            ds.setAntiAlias(true);
        }
        @Override
        public void onClick(View widget) {
            // Throttles clicks by storing the time of the last posted click as a tag on the
            // clicked view, keyed by the view's id. With clicks at 5000, 5600 and 6100 ms, the
            // first posts, the second is dropped (600 is not over 1000) and the third posts; a
            // dropped click does not move the stored time.
            long curerentTime = System.currentTimeMillis();
            int tagKey = widget.getId();
            if(null != widget.getTag(tagKey)){
                long lasttime = Long.parseLong(widget.getTag(tagKey).toString());
                if(curerentTime-lasttime>MIN_CLICK_DELAY_TIME){
                    EventBus.getDefault().post(new LinkEvent());
                    widget.setTag(tagKey,curerentTime);
                }
            }else{
                EventBus.getDefault().post(new LinkEvent());
                widget.setTag(tagKey,curerentTime);
            }

        }


    }
}
