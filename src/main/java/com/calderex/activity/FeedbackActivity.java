/*
 * Lets a user pick a feedback type from a grid and send a comment for it. onCreate binds the
 * views, wires the comment and grid listeners, and loads the types from the server into the
 * adapter. Tapping a grid item stores its id in feedback_id and marks that item as the only
 * selected one. The submit button's background shows whether both a type and non-blank text are
 * present, and submitFeedback checks these again before feedback() posts them. requestParams is
 * one map that both requests share and clear.
 */
package com.calderex.activity;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.adapter.FeedbackAdapter;
import com.calderex.modle.FeedbackBean;
import com.calderex.modle.HttpCommonBean;
import com.calderex.progressbar.CustomProgressDialog;
import com.calderex.utils.IsChinese;
import com.calderex.view.ExpandableHeightGridView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

/**
 * 用户反馈
 */
public class FeedbackActivity extends BaseActivity {
    @Bind(R.id.tv_create_order_title)
    TextView titleView;
    @Bind(R.id.gv_feedback_layout)
    ExpandableHeightGridView gridView;
    @Bind(R.id.et_feedback_comment)
    EditText feedbackComment;
    @Bind(R.id.btn_feedback_submit)
    Button submit;
    /**
     * Starts empty and is handed to the adapter in initGridView. The fetched type list later
     * replaces adapter.list rather than filling this list.
     */
    private List<FeedbackBean> feedbackBeans = new ArrayList<FeedbackBean>();
    private FeedbackAdapter adapter;
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Reused by both requests. Each request clears it before filling it, so values from one call
     * do not carry into the next.
     */
    private HashMap<String, String> requestParams = new HashMap<String, String>();
    /**
     * Id of the selected feedback type. It stays null until a grid item is picked, and while it is
     * null submit stays inactive.
     */
    private String feedback_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initActivity(this);
        gridView.setExpanded(true);
        mCustomProgressDialog = new CustomProgressDialog(this);
        titleView.setText(R.string.personal_page_feedback);
        // Tapping the comment box only sends a logged-out user to login with the "feedback" tag;
        // for a logged-in user it does nothing.
        feedbackComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isLogin()){
                    jumpLogin("feedback");
                    return;
                }
            }
        });
        feedbackComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped before the emptiness check, so text of only spaces counts as
                // empty: "  " becomes "" and the button stays unchecked. Line breaks are not
                // stripped.
                if(TextUtils.isEmpty(s.toString().replace(" ",""))||TextUtils.isEmpty(feedback_id)){
                    submit.setBackgroundResource(R.drawable.logon_button_unchecked_border);
                }else{
                    submit.setBackgroundResource(R.drawable.logon_button_checked_border);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
       // The adapter must exist before getFeedbackTypes runs, because that response writes
       // adapter.list.
       initGridView();
        if(isHasNet()){
            getFeedbackTypes();
        }else{
            showTipsDialog("网络异常,稍后重试");
        }
    }
    @Override
    protected boolean onBackKeyDown() {
        finish();
        return true;
    }
    @OnClick(R.id.back)
    public void toFinishTradingSelf(){
        finish();
    }
    @OnClick(R.id.btn_feedback_submit)
      public void submitFeedback(){
        // The checks run in order. A missing type and blank text return silently, while the
        // iszhongwen and length cases show a tip.
        if(TextUtils.isEmpty(feedback_id)) return;
        if (IsChinese.iszhongwen(feedbackComment.getText().toString())) {
            showTipsDialog("反馈内容含有非法字符");
            return;
        }
        // The limit counts the characters of the raw text, spaces included: 200 characters pass
        // and 201 are rejected.
        if(feedbackComment.getText().toString().length()>200){
            showTipsDialog("反馈内容过长");
            return;
        }
        if(TextUtils.isEmpty(feedbackComment.getText().toString().replace(" ",""))) return;
        if(isHasNet()){
            // Every branch of feedback()'s response handling dismisses the dialog with this same
            // key string.
            mCustomProgressDialog.show("e袋洗");
            feedback();
        }else{
            showTipsDialog("网络异常,稍后重试");
        }
    }
    private void initGridView() {
        adapter = new FeedbackAdapter(getApplicationContext(), feedbackBeans);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               if(!isLogin()){
                   jumpLogin("feedback");
                   return;
               }
               // The id of the tapped item becomes the type sent with the next submission.
               FeedbackBean item = adapter.getItem(position);
               feedback_id = item.getId();
                List<FeedbackBean> lists = adapter.list;
                // Exactly one item ends with is_click true. For position 2 in a list of 4, items
                // 0, 1 and 3 are cleared and item 2 is set.
                for(int i=0;i<lists.size();i++){
                    if(position==i){
                        lists.get(i).setIs_click(true);
                    }else{
                        lists.get(i).setIs_click(false);
                    }
                }
                // lists is the adapter's own list, so this only writes it back.
                // notifyDataSetChanged then redraws the selection.
                adapter.list = lists;
                adapter.notifyDataSetChanged();
                // A type is now selected, so only the text decides the button state, and any
                // non-empty text counts here.
                if(!TextUtils.isEmpty(feedbackComment.getText().toString())){
                    submit.setBackgroundResource(R.drawable.logon_button_checked_border);
                }else{
                    submit.setBackgroundResource(R.drawable.logon_button_unchecked_border);
                }

            }
        });
    }

    private void feedback() {
        requestParams.clear();
        requestParams.put("feedback_type",feedback_id);
        // Spaces become %20 and line breaks are removed before trim, so leading and trailing
        // spaces survive as %20. For example, " a b\nc" is sent as "%20a%20bc".
        requestParams.put("feedback_content", feedbackComment.getText().toString().replaceAll(" ", "%20").replaceAll("\n","").trim());
        httpPost("http://open.service.example/client/v4/set_feedback?",requestParams,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String resp = new String(responseBody);
                    HttpCommonBean commonBean = JSON.parseObject(resp, HttpCommonBean.class);
                    // On success a tip is shown and the activity finishes 2500 ms later. Otherwise
                    // any error text from the server is shown.
                    if (commonBean != null && commonBean.isRet()) {
                        showTipsDialog("反馈成功");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                               finish();
                            }
                        }, 2500);
                    } else if (commonBean.getError() != null) {
                        showTipsDialog(commonBean.getError());
                    }
                    mCustomProgressDialog.dismiss("e袋洗");
                } catch (Exception e) {
                    e.printStackTrace();
                    mCustomProgressDialog.dismiss("e袋洗");
                    showTipsDialog("网络异常,稍后重试");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mCustomProgressDialog.dismiss("e袋洗");
                showTipsDialog(error.getMessage());
            }

        });

    }
/**
 * Called only from onCreate. A non-empty result replaces adapter.list and redraws the grid. No
 * progress dialog is used, and parse errors are only logged.
 */
private void getFeedbackTypes(){
    requestParams.clear();
    httpGet("http://open.service.example/client/v4/get_feedback_types?", requestParams, new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String resp = new String(responseBody);
            try {
                HttpCommonBean commonBean = JSON.parseObject(resp, HttpCommonBean.class);
                if (commonBean != null && commonBean.isRet()) {
                    List<FeedbackBean> types = JSON.parseArray(commonBean.getData(), FeedbackBean.class);
                    // An empty list leaves the grid as it was.
                    if(!types.isEmpty()){
                        adapter.list = types;
                        adapter.notifyDataSetChanged();
                    }
                }else if(commonBean.getError()!=null){
                    showTipsDialog(commonBean.getError());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
           showTipsDialog(error.getMessage());
        }
    });

}

}
