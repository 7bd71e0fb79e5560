/*
 * Logs a user in through EMChatManager, hosts EaseChatFragment in a plain FragmentActivity under a
 * fresh service id, and sends one message by typing into the fragment's field and clicking send.
 * The test then reads the conversation back from EMChatManager and the fragment's message list
 * adapter, and checks that the input field was emptied.
 */
package com.calderex.onlinechat.ui;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calderex.activity.R;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A message typed and sent in the chat lands in the conversation with customer service and shows in the list. */
@RunWith(RobolectricTestRunner.class)
public class EaseChatFragmentTest {

    @Test
    public void sentMessageLandsInItsConversation() {
        EMChatManager.getInstance().login("user42", "pw", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
                // A login error is turned into an AssertionError carrying the server's message.
                throw new AssertionError(message);
            }

            public void onProgress(int progress, String status) {
            }
        });
        // nanoTime makes the service id unique to this run, so the conversation starts empty and a
        // count of exactly one holds.
        String service = "kefu" + System.nanoTime();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EaseChatFragment fragment = new EaseChatFragment();
        Bundle args = new Bundle();
        args.putString("userId", service);
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so getView below already has the inflated
        // layout.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View root = fragment.getView();
        ((EditText) root.findViewById(R.id.ease_et_sendmessage)).setText(" 衬衫什么时候送回？ ");
        root.findViewById(R.id.ease_btn_send).performClick();

        List<EMMessage> messages = EMChatManager.getInstance().getConversation(service).getAllMessages();
        // Exactly one message is stored, and it is sent from the logged-in user.
        assertEquals(1, messages.size());
        assertEquals("user42", messages.get(0).getFrom());
        assertEquals("衬衫什么时候送回？", ((TextMessageBody) messages.get(0).getBody()).getMessage());
        ListView list = (ListView) root.findViewById(R.id.ease_message_list);
        // Row 0 of the list's adapter renders as a TextView showing the same trimmed text.
        assertEquals("衬衫什么时候送回？", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("", ((EditText) root.findViewById(R.id.ease_et_sendmessage)).getText().toString());
    }
}
