/*
 * Shows one level of a tree of after-sale complaint reasons and drills further in as the user
 * taps. The list comes from the "complaint_list_json" argument. A tapped item either opens a
 * nested instance of this fragment with the item's child JSON, or, for a leaf or one specific
 * title, opens DeliverImageComplainFragment, each through a back-stack replace in
 * complaint_fragment_container. A ComplaintCommit event on the bus submits a complaint through
 * postQuestion, and after a successful response the stored ComplaintSuccessEvent is posted two
 * seconds later.
 */
package com.calderex.order.fragment;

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
import com.calderex.activity.R;
import com.calderex.net.BaseNetFragment;
import com.calderex.order.adapter.DeliverOrderComplainAdapter;
import com.calderex.order.event.ComplaintBack;
import com.calderex.order.event.ComplaintCommit;
import com.calderex.order.event.ComplaintSuccessEvent;
import com.calderex.order.model.DeliverOrderComplainBean;
import com.calderex.utils.Constants;
import com.calderex.utils.IsChinese;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeliverOrderComplainFragment extends BaseNetFragment {

    @Bind(R.id.deliver_order_complaint_list)
    ListView listView;
    @Bind(R.id.header_title)
    TextView title;

    /**
     * Parsed in onCreate; onCreateView calls size() on it, so the JSON argument must parse to a
     * list.
     */
    private List<DeliverOrderComplainBean> questions;
    private DeliverOrderComplainAdapter adapter;

    private String orderSn;
    /**
     * Set by postQuestion and posted by the timer in onSucess; its type is 2 for a typed remark
     * and 1 otherwise.
     */
    ComplaintSuccessEvent event;

    /**
     * Requires the arguments "orderSn" and "complaint_list_json".
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderSn = getArguments().getString("orderSn");
        // fastjson maps the JSON array to beans; each bean's child field holds the next level's
        // JSON string, which is passed on unchanged when drilling down.
        questions = JSON.parseArray(getArguments().getString("complaint_list_json"), DeliverOrderComplainBean.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deliver_order_complain, null);
        ButterKnife.bind(this, view);
        // Registered with the view, as onDestroyView unregisters: a level shown again from the
        // back stack gets ComplaintCommit too.
        EventBus.getDefault().register(this);
        title.setText("申请售后");
        // With an empty list no adapter or click listener is set, so the list keeps whatever
        // visibility the layout gives it.
        if (questions.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            adapter = new DeliverOrderComplainAdapter(getActivity(), questions);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    DeliverOrderComplainBean bean = (DeliverOrderComplainBean) adapter.getItem(position);
                    DeliverOrderComplainFragment fragment = new DeliverOrderComplainFragment();
                    // This title check runs before the leaf check, so such an item always opens
                    // the image complaint screen with isUploadImage false, even if it has
                    // children.
                    if (bean.getComplain_title() != null && bean.getComplain_title().equals("费用不认可")) {
                        DeliverImageComplainFragment fragment1 = new DeliverImageComplainFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("order_id", orderSn);
                        // Integer.parseInt throws NumberFormatException if the bean's id is not a
                        // decimal integer.
                        bundle1.putInt("complaint_id", Integer.parseInt(bean.getId()));
                        bundle1.putString("complaint_content", bean.getComplain_title());
                        bundle1.putBoolean("isUploadImage", false);
                        fragment1.setArguments(bundle1);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.complaint_fragment_container, fragment1).addToBackStack(null).setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left).commit();
                        return;
                    }
                    // Only a child equal to the literal "[]" counts as a leaf; a null child is not
                    // treated as a leaf and falls through to the drill-down below.
                    if (bean.getChild() != null && bean.getChild().equals("[]")) {
                        DeliverImageComplainFragment fragment1 = new DeliverImageComplainFragment();
                        Bundle bundlea = new Bundle();
                        bundlea.putString("order_id", orderSn);
                        bundlea.putInt("complaint_id", Integer.parseInt(bean.getId()));
                        bundlea.putString("complaint_content", bean.getComplain_title());
                        // Upload is allowed here only when is_upload_img equals 1; any other value
                        // gives false.
                        bundlea.putBoolean("isUploadImage", bean.getIs_upload_img() == 1 ? true : false);
                        fragment1.setArguments(bundlea);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.complaint_fragment_container, fragment1).addToBackStack(null).setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left).commit();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("orderSn", orderSn);
                    bundle.putString("complaint_list_json", bean.getChild());
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.complaint_fragment_container, fragment).addToBackStack(null).setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left).commit();
                }
            });
        }
        return view;
    }

    @OnClick(R.id.header_back_btn)
    public void onBackClick() {
        // Back only posts ComplaintBack on the bus; this fragment does not pop its own back stack.
        EventBus.getDefault().post(new ComplaintBack());
    }

    /**
     * Builds the form for the submit endpoint and posts it with request code 111, which onSucess
     * matches. Type 0 checks the remarks and sends them as content, showing a dialog and returning
     * early if a check fails; any other type sends empty content and pic_list. For example, the
     * ComplaintCommit path passes type 1 with an empty id, so category_id is sent as an empty
     * string.
     */
    private void postQuestion(int type, String remarks, String complaint_id) {
        String url = null;
        // 上传问题和图片
        HashMap<String, String> params = new HashMap<>();
        params.put("terminal", "android");
        // The event is created before validation, so an early return still replaces the previous
        // event.
        event = new ComplaintSuccessEvent();
        if (type == 0) {
            if (IsChinese.iszhongwen(remarks)) {
                showTipsDialog("售后原因输入含有非法字符");
                return;
            }
            if (IsChinese.containsEmoji(remarks)) {
                showTipsDialog("不支持输入表情符号");
                return;
            }
            event.type = 2;
            if (remarks == null) {
                params.put("content", "");
            } else {
                params.put("content", remarks);
            }

        } else {
            params.put("content", "");
            params.put("pic_list", "");
            event.type = 1;
        }
        params.put("category_id", complaint_id);
        // The user id is read through SPUtil under "User_Id" and defaults to an empty string.
        params.put("uid", (String) SPUtil.getData(getContext(), "User_Id", ""));
        params.put("ordersn", orderSn);
        url = Constants.GET_DELIVER_ORDER_SUBMIT_COMPLAINT;
        httpPost(111, url, params);
    }

    /**
     * EventBus calls this on the main thread for each ComplaintCommit posted while this fragment
     * is registered, which is only while its view exists.
     */
    public void onEventMainThread(ComplaintCommit event) {
        postQuestion(1, "", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView. Without it, a hidden back-stack level
        // would keep handling ComplaintCommit, and EventBus would throw on the second register
        // when the view is recreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSucess(int requestCode, String s, boolean isJson) {
        super.onSucess(requestCode, s, isJson);
        // Only the submit request is handled here; the response text is shown as-is in the tips
        // dialog.
        if (requestCode == 111) {
            showTipsDialog(s);
            // The Timer posts ComplaintSuccessEvent after 2000 ms on the Timer's own background
            // thread, so the dialog is on screen first.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(event);
                }
            }, 2000);
        }
    }

    @Override
    public void onError(int requestCode, String s, int errorCode) {
        super.onError(requestCode, s, errorCode);
    }
}
