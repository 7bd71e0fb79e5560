/*
 * Renders a sent vote row. It inflates the vote layout, shows the message's text body as the title
 * unless the message carries the int attribute "show" equal to 1, and turns the two underlined
 * labels into vote buttons. Each tap posts a VoteEvent on the default EventBus with the chosen
 * value (true for good, false for bad) and this row's message, so the subscriber decides what a
 * vote does.
 */
package com.calderex.onlinechat.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.calderex.activity.R;
import com.calderex.onlinechat.ui.OnNoDoubleClickListener;
import com.calderex.user.event.VoteEvent;

import de.greenrobot.event.EventBus;

/**
 * 点赞
 */
public class EaseChatRowChoseText extends EaseChatRow {

    private TextView content_title;
    private TextView vote_bad;
    private TextView vote_good;
    private LinearLayout ease_chat_sent_ll;

    public EaseChatRowChoseText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.ease_row_sent_vote, this);
    }

    @Override
    protected void onFindViewById() {
        ease_chat_sent_ll = (LinearLayout) findViewById(R.id.ease_chat_sent_ll);
        content_title = ((TextView) findViewById(R.id.content_title));
        vote_bad = ((TextView) findViewById(R.id.vote_bad));
        vote_good = ((TextView) findViewById(R.id.vote_good));
        // setFlags replaces the whole flag set with 8, the value of Paint.UNDERLINE_TEXT_FLAG, so
        // the label is underlined and every other flag is cleared; that is why anti-aliasing is
        // switched back on afterwards.
        vote_bad.getPaint().setFlags(8);
        vote_bad.getPaint().setAntiAlias(true);
        vote_good.getPaint().setFlags(8);
        vote_good.getPaint().setAntiAlias(true);
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onSetUpView() {

        // A missing "show" attribute reads as 0, so only an explicit 1 hides the bubble; the vote
        // click listeners below are attached in both cases.
        if(message.getIntAttribute("show",0) == 1){
            ease_chat_sent_ll.setVisibility(View.GONE);
        }else {
            ease_chat_sent_ll.setVisibility(View.VISIBLE);
            TextMessageBody txtBody = (TextMessageBody) message.getBody();
            content_title.setText(txtBody.getMessage());
        }


        vote_bad.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void OnNoDoubleClick(View v) {
               EventBus.getDefault().post(new VoteEvent(false,message));
            }
        });
        vote_good.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void OnNoDoubleClick(View view) {
                EventBus.getDefault().post(new VoteEvent(true,message));
            }
        });

    }

    @Override
    protected void onBubbleClick() {
    }
}
