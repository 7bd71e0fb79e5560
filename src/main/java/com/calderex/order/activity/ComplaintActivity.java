/*
 * Shows the after-sales complaint categories for one order as a stack of fragments. onCreate reads
 * order_id and entrance from the intent and requests the category list with request code 20.
 * onSucess passes the raw response, order id and entrance to a root ComplaintFragment that is
 * added to the back stack. ComplaintSuccessEvent handling sets the flags that onBackKeyDown reads,
 * or ends the activity with RESULT_OK, and ComplaintBack replays the back key. A failed request
 * shows a tip and closes the activity after two seconds.
 */
package com.calderex.order.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.event.ComplaintBack;
import com.calderex.order.event.ComplaintImageBack;
import com.calderex.order.event.ComplaintSuccessEvent;
import com.calderex.order.fragment.ComplaintFragment;
import com.calderex.order.model.ComplaintQuestion;
import com.calderex.utils.Constants;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 售后服务
 *
 */
public class ComplaintActivity extends BaseNetActivity {
    View fragContainer;

    private List<ComplaintQuestion> questions;
    /**
     * While true, back pops fragments; a type 1 success event clears it, so back then ends the
     * activity with RESULT_OK instead.
     */
    private boolean isNeedStack = true;
    private String order_id;
    private String entrance;
    /**
     * Set by type 4 and cleared by type 5 events; while set, back is posted as a
     * ComplaintImageBack event instead of popping the stack.
     */
    private boolean isimageFrag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        order_id = getIntent().getStringExtra("order_id");
        entrance = getIntent().getStringExtra("entrance");
        getComplaints();
    }

    public void getComplaints() {
        HashMap<String, String> kv = new HashMap<String, String>();
        // Concatenating with "" sends the text "null" when the intent carried no order_id.
        kv.put("order_id", "" + order_id);
        // Request code 20 is the value onSucess checks before building the root fragment.
        httpGet(20, Constants.GET_COMPLAINTS, kv);
    }

    @Override
    public boolean onBackKeyDown() {
        // The root ComplaintFragment is itself one back-stack entry, so a count above 1 means a
        // child fragment is on top; with only the root left, back finishes without setting a
        // result.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            if (isNeedStack) {
                if (isimageFrag) {
                    EventBus.getDefault().post(new ComplaintImageBack());
                } else {
                    getSupportFragmentManager().popBackStack();
                }
            } else {
                setResult(RESULT_OK);
                finish();
            }

        } else {
            finish();
        }

        // Always reports the back key as handled.
        return true;
    }

    /**
     * Type 1 disables popping, 4 and 5 mark entering and leaving the image fragment, and type 3 or
     * any other unlisted type finishes with RESULT_OK.
     */
    public void onEventMainThread(ComplaintSuccessEvent e) {
        if (e.type == 1)
            isNeedStack = false;
        else if (e.type == 3) {
            setResult(RESULT_OK);
            finish();
        } else if (e.type == 4) {
            isimageFrag = true;
        } else if (e.type == 5) {
            isimageFrag = false;
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onEventMainThread(ComplaintBack e) {
        onBackKeyDown();
    }


    @Override
    public void onSucess(int returnCode, String rs, boolean resultFlag) {
        super.onSucess(returnCode, rs, resultFlag);
        if (returnCode == 20) {
            ComplaintFragment frag = new ComplaintFragment();
            Bundle b = new Bundle();
            // Parent id 0 marks the top level of the category tree, and the fragment gets the
            // unparsed response text.
            b.putInt("complaint_parent_id", 0);
            b.putString("complaint_list_json", rs);
            b.putString("order_id", order_id);
            b.putString("entrance", entrance);
            frag.setArguments(b);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.complaint_fragment_container, frag).addToBackStack(null)
                    .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                    .commit();

        }
    }

    @Override
    public void onError(int returnCode, String msg, int type) {
        super.onError(returnCode, msg, type);
        showTipsDialog("连接出错了，暂时无法获取到售后的问题分类");
        // The Timer thread calls finish after 2000 ms, so the tip stays visible for two seconds
        // first.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        }, 2000L);

    }

}
