/*
 * Lets the user bind a member card by entering its number and password. bindEntityCard checks the
 * two trimmed inputs and the network, then bindEntityCardHttp posts them as sn_code and
 * sn_password. If the reply's ret flag is true, it shows a success tip, then 2100 ms later posts a
 * RechargeIcardEvent and finishes; otherwise it shows the server's error text. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.calderex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.R;
import com.calderex.eventbus.DefaultEvent;
import com.calderex.eventbus.RechargeIcardEvent;
import com.calderex.modle.HttpCommonBean;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.apache.http.Header;

public class BindEntitycardActivity extends BaseActivity{
    @Bind(R.id.activity_bingcard_back_btn)
    ImageView activity_bingcard_back_btn;
    @Bind(R.id.activity_bindcard_card)
    EditText activity_bindcard_card;
    @Bind(R.id.activity_bindcard_pass)
    EditText activity_bindcard_pass;
    @Bind(R.id.bindcard_bind_btn)
    Button bindcard_bind_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_entity_card);
        initActivity(this);
        ButterKnife.bind(this);
        // EventBus 2 registration needs a public onEvent method on this class, and
        // onEvent(DefaultEvent) provides it.
        EventBus.getDefault().register(this);
    }
    @OnClick(R.id.activity_bingcard_back_btn)
    public void finishBind(){
        finish();
    }

    @OnClick(R.id.bindcard_bind_btn)
    public void bindEntityCard(){
        String mCard =  activity_bindcard_card. getText().toString().trim();
        String  mPass = activity_bindcard_pass.getText().toString().trim();
        // The card is checked first, so when both fields are empty only the card prompt shows.
        if(TextUtils.isEmpty(mCard)){
            showTipsDialog("请输入卡号");
        }else if(TextUtils.isEmpty(mPass)){
            showTipsDialog("请输入密码");
        }else{
            if(isHasNet()){
                bindEntityCardHttp(mCard,mPass);
            }else{
                showTipsDialog("网络异常,稍后重试");
            }
        }
    }

    public void bindEntityCardHttp(String mCard,String  mPass){
        HashMap<String,String> mParams = new HashMap<>();
        mParams.put("sn_code",mCard);
        mParams.put("sn_password",mPass);
        httpPost("https://api.service.example/client/v1/bind_member_card?",mParams,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String bindString = new String(responseBody);
                try{
                        // A body that fails to parse throws, is caught below, and shows no tip.
                        HttpCommonBean httpCommonBean = JSON.parseObject(bindString,HttpCommonBean.class);
                        if(httpCommonBean.isRet()){
                            showTipsDialog("绑定成功");
                            // The Handler uses the current thread's Looper; the 2100 ms delay
                            // keeps the success tip on screen before the event is posted and the
                            // screen closes.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The event is posted before finish(), while the activity is
                                    // still registered.
                                    EventBus.getDefault().post(new RechargeIcardEvent());
                                    finish();
                                }
                            },2100);
                        }else{
                            // The tip appends the server's error text to the failure prefix.
                            showTipsDialog("绑定失败:"+httpCommonBean.getError());
                        }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // A failed request shows a generic failure tip with no details.
                    showTipsDialog("绑定失败");
            }
        });
    }

    /**
     * Returning false sends Back to BaseActivity's fallback and on to FragmentActivity's default
     * handling.
     */
    @Override
    protected boolean onBackKeyDown() {
        return false;
    }

    public void onEvent(DefaultEvent event){ }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it EventBus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
