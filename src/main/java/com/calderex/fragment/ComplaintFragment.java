/*
 * Shows one level of a complaint-question tree for an order and submits the chosen complaint.
 * onCreate reads the order id, the entrance, the parent id and a JSON list of questions from the
 * arguments, and onCreateView lists those questions. Tapping a leaf asks for confirmation and then
 * submits it, while tapping a branch opens a new instance of this fragment for the child list.
 * postQuestion sends either a picked question or free text that arrives through a ComplaintCommit
 * event. On success it either opens ComplaintSupplementalFragment or shows the server's text, and
 * it then posts a ComplaintSuccessEvent.
 */
package com.calderex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calderex.R;
import com.calderex.adapter.ComplaintAdapter;
import com.calderex.eventbus.ComplaintBack;
import com.calderex.eventbus.ComplaintCommit;
import com.calderex.eventbus.ComplaintSuccessEvent;
import com.calderex.modle.ComplaintQuestion;
import com.calderex.modle.HttpCommonBean;
import com.calderex.utils.IsChinese;
import com.calderex.view.CustomCommonConfirmDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;

public class ComplaintFragment extends BaseFragment {

    @Bind(R.id.lv_complaint_question)
    ListView listView;
    @Bind(R.id.title)
    TextView title;
    private ComplaintAdapter adapter;

    /**
     * Id of the question whose children this page lists; every submission from this page sends it
     * as parent_complaint_id.
     */
    private int parent_page_id;
    private String orderId;
    private String entrance;
    private List<ComplaintQuestion> questions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent_page_id = getArguments().getInt("complaint_parent_id");
        orderId = getArguments().getString("order_id");
        entrance = getArguments().getString("entrance");
        initFragment(getActivity());
        // The list arrives as JSON text because each deeper level re-serialises question.child
        // into the arguments of a new instance of this fragment.
        questions = JSON.parseArray(getArguments().getString("complaint_list_json"), ComplaintQuestion.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complaint, null);
        ButterKnife.bind(this, view);
        // Registration happens here and unregistration in onDestroyView. Once a deeper page
        // replaces this one on the back stack, this page's view is destroyed, so only the visible
        // page receives ComplaintCommit events.
        EventBus.getDefault().register(this);
        title.setText("投诉");
        // With an empty list, no adapter or click listener is set, and the list keeps the
        // visibility it has in the layout.
        if (questions.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            adapter = new ComplaintAdapter(getActivity(), questions);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (adapter.isEnabled(position)) { //判断当前item是否可点击
                        final ComplaintQuestion question = (ComplaintQuestion) adapter.getItem(position);
                        if (question.isLastChild()) {   //判断是否是最下级
                            CustomCommonConfirmDialog dialog = new CustomCommonConfirmDialog(getContext());
                            dialog.setTitle(getActivity().getString(R.string.tips));
                            dialog.setContent(question.content);
                            dialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    // Content is null here because postQuestion reads it only when
                                    // the id is 0, which is the free-text path.
                                    postQuestion(question.id, null);
                                }
                            });
                            dialog.show();
                        } else {
                            // Each level is a new fragment that carries the same order id and
                            // entrance, with this question's id as its parent id, so a submission
                            // from a deeper level reports its nearest parent.
                            ComplaintFragment fragment = new ComplaintFragment();
                            Bundle args = new Bundle();
                            args.putInt("complaint_parent_id", question.id);
                            args.putString("order_id", orderId);
                            args.putString("entrance", entrance);
                            args.putString("complaint_list_json", JSON.toJSONString(question.child));
                            fragment.setArguments(args);
                            // addToBackStack lets the back stack return to this level.
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.container, fragment)
                                    .addToBackStack(null)
                                    .setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out)
                                    .commit();
                        }
                    }
                }
            });
        }
        return view;
    }

    @OnClick(R.id.ll_back)
    public void onBackClick() {
        EventBus.getDefault().post(new ComplaintBack());
    }

    /**
     * Builds the form for one complaint. An id of 0 means free text from ComplaintCommit: the
     * content is validated and the event type is 2. Any other id is a predefined question: the
     * content is empty and the type is 1. Numbers are sent as strings, so a parent of 12 and an id
     * of 0 become "12" and "0".
     */
    private void postQuestion(int id, String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("terminal", "android");
        params.put("entrance", entrance);
        params.put("parent_complaint_id", parent_page_id + "");
        // Created before the request so that the response handler can read its type to choose the
        // success path and then post this same object.
        final ComplaintSuccessEvent event = new ComplaintSuccessEvent();
        if (id == 0) {
            //自己回填的
            if (IsChinese.iszhongwen(content)) {
                showTipsDialog("投诉输入含有非法字符");
                return;
            }
            if (IsChinese.containsEmoji(content)) {
                showTipsDialog("不支持输入表情符号");
                return;
            }
            event.type = 2; // custom content
            params.put("content", content);
        } else {
            params.put("content", "");
            event.type = 1; // predefined question
        }
        params.put("complaint_id", id + "");

        httpPost("https://open.laundry.example/client/v5/submit_complaint?", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] responseBody) {
                HttpCommonBean httpCommonBean = JSON.parseObject(responseBody, HttpCommonBean.class);
                // A body that does not parse to a bean, or a bean with ret false, falls through to
                // the error dialog. That dialog uses the server's error text only when a bean
                // exists.
                if (httpCommonBean != null && httpCommonBean.isRet()) {
                    JSONObject jsonObject = JSON.parseObject(httpCommonBean.getData());
                    if (event.type == 1) {
                        // The server returns the id of the new complaint record, and
                        // ComplaintSupplementalFragment needs that id to attach extra text to the
                        // record.
                        final int order_complaint_id = jsonObject.getIntValue("order_complaint_id");
                        // If the fragment was detached while the request was in flight, there is
                        // no activity to host the next page, so neither the page nor the event is
                        // produced.
                        if (getActivity() == null) {
                            return;
                        }
                        ComplaintSupplementalFragment fragment = new ComplaintSupplementalFragment();
                        Bundle args = new Bundle();
                        args.putInt("order_complaint_id", order_complaint_id);
                        fragment.setArguments(args);
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.container, fragment)
                                .addToBackStack(null)
                                .setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out)
                                .commit();
                        EventBus.getDefault().post(event);
                    } else {
                        // Free text has no follow-up page. The server's text is shown, and the
                        // success event is posted 2000 ms later from the Timer's own thread, not
                        // the main thread.
                        showTipsDialog(jsonObject.getString("text"));
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(event);
                            }
                        }, 2000);
                    }
                } else {
                    showTipsDialog(httpCommonBean != null ? httpCommonBean.getError() : "提交失败");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] responseBody,
                                  Throwable throwable) {
                // A network or HTTP failure only shows a generic message; no event is posted and
                // no page is opened.
                showTipsDialog("提交失败");
            }
        });
    }

    /**
     * Receives free text on the main thread; the sender's id decides the path, and an id of 0
     * takes the free-text branch of postQuestion.
     */
    public void onEventMainThread(ComplaintCommit event) {
        postQuestion(event.id, event.data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
