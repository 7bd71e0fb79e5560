/*
 * Lets the user add supplementary text to an existing order complaint. onCreate reads the
 * complaint id from the arguments. A text watcher keeps a coloured character counter, caches the
 * text and enables submit only while text is present. submit posts the id and the encoded text
 * under request code 61. When that request succeeds, the fragment shows the returned message and
 * then posts ComplaintSuccessEvent(3) on EventBus. Back posts ComplaintBack, so any further
 * navigation is left to EventBus subscribers.
 */
package com.calderex.order.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calderex.activity.R;
import com.calderex.net.BaseNetFragment;
import com.calderex.order.event.ComplaintBack;
import com.calderex.order.event.ComplaintSuccessEvent;
import com.calderex.utils.Constants;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ComplaintSupplementalFragment extends BaseNetFragment {
    @Bind(R.id.complaint_add_text)
    EditText complaint_content;
    @Bind(R.id.complaint_addtext_length)
    TextView complaint_length;
    @Bind(R.id.complaint_submit)
    TextView submit;
    @Bind(R.id.complaint_add_notice)
    TextView notice;
    @Bind(R.id.header_title)
    TextView title;
    private String submitContent;
    private int order_complaint_id;
    private String text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set before creation. getInt returns 0 if the "order_complaint_id"
        // key is absent.
        order_complaint_id = getArguments().getInt("order_complaint_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_complaint_supplemental, null);
        ButterKnife.bind(this, root);
        title.setText("申请售后");

        complaint_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 12 characters give "12/200", and the span covers the first 2
                // characters, so only the count is coloured. This watcher does not cut the text at
                // 200.
                String number = String.valueOf(s.length());
                SpannableString span = new SpannableString(s.length() + "/200");
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#35b6ff")), 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // submitContent is what submit sends. It stays null until the first text change.
                submitContent = s.toString();
                complaint_length.setText(span);
                if (s.length() > 0) {
                    submit.setEnabled(true);
                } else {
                    submit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        return root;
    }

    @OnClick(R.id.complaint_submit)
    public void submit() {
        HashMap<String, String> complaint_map = new HashMap<>();
        complaint_map.put("order_complaint_id", order_complaint_id + "");
        // The content is percent-encoded with Uri.encode before it is placed in the form map.
        complaint_map.put("content", Uri.encode(submitContent, "utf-8"));
        // Request code 61 is the key that onSucess matches to recognise this request's response.
        httpPost(61, Constants.POST_COMPLAINT_SUPPLEMENT, complaint_map);
    }

    @OnClick(R.id.header_back_btn)
    public void onBackClick() {
        EventBus.getDefault().post(new ComplaintBack());
    }


    @Override
    public void onSucess(int REQUEST_CODE, String Msg, boolean EXCUTE) {
        super.onSucess(REQUEST_CODE, Msg, EXCUTE);
        // Responses to any other request code fall through to the base class only.
        if (REQUEST_CODE == 61) {

            showTipsDialog(Msg);
            // Timer runs its task on a background thread, so the event is posted from that thread
            // 2500 ms later. The tip dialog therefore stays up for that time before the event
            // fires.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new ComplaintSuccessEvent(3));
                }
            }, 2500);

        }
    }

    @Override
    public void onFaild(int REQUEST_CODE, int error_code_state, Exception e) {
        // Failures get no handling beyond the base class.
        super.onFaild(REQUEST_CODE, error_code_state, e);

    }
}
