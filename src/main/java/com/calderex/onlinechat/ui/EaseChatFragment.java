/*
 * Shows one conversation and sends typed text to it. onViewCreated reads the partner's name,
 * builds the adapter with MyEaseCustomChatRowProvider and wires the send button. onResume and
 * onPause add and remove this fragment as the SDK's new-message listener, so incoming messages
 * refresh the list only while it is visible. Sending and receiving both end in refreshSelectLast,
 * which re-reads the whole conversation and scrolls to its end.
 */
package com.calderex.onlinechat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.calderex.activity.R;
import com.calderex.onlinechat.adapter.EaseMessageAdapter;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * The chat with the user named by the "userId" argument: its messages and an input box whose text
 * is sent as a message. While shown, a new message of this chat refreshes the list.
 */
public class EaseChatFragment extends Fragment implements EMEventListener {
    private String toChatUsername;
    private EditText inputView;
    private EaseMessageAdapter messageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with arguments holding "userId", the partner's chat name,
        // which also filters incoming events.
        toChatUsername = getArguments().getString("userId");
        ListView listView = (ListView) view.findViewById(R.id.ease_message_list);
        inputView = (EditText) view.findViewById(R.id.ease_et_sendmessage);
        messageAdapter = new EaseMessageAdapter(getActivity(), toChatUsername, listView, new MyEaseCustomChatRowProvider(getActivity()));
        listView.setAdapter(messageAdapter);
        messageAdapter.refreshSelectLast();
        view.findViewById(R.id.ease_btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString().trim();
                // The text is trimmed first, so blank or whitespace-only input sends nothing.
                if (TextUtils.isEmpty(text)) return;
                // The message is sent without a callback, so no success or failure is reported
                // back here.
                EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername), null);
                inputView.setText("");
                messageAdapter.refreshSelectLast();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
    }

    @Override
    public void onPause() {
        EMChatManager.getInstance().unregisterEventListener(this);
        super.onPause();
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        EMMessage message = (EMMessage) event.getData();
        // Messages from other chats are ignored, and getActivity() is checked because the event
        // can arrive while the fragment is detached.
        if (toChatUsername.equals(message.getFrom()) && getActivity() != null) {
            // The adapter touches views, so the refresh is moved onto the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageAdapter.refreshSelectLast();
                }
            });
        }
    }

    /**
     * @return true when the fragment used the back press itself; it never does, so the screen
     * closes.
     */
    public boolean onBackPressed() {
        return false;
    }
}
