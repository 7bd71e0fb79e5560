/*
 * Lets a user pick a feedback category from a grid loaded from the server and submit a comment
 * about it. onCreate binds views, installs the grid adapter and fetches the categories as request
 * 54. Tapping a category stores its ID in feedback_id and marks it as selected. Typing and
 * selecting both recolour the submit button, which turns blue when a category is chosen and text
 * is present. submitFeedback checks the text and posts it as request 53; on success a message is
 * shown and the screen closes 2.5 seconds later.
 */
package com.calderex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.main.activity.MainActivity;
import com.calderex.net.BaseNetActivity;
import com.calderex.uikit.view.ExpandableHeightGridView;
import com.calderex.user.adapter.FeedbackAdapter;
import com.calderex.user.model.FeedbackBean;
import com.calderex.utils.Constants;
import com.calderex.utils.IsChinese;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FeedbackActivity extends BaseNetActivity {

    TextView titleView;
    ExpandableHeightGridView gridView;
    EditText feedbackComment;
    Button submit;

    private FeedbackAdapter adapter;
    private List<FeedbackBean> feedbackBeans = new ArrayList<>();
    /**
     * Shared by both requests and cleared before each one, so keys do not carry over between them.
     */
    private HashMap<String, String> requestParams = new HashMap<>();
    /**
     * ID of the chosen category; it stays null until a grid item is tapped, and submitFeedback
     * returns at once while it is empty.
     */
    private String feedback_id;
    /**
     * Set from the Is_From_Push extra; when true, leaving opens MainActivity before finishing.
     */
    private boolean isFromPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);

        gridView.setExpanded(true);

        isFromPush = getIntent().getBooleanExtra("Is_From_Push", false);

        titleView.setText(R.string.title_activity_feedback);
        // Tapping the comment box while logged out sends the user to login.
        feedbackComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin()) {
                    jumpLogin();
                }
            }
        });

        feedbackComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only spaces are stripped before the blank test, so "   " counts as empty while a
                // lone newline does not.
                if ((!TextUtils.isEmpty(s.toString().replace(" ", ""))) && (!TextUtils.isEmpty(feedback_id))) {
                    submit.setBackgroundResource(R.drawable.btn_enable_blue);
                } else {
                    submit.setBackgroundResource(R.drawable.btn_disable_gray);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        initGridView();

        if (isHasNet()) {
            getFeedbackTypes();
        } else {
            showTipsDialog(getString(R.string.net_error_tips));
        }
    }

    public void toFinishTradingSelf() {
        onBackKeyDown();
    }

    @Override
    public boolean onBackKeyDown() {
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity, so a user
        // who came from a push lands on the main screen.
        if (isFromPush) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
        }
        this.finish();
        return true;
    }

    public void submitFeedback() {
        // Checks run in order: a chosen category, the IsChinese.iszhongwen test, a 200-character
        // cap, then a non-blank check; each failure returns without sending.
        if (TextUtils.isEmpty(feedback_id)) return;

        if (IsChinese.iszhongwen(feedbackComment.getText().toString())) {
            showTipsDialog(getString(R.string.feedback_content_invalid));
            return;
        }

        // Counts characters before any encoding, so 200 passes and 201 is refused with a tip.
        if (feedbackComment.getText().toString().length() > 200) {
            showTipsDialog(getString(R.string.feedback_content_long));
            return;
        }


        if (TextUtils.isEmpty(feedbackComment.getText().toString().replace(" ", ""))) {
            return;
        }

        if (isHasNet()) {
            feedback();
        } else {
            showTipsDialog(getString(R.string.net_error_tips));
        }
    }


    private void initGridView() {
        adapter = new FeedbackAdapter(getApplicationContext(), feedbackBeans);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (!isLogin()) {
                    jumpLogin();
                    return;
                }

                // Selection is exclusive: the tapped bean gets is_click true and every other bean
                // false, so tapping position 2 of 4 flags only index 2.
                FeedbackBean bean = adapter.getItem(position);
                feedback_id = bean.getId();
                List<FeedbackBean> list = adapter.list;
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        list.get(i).setIs_click(true);
                    } else {
                        list.get(i).setIs_click(false);
                    }
                }
                adapter.list = list;
                adapter.notifyDataSetChanged();

                // Unlike the typing check, this tests the raw text without removing spaces, so a
                // comment of only spaces still gets the enabled style.
                if (!TextUtils.isEmpty(feedbackComment.getText().toString())) {
                    submit.setBackgroundResource(R.drawable.btn_enable_blue);
                } else {
                    submit.setBackgroundResource(R.drawable.btn_disable_gray);
                }
            }
        });
    }

    private void feedback() {
        requestParams.clear();
        requestParams.put("feedback_type", feedback_id);
        // Spaces become %20 and newlines are dropped before trimming, so "a b\nc " is sent as
        // "a%20bc%20".
        requestParams.put("feedback_content", feedbackComment.getText().toString().replaceAll(" ", "%20").replaceAll("\n", "").trim());
        httpPost(53, Constants.FEEDBACK_SUBMIT, requestParams);
    }

    private void getFeedbackTypes() {
        requestParams.clear();
        httpGet(54, Constants.FEEDBACK_TYPES, requestParams);
    }

    @Override
    public void onSucess(int requestCode, String result, boolean isDialog) {
        super.onSucess(requestCode, result, isDialog);
        switch (requestCode) {
            case 53:
                String msg = "";
                try {
                    // Uses the server's message field; if the body is not JSON or lacks that
                    // field, the local success string is shown instead.
                    JSONObject json = new JSONObject(result);
                    msg = json.getString("message");
                } catch (Exception e) {
                    msg = getString(R.string.feedback_success_tips);
                }
                showTipsDialog(msg);
                // finish runs 2500 ms later through a Handler on the current thread's looper,
                // after the tip dialog has appeared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2500);
                break;
            case 54:
                // An empty category list keeps the adapter's current items; a non-empty one
                // replaces adapter.list as a whole, so earlier selection flags are lost.
                List<FeedbackBean> list = JSON.parseArray(result, FeedbackBean.class);
                if (!list.isEmpty()) {
                    adapter.list = list;
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int requestId, String result, int statusCode) {
        super.onError(requestId, result, statusCode);
    }
}
