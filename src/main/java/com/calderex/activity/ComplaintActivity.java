/*
 * Hosts the complaint flow for one order inside a fragment container. onCreate reads order_id and
 * entrance from the intent, registers on the default EventBus and fetches the complaint
 * categories. On success the first ComplaintFragment, with parent id 0 and the raw category JSON,
 * is added to the back stack; on failure a tip is shown and the activity finishes two seconds
 * later. Back presses pop fragments until only the first one remains. Events from the fragments
 * either stop the popping or finish the activity with RESULT_OK, which
 * ComplaintSelectOrderActivity reads in onActivityResult.
 */
package com.calderex.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.R;
import com.calderex.eventbus.ComplaintBack;
import com.calderex.eventbus.ComplaintSuccessEvent;
import com.calderex.fragment.ComplaintFragment;
import com.calderex.modle.HttpCommonBean;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;

public class ComplaintActivity extends BaseActivity {
    @Bind(R.id.frag_container)
    View fragContainer;
    /**
     * Cleared by a type 1 success event; after that, back finishes the activity with RESULT_OK
     * instead of popping a fragment.
     */
    private boolean isNeedStack=true;
    private String order_id;
    private String entrance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_activity);
        ButterKnife.bind(this);
        initActivity(this);
        EventBus.getDefault().register(this);


        order_id = getIntent().getStringExtra("order_id");
        entrance = getIntent().getStringExtra("entrance");
        getComplaints();
    }

    public void getComplaints(){
        HashMap<String,String> params = new HashMap<>();
        // Concatenating with an empty string sends the text "null" when the extra was absent,
        // rather than a null value.
        params.put("order_id",""+order_id);
        httpGet("https://open.washdemo.example/client/v5/get_complaints?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                HttpCommonBean httpCommonBean = JSON.parseObject(responseBody, HttpCommonBean.class);
                if (httpCommonBean!=null&& httpCommonBean.isRet()){
                    ComplaintFragment fragment = new ComplaintFragment();
                    Bundle bd= new Bundle();
                    bd.putInt("complaint_parent_id",0);
                    bd.putString("complaint_list_json",httpCommonBean.getData());
                    bd.putString("order_id",order_id);
                    bd.putString("entrance",entrance);
                    fragment.setArguments(bd);
                    // The first fragment is also put on the back stack, which is why onBackKeyDown
                    // treats a count of 1 as the root and finishes instead of popping.
                    getSupportFragmentManager().beginTransaction().add(R.id.frag_container,fragment).addToBackStack(null).setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).commit();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showTipsDialog("连接出错了，暂时无法获取到投诉的问题分类");
                // The Timer fires finish after 2000 ms so the error tip stays visible for a moment
                // first.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        finish();
                    }
                },2000);
            }
        });
    }

    @Override
    protected boolean onBackKeyDown() {
        // A count above 1 means a nested fragment is showing. For example, with 2 entries a back
        // press pops back to the first one, unless a type 1 event has set isNeedStack to false, in
        // which case the activity finishes with RESULT_OK.
        if (getSupportFragmentManager().getBackStackEntryCount()>1){
            if (isNeedStack){
                getSupportFragmentManager().popBackStack();
            }else{
                setResult(RESULT_OK);
                ComplaintActivity.this.finish();
            }
        }else{
            finish();
        }
        return true;
    }

    /**
     * Type 1 only disables popping. Type 3 and every other type finish with RESULT_OK, so the last
     * two branches behave the same.
     */
    public void onEventMainThread(ComplaintSuccessEvent event) {
        if (event.type==1){
            isNeedStack=false;
        }else if (event.type==3){
            setResult(RESULT_OK);
            ComplaintActivity.this.finish();
        }else{
            setResult(RESULT_OK);
            ComplaintActivity.this.finish();
        }

    }

    /**
     * Lets a fragment ask for the same handling as the back key.
     */
    public void onEventMainThread(ComplaintBack event){
        onBackKeyDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that the bus keeps no reference to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
