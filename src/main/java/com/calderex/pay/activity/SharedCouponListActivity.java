/*
 * Shows the coupons the user has already shared. On create it requests the list or sends the user
 * to log in, and a later login event either requests the list or closes the screen. A successful
 * type 145 response is parsed into coupons, each is set to coupon type 0, and the coupons go into
 * a fresh adapter. An empty or null list shows the empty-state image and tip instead.
 */
package com.calderex.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.adapter.coupon.CouponRecyclerAdapter;
import com.calderex.pay.model.CouponBeanInfo;
import com.calderex.uikit.dialog.CouponExchangeDialog;
import com.calderex.user.event.LoginEvent;
import com.calderex.utils.Constants;

import java.util.HashMap;
import java.util.List;

/**
 * 已经分享的优惠券
 */
public class SharedCouponListActivity extends BaseNetActivity{

    RecyclerView couponList;
    ImageView no_coupon_img;
    TextView no_coupon_tips;
    TextView activity_coupon_title_text;
   private CouponExchangeDialog exchange_dialog;
   private  boolean isFromPush;

    private boolean mType=false;
    private String mCard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_coupons);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        isFromPush=false;
        mType=false;
        activity_coupon_title_text.setText("已经分享的优惠券");
        // Without a login no request is sent here; the list is fetched from onEventMainThread once
        // a login event arrives.
        if(isLogin()){
            getCouponList();
        }else{
            jumpLogin();
        }
    }


    public void getCouponList(){
        HashMap<String,String> params=new HashMap<String,String>();
        // The map is new and empty, so the request carries no query parameters.
        params.clear();
        httpGet(145, Constants.GET_SHARE_COUPONS, params);
    }

    public void toFinishCouponSelf()
    {
        finish();
    }

    @Override
    public boolean onBackKeyDown(){
        // Finishing and returning true reports the back key as handled.
        finish();
        return true;
    }


    @Override
    public void onSucess(int requestType,String jsonObjectString,boolean isFromCache){
        super.onSucess(requestType,jsonObjectString,isFromCache);
        switch (requestType){
            case 145:
                try{
                    List<CouponBeanInfo> list=JSON.parseArray(jsonObjectString, CouponBeanInfo.class);
                    // A null result falls through to the empty state just like an empty one.
                    if(list!=null&&list.size()>0){
                        for(int index=0;index<list.size();index++){
                            list.get(index).setCoupon_type(0);
                        }
                        // A new adapter and layout manager are set on every successful response,
                        // so a reload replaces the whole list instead of adding to it.
                        CouponRecyclerAdapter adapter=new CouponRecyclerAdapter(list,mType,this);
                        LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
                        couponList.setLayoutManager(layoutManager);

                        couponList.setItemAnimator(new DefaultItemAnimator());
                        couponList.setAdapter(adapter);
                        no_coupon_tips.setVisibility(View.GONE);
                        no_coupon_img.setVisibility(View.GONE);
                    }else{
                        no_coupon_tips.setVisibility(View.VISIBLE);
                        no_coupon_img.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    // A parse error is only printed; the list and empty-state views keep whatever
                    // state they had before.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    public void onEventMainThread(LoginEvent event) {
        // A successful login reloads the list; any other login event closes the screen through the
        // same path as the back key.
        if (event.isLogin){
           getCouponList();
        } else {
               onBackKeyDown();
        }
    }

}
