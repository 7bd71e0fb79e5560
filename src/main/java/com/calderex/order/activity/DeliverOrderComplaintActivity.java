/*
 * Hosts the complaint flow for an order. onCreate requests the list of complaint questions (code
 * 110). On success it adds a DeliverOrderComplainFragment to the container, passing the raw JSON,
 * isFirst and orderSn as arguments. Back-key handling and the EventBus event handlers share two
 * flags, isNeedStack and isimageFrag, which decide whether back pops a fragment, tells the image
 * fragment to go back, or closes the screen. If the request fails, it shows a tip and closes two
 * seconds later.
 */
package com.calderex.order.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.event.ComplaintBack;
import com.calderex.order.event.ComplaintImageBack;
import com.calderex.order.event.ComplaintSuccessEvent;
import com.calderex.order.fragment.DeliverOrderComplainFragment;
import com.calderex.order.model.ComplaintQuestion;
import com.calderex.utils.Constants;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DeliverOrderComplaintActivity extends BaseNetActivity {

    View fragContainer;

    private List<ComplaintQuestion> questions;
    private String order_id;
    /**
     * Cleared by event type 1. While false, back with more than one back stack entry finishes with
     * RESULT_OK instead of popping.
     */
    private boolean isNeedStack = true;
    /**
     * Set by event type 4 and cleared by type 5. While true, back posts ComplaintImageBack instead
     * of popping the stack.
     */
    private boolean isimageFrag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        order_id = getIntent().getStringExtra("orderSn");
        getComplaints();
    }

    public void getComplaints() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        params.put("ordersn", order_id);
        httpPost(110, Constants.GET_DELIVER_ORDER_COMPLAINT_LIST, params, true);
    }

    @Override
    public boolean onBackKeyDown() {
        // The first fragment is itself added to the back stack, so one entry means only the first
        // screen is showing. In that case back closes the activity instead of popping into an
        // empty container.
        if (this.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            if (isNeedStack) {
                if (isimageFrag) {
                    EventBus.getDefault().post(new ComplaintImageBack());
                } else {
                    this.getSupportFragmentManager().popBackStack();
                }

            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            this.finish();
        }
        // Always reports the key as handled.
        return true;
    }

    /**
     * Type 1 finishes without setting a result. Types 4 and 5 only toggle isimageFrag. Type 3, and
     * every type other than 1, 4 and 5, finishes with RESULT_OK.
     */
    public void onEventMainThread(ComplaintSuccessEvent event) {
        if (event.type == 1) {
            Log.v("FINISH", "11");
            isNeedStack = false;
            finish();
        } else if (event.type == 3) {
            setResult(RESULT_OK);
            this.finish();
        } else if (event.type == 4) {
            isimageFrag = true;
        } else if (event.type == 5) {
            isimageFrag = false;
        } else {
            setResult(RESULT_OK);
            this.finish();
        }
    }

    /**
     * Lets a fragment start a back action through the same rules as the hardware back key.
     */
    public void onEventMainThread(ComplaintBack complaintBack) {
        onBackKeyDown();
    }

    @Override
    public void onSucess(int requestCode, String jsonResult, boolean isHideToast) {
        super.onSucess(requestCode, jsonResult, isHideToast);
        switch (requestCode) {
            case 110:
                DeliverOrderComplainFragment ComplaintChooseFrag = new DeliverOrderComplainFragment();
                Bundle bundle = new Bundle();
                bundle.putString("complaint_list_json", jsonResult);
                bundle.putBoolean("isFirst", true);
                bundle.putString("orderSn", getIntent().getStringExtra("orderSn"));
                ComplaintChooseFrag.setArguments(bundle);
                // Adds the first fragment to the back stack; onBackKeyDown relies on this through
                // its entry count.
                getSupportFragmentManager().beginTransaction().add(R.id.complaint_fragment_container, ComplaintChooseFrag).addToBackStack(null).setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left).commit();
                break;
        }
    }

    @Override
    public void onError(int requestCode, String jsonResult, int paramInt2) {
        super.onError(requestCode, jsonResult, paramInt2);
        showTipsDialog("连接出错了，暂时无法获取到售后的问题分类");
        // finish runs on the Timer's background thread 2000 ms after the tip is shown.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                DeliverOrderComplaintActivity.this.finish();
            }
        }, 2000);
    }
}
