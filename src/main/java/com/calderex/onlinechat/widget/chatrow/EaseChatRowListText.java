/*
 * Renders a received robot reply that offers a list of suggested questions. The text body is
 * parsed as JSON into RobotMatchQuestion, whose title fills the header and whose questions fill a
 * numbered, underlined ListView sized by LvHeightUtil. Tapping a question sends its text as a new
 * message to the robot message's sender and has the surrounding message adapter refresh. Binding
 * the row also sends a read receipt for an unacknowledged one-to-one message.
 */
package com.calderex.onlinechat.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.calderex.activity.R;
import com.calderex.onlinechat.adapter.EaseMessageAdapter;
import com.easemob.easeui.model.RobotMatchQuestion;
import com.calderex.onlinechat.ui.onNoDoubleItemClickListener;
import com.calderex.onlinechat.utils.LvHeightUtil;
import com.easemob.exceptions.EaseMobException;
import com.calderex.http.XAuathUtil;

import java.util.Collections;
import java.util.List;

/**
 * 机器人文字
 */
public class EaseChatRowListText extends EaseChatRow {

    private RelativeLayout rl_onlinechat_receive, rl_chat_show_name;
    private TextView content_title;
    private ListView content_list;
    private MyAdapter messageAdapter;

    public EaseChatRowListText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        inflater.inflate(R.layout.ease_row_receive_robot, this);
    }

    @Override
    protected void onFindViewById() {
        rl_chat_show_name = (RelativeLayout) findViewById(R.id.rl_chat_show_name);
        rl_onlinechat_receive = (RelativeLayout) findViewById(R.id.rl_onlinechat_receive);
        content_title = ((TextView) findViewById(R.id.content_title));
        content_list = ((ListView) findViewById(R.id.content_list));
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onSetUpView() {
        TextMessageBody txtBody = (TextMessageBody) message.getBody();
        RobotMatchQuestion question = JSON.parseObject(txtBody.getMessage(), RobotMatchQuestion.class);
        // If parsing yields null the title is left unchanged, and a null result or null question
        // list falls back to an empty list, so the adapter reports zero items.
        if (question != null) {
            content_title.setText(question.title);
        }
        //把解析出的问题列表交给适配器显示
        messageAdapter = new MyAdapter(question != null && question.questions != null
                ? question.questions : Collections.<String>emptyList());
        content_list.setAdapter(messageAdapter);
        LvHeightUtil.setListViewHeightBasedOnChildren(content_list);
        content_list.setOnItemClickListener(new onNoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local message shadows the row's message field. The tapped question text
                // goes back to the robot message's sender, tagged with source "choose_robot".
                EMMessage message = EMMessage.createTxtSendMessage(messageAdapter.getItem(position).toString(), EaseChatRowListText.this.message.getFrom());
                // The source and version attributes travel with the outgoing message; sendMessage
                // gets no callback, so the outcome of the send is not observed here.
                message.setAttribute("source", "choose_robot");
                //设置客户端版本
                message.setAttribute("version", XAuathUtil.getAppVersion(getContext()));
                EMChatManager.getInstance().sendMessage(message, null);
                ((EaseMessageAdapter) adapter).refreshSelectLast();
            }
        });
        rl_chat_show_name.setVisibility(GONE);
        rl_onlinechat_receive.setVisibility(View.VISIBLE);
        // Checks the row's own message, not the local one created in the listener; isAcked becomes
        // true only if ackMessageRead does not throw, so a failed receipt is tried again on the
        // next bind.
        if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                message.isAcked = true;
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onBubbleClick() {
    }

    /**
     * Backs the question list with the parsed strings; item ids are just positions, and getItem
     * returns the question text that the tap handler sends.
     */
    private class MyAdapter extends BaseAdapter {
        private List<String> questions;

        public MyAdapter(List<String> questions) {
            this.questions = questions;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Object getItem(int position) {
            return questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row view when one is passed in and inflates a new one without a
            // parent otherwise.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_question_item, null);
            }
            TextView tv_position = (TextView) convertView.findViewById(R.id.tv_position);
            TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            // Numbering starts at 1: position 0 shows "1." and position 2 shows "3.".
            tv_position.setText(position + 1 + ".");
            tv_content.setText(questions.get(position));
            // setFlags(8) leaves only the underline flag and clears the rest, so anti-aliasing is
            // restored right after.
            tv_content.getPaint().setFlags(8);
            tv_content.getPaint().setAntiAlias(true);
            return convertView;
        }
    }

}
