/*
 * Shows a screen after an order that offers to invite friends, with its image, button label and
 * destination taken from a recommend-info request. onCreate binds the views, may replace the wait
 * text, then sends a GET with request code 101. onSucess fills the views and may store an in-app
 * destination. toInviteFriends opens that destination if one was parsed, otherwise the recommend
 * screen, and closes this activity in both cases.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.calderex.activity.R;
import com.calderex.main.model.InAppUrlBean;
import com.calderex.net.BaseNetActivity;
import com.calderex.user.activity.RecommendActivity;
import com.calderex.utils.Constants;
import com.calderex.utils.GetClassUtil;
import com.calderex.utils.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 交易成功 邀请好友
 */
public class TradingInviteActivity extends BaseNetActivity{

    ImageView iv_invite_bg;
    TextView  tv_invite_btn;
    TextView  tv_trading_wait;


    private boolean isGoHomeWash=false;
    /**
     * Stays null until a response with url_type "in_app" is parsed, so a tap that comes before the
     * response opens RecommendActivity.
     */
    private InAppUrlBean inAppUrlBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_invite);
        setColor(this,"#00a0e9");
        isGoHomeWash=getIntent().getBooleanExtra("isGoHomeWash",false);
        // Binding has to run before tv_trading_wait is used on the next lines, or that field would
        // still be null.
        ButterKnife.bind(this);
        if(isGoHomeWash){
            tv_trading_wait.setText("师傅将在预约时间内上门");
        }
        getRecommendInfo();
    }
    public void finishInviteTrading(){
        finish();
    }
    public void toInviteFriends(){
        if(inAppUrlBean!=null){
            Intent intent=new Intent(TradingInviteActivity.this, GetClassUtil.getToClsss(inAppUrlBean));
            startActivity(intent);
        }else{
            Intent intent=new Intent(TradingInviteActivity.this, RecommendActivity.class);
            startActivity(intent);
        }

        finish();
    }
    public void getRecommendInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        httpGet(101, Constants.GET_RECOMMEND_INFO, params);
    }
    @Override
    public void onSucess(int i, String s, boolean isCache) {
        super.onSucess(i, s, isCache);
        try {
            if(i==101){
                // Expects an "order" entry whose value is itself JSON text, so it is parsed a
                // second time. Any parse error is caught below and printed, and the layout keeps
                // its defaults.
                JSONObject jsondata = new JSONObject(s);
                JSONObject json = new JSONObject(jsondata.getString("order"));
                String imgUrl = JsonUtil.getString(json, "img");
                String button_text = JsonUtil.getString(json, "button_text");
                String url_type = JsonUtil.getString(json, "url_type");
                String url = JsonUtil.getString(json, "url");
                // Each value is applied only when JsonUtil returns non-null, so a null leaves that
                // part of the layout unchanged.
                if (button_text != null){
                    tv_invite_btn.setText(button_text);
                }
                if (imgUrl != null){
                    Glide.with(TradingInviteActivity.this).load(imgUrl).into(iv_invite_bg);
                }
                // The url text is parsed into an InAppUrlBean, which GetClassUtil later turns into
                // the activity class to open.
                if (url_type!=null&& url_type.equals("in_app")){
                    inAppUrlBean= JSONArray.parseObject(url,InAppUrlBean.class);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onBackKeyDown() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Detaches the drawable's callback and clears the image and the background after
            // destruction. Any failure here is only printed.
            Drawable backgroundDrawable = iv_invite_bg.getDrawable();
            if (backgroundDrawable != null) {
                backgroundDrawable.setCallback(null);
            }
            iv_invite_bg.setImageDrawable(null);
            iv_invite_bg.setBackgroundDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
