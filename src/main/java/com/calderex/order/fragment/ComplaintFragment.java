/*
 * Shows one level of a complaint-reason tree for an order and submits the chosen reason. onCreate
 * reads the order id, entrance, parent id and the level's questions from the arguments.
 * onCreateView lists them; a click opens a nested ComplaintFragment for inner nodes,
 * ComplaintImageFragment for leaves that need an image, or a confirm dialog that submits the leaf.
 * postQuestion serves both the dialog and ComplaintCommit events from the bus: it stores a
 * ComplaintSuccessEvent and posts the form under tag 42. onSucess matches that tag and uses the
 * stored event's type to choose the follow-up before posting it.
 */
package com.calderex.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calderex.activity.R;
import com.calderex.net.BaseNetFragment;
import com.calderex.order.adapter.ComplaintAdapter;
import com.calderex.order.event.ComplaintBack;
import com.calderex.order.event.ComplaintCommit;
import com.calderex.order.event.ComplaintSuccessEvent;
import com.calderex.order.model.ComplaintQuestion;
import com.calderex.order.model.ComplaintSubmitQuestion;
import com.calderex.uikit.dialog.CustomCommonConfirmDialog;
import com.calderex.utils.Constants;
import com.calderex.utils.IsChinese;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ComplaintFragment extends BaseNetFragment {


    /**
     * Package-visible so the view binder can assign it; it is null again after unbind.
     */
    ListView listView;


    private ComplaintAdapter adapter;

    /**
     * Id of the question whose children this level lists; it is sent as parent_complaint_id and
     * handed to the image screen.
     */
    private int parent_page_id;
    private String orderId;
    private String entrance;
    private List<ComplaintQuestion> questions;
    private ComplaintSubmitQuestion submitQuestion;
    /**
     * Replaced on every postQuestion call, even one that stops at validation; onSucess reads it to
     * pick the follow-up and then posts it.
     */
    ComplaintSuccessEvent event;

    TextView title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle.
        parent_page_id = getArguments().getInt("complaint_parent_id");
        orderId = getArguments().getString("order_id");
        entrance = getArguments().getString("entrance");
        // A nested level receives this list as its parent's child list, serialized back to JSON by
        // the click handler below.
        questions = JSON.parseArray(getArguments().getString("complaint_list_json"), ComplaintQuestion.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complaint, null);
        ButterKnife.bind(this, view);
        // Subscribes onEventMainThread, so ComplaintCommit events reach postQuestion; onDestroyView
        // unregisters, and a level shown again registers anew.
        EventBus.getDefault().register(this);
        title.setText("申请售后");
        // For an empty level the list keeps its layout visibility, and no adapter or click handler
        // is attached.
        if (questions.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            adapter = new ComplaintAdapter(getActivity(), questions);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Positions that the adapter reports as disabled ignore clicks.
                    if (adapter.isEnabled(i)) {
                        final ComplaintQuestion complaintQuestion = (ComplaintQuestion) adapter.getItem(i);
                        // A leaf ends the drill-down, either by needing an image or by submitting
                        // after confirmation; an inner node opens a deeper level instead.
                        if (complaintQuestion.isLastChild()) {
                            if (complaintQuestion.need_image) {
                                // The image screen gets the same order context plus this leaf's id
                                // and content text.
                                ComplaintImageFragment imageFragment = new ComplaintImageFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("complaint_parent_id", parent_page_id);
                                bundle.putString("order_id", orderId);
                                bundle.putString("entrance", entrance);
                                bundle.putInt("complaint_id", complaintQuestion.id);
                                bundle.putString("complaint_content", complaintQuestion.content);
                                imageFragment.setArguments(bundle);
                                // Replacing the shared container and adding to the back stack lets
                                // the back key return to this level.
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.complaint_fragment_container, imageFragment).addToBackStack(null)
                                        .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left).commit();
                            } else {
                                CustomCommonConfirmDialog customCommonConfirmDialog = new CustomCommonConfirmDialog(getContext());
                                customCommonConfirmDialog.setTitle(getActivity().getString(R.string.complaint_confirm_title));
                                customCommonConfirmDialog.setContent(complaintQuestion.content);
                                customCommonConfirmDialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Submits the leaf id with no text; for a non-zero id
                                        // postQuestion takes the type 1 path.
                                        postQuestion(complaintQuestion.id, null);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                customCommonConfirmDialog.show();


                            }

                        } else {
                            // Each inner node opens a new instance for its children, with its own
                            // id as the next parent id and the order id and entrance passed
                            // unchanged, so depth follows the question tree.
                            ComplaintFragment fragment = new ComplaintFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("complaint_parent_id", complaintQuestion.id);
                            bundle.putString("order_id", orderId);
                            bundle.putString("entrance", entrance);
                            bundle.putString("complaint_list_json", JSON.toJSONString(complaintQuestion.child));
                            fragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.complaint_fragment_container, fragment).addToBackStack(null)
                                    .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left).commit();

                        }
                    }
                }
            });
        }

        return view;
    }

    /**
     * The view binder wires this to the header back button; it only posts ComplaintBack and leaves
     * navigation to that event's subscribers.
     */
    public void onBackClick() {
        EventBus.getDefault().post(new ComplaintBack());
    }


    /**
     * Builds the form for one submission. A zero complaintId marks free text in desc, which is
     * checked, sent as content and flagged type 2; any other id sends empty content and is flagged
     * type 1. Example: id 17 gives complaint_id "17", content "" and type 1; id 0 with text that
     * passes both checks gives complaint_id "0", that text as content and type 2.
     */
    private void postQuestion(int complaintId, String desc) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("terminal", "android");
        params.put("entrance", entrance);
        params.put("parent_complaint_id", parent_page_id + "");
        event = new ComplaintSuccessEvent();

        if (complaintId == 0) {
            // Text rejected by either check shows a tip and returns before any request is sent.
            if (IsChinese.iszhongwen(desc)) {
                showTipsDialog("售后原因输入含有非法字符");
                return;
            }
            if (IsChinese.containsEmoji(desc)) {
                showTipsDialog("不支持输入表情符号");
                return;
            }
            event.type = 2;
            if (desc == null) {
                params.put("content", "");
            } else {
                params.put("content", desc);
            }
        } else {
            params.put("content", "");
            event.type = 1;
        }
        params.put("complaint_id", complaintId + "");
        // onSucess matches tag 42 to recognise this response.
        httpPost(42, Constants.SUBMIT_COMPLAINTS, params);
    }

    /**
     * Submits the id and text carried by a ComplaintCommit posted on the bus; greenrobot EventBus
     * invokes onEventMainThread on the main thread.
     */
    public void onEventMainThread(ComplaintCommit commit) {
        postQuestion(commit.id, commit.data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSucess(int tag, String json, boolean is_public) {
        super.onSucess(tag, json, is_public);
        // Responses with any other tag get only the base class handling.
        if (tag == 42) {
            JSONObject jsonObject = JSON.parseObject(json);
            // Type 1 continues to the supplemental screen, keyed by the order_complaint_id in the
            // response. Type 2 shows the response's text field as a tip.
            if (event.type == 1) {
                ComplaintSupplementalFragment complaintSupplementalFragment = new ComplaintSupplementalFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("order_complaint_id", jsonObject.getIntValue("order_complaint_id"));
                complaintSupplementalFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.complaint_fragment_container, complaintSupplementalFragment).addToBackStack(null)
                        .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left).commit();

                // Posted right after the transaction is committed, carrying type 1.
                EventBus.getDefault().post(event);
            } else {
                showTipsDialog(jsonObject.getString("text"));
                // The post waits 2000 ms so the tip stays visible; it runs on the Timer's thread
                // and reads the event field only when it fires.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(event);
                    }
                }, 2000);
            }

        }
    }

    @Override
    public void onError(int tag, String json, int errno) {
        // Adds nothing to the base handling, and the event field keeps the value from the failed
        // submission.
        super.onError(tag, json, errno);
    }
}
