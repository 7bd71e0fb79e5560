/*
 * Lets the user add free text to a complaint that has already been filed. onCreate takes
 * order_complaint_id from the arguments. A text watcher keeps a coloured character counter and the
 * enabled state of the submit button in step with the input. submit sends the id and the text; on
 * success it shows the server's message and, after a delay, posts a ComplaintSuccessEvent of type
 * 3. The back row posts ComplaintBack for a subscriber to handle.
 */
package com.calderex.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.alibaba.fastjson.JSON;
import com.calderex.R;
import com.calderex.eventbus.ComplaintBack;
import com.calderex.eventbus.ComplaintSuccessEvent;
import com.calderex.modle.HttpCommonBean;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;

public class ComplaintSupplementalFragment extends BaseFragment {

    @Bind(R.id.complaint_content)
    EditText complaint_content;
    @Bind(R.id.complaint_length)
    TextView complaint_length;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.notice)
    TextView notice;
    @Bind(R.id.title)
    TextView title;

    /**
     * Last text seen by the watcher. submit reads this field rather than the EditText, so the
     * field stays null until the first text change.
     */
    private String submitContent;
    private int order_complaint_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(getActivity());
        order_complaint_id = getArguments().getInt("order_complaint_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complaint_supplemental, null);
        ButterKnife.bind(this, view);
        title.setText("投诉");
        complaint_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, 37 characters give "37/200"; the span covers indices 0 to 2, so
                // only "37" takes the colour.
                String countLengthString = String.valueOf(s.length());
                SpannableString ss = new SpannableString(s.length() + "/200");
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#35b6ff")), 0, countLengthString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    // 这里设置颜色
                submitContent = s.toString();
                complaint_length.setText(ss);
                // An empty field disables submit, so clearing the text also prevents an empty
                // submission.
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
        return view;
    }

    /**
     * Sends the text last recorded by the watcher. When ret is true, the data string itself is
     * shown as the message, and the type 3 event goes out 2500 ms later on the Timer's thread.
     */
    @OnClick(R.id.submit)
    public void submit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_complaint_id", order_complaint_id + "");
        params.put("content", submitContent);
        httpPost("https://open.laundry.example/client/v5/complaint_supplement?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                HttpCommonBean httpCommonBean = JSON.parseObject(responseBody, HttpCommonBean.class);
                if (httpCommonBean != null && httpCommonBean.isRet()) {
                    showTipsDialog(httpCommonBean.getData());
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new ComplaintSuccessEvent(3));
                        }
                    }, 2500);
                } else {
                    // A body that does not parse to a bean and a network failure show the same
                    // generic message, while a bean with ret false shows the server's error.
                    showTipsDialog(httpCommonBean != null ? httpCommonBean.getError() : "连接失败！");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable) {
                showTipsDialog("连接失败！");
            }
        });

    }

    @OnClick(R.id.ll_back)
    public void onBackClick() {
        // Posts ComplaintBack instead of popping the back stack, leaving navigation to whichever
        // subscriber handles that event.
        EventBus.getDefault().post(new ComplaintBack());
    }
}
