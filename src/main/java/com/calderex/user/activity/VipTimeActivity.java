/*
 * Shows a VIP membership purchase screen with up to two price options read from a JSON list in the
 * launching intent, and hands the chosen option to the payment screen. onCreate reads the intent
 * extras and, when the user is logged in, fills the option panels through init. Otherwise it
 * starts login, and a later login event either runs init or closes the screen. Tapping a panel
 * sets index, which open reads to build the payment intent. Purchase events close the screen.
 */
package com.calderex.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.activity.RechargePayActivity;
import com.calderex.pay.event.PayPageBuyVipEvent;
import com.calderex.pay.event.QuickPageBuyEvent;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.pay.utils.ColorSizeSpan;
import com.calderex.user.event.CouponBuyEvent;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.model.MonthVipPrice;
import com.calderex.web.JsBrigeWebviewActivity;

import java.util.ArrayList;
import java.util.List;

public class VipTimeActivity extends BaseNetActivity {
    LinearLayout mon_6_ll;
    LinearLayout mon_12_ll;
    TextView mon_12_ll_text;
    TextView mon_6_ll_text;
    TextView title;
    TextView title_des;
    TextView mon_12_ll_text_new_price;
    TextView mon_6_ll_text_new_price;
    TextView mon_12_ll_text_old_price;
    TextView mon_6_ll_text_old_price;
    TextView open_vip_button;
    TextView rule_content_bottom;
    private String mobile,ex,from,agree_url,rule_url;
    /**
     * Stays empty when the intent carries no option list. The click handlers check its size before
     * indexing.
     */
    private List<MonthVipPrice> list= new ArrayList<MonthVipPrice>();
    /**
     * Selected option, 0 or 1. It starts at 0 to match the button label that onCreate sets from
     * the first entry.
     */
    private int index=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_time);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        // The key must match the sender's key exactly. When the extra is absent, list stays empty
        // and the button keeps its layout text.
        if(this.getIntent().getStringExtra("actvities")!=null) {
            list = JSON.parseArray(this.getIntent().getStringExtra("actvities"), MonthVipPrice.class);
            open_vip_button.setText(list.get(0).getNew_price()+"立即开通");
        }
        mobile=this.getIntent().getStringExtra("mobile");
        ex=this.getIntent().getStringExtra("ex");
        from=this.getIntent().getStringExtra("from");
        agree_url=this.getIntent().getStringExtra("agree_url");
        rule_url=this.getIntent().getStringExtra("rule_url");
        Log.v("url",agree_url+rule_url);
        // The header shows the user's mobile number and expiry only when a number was passed.
        if(mobile!=null){
            title.setText(mobile);
            title_des.setText("有效期至"+ex);
        }
        //判断是否登录
        if (isLogin()) {
            init();
        }else{
            jumpLogin();
        }
    }

    /**
     * Only entries 0 and 1 are displayed, and any further entries are ignored. With an empty list
     * the panels keep their layout text, but the agreement line is still built.
     */
    public void init(){
        for(int i=0;i<list.size();i++){
            MonthVipPrice vip= list.get(i);
            if(i==0){
                mon_6_ll_text.setText(vip.getMonths()+"个月欢洗会员");
                SpannableString ss=new SpannableString("¥"+vip.getNew_price());
                // The span covers character range 0 to 1, which is the ¥ sign alone, so only the
                // currency symbol is styled.
                ss.setSpan(new ColorSizeSpan(Color.parseColor("#FF5B34"),15,true),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mon_6_ll_text_new_price.setText(ss);
                mon_6_ll_text_old_price.setText("¥" + vip.getOrigin_price());
                // The original price is drawn struck through, beside the new price.
                mon_6_ll_text_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else if(i==1){
                mon_12_ll_text.setText(vip.getMonths()+"个月欢洗会员");
                SpannableString ss=new SpannableString("¥"+vip.getNew_price());
                ss.setSpan(new ColorSizeSpan(Color.parseColor("#FF5B34"),15,true),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mon_12_ll_text_new_price.setText(ss);
                mon_12_ll_text_old_price.setText("¥" + vip.getOrigin_price());
                mon_12_ll_text_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        SpannableString ss=new SpannableString("开通即视为同意"+"《e袋洗欢洗会员协议》");
        // The prefix is 7 characters and the bracketed title is 11, making 18 in total. The span
        // therefore runs from 7 to 18, covering exactly the title.
        ss.setSpan(new ColorSizeSpan(Color.parseColor("#00a0e9"),12,true),ss.length()-11,ss.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
        // transparent highlight hides the press highlight.
        rule_content_bottom.setMovementMethod(LinkMovementMethod.getInstance());
        rule_content_bottom.setHighlightColor(getResources().getColor(android.R.color.transparent));
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(VipTimeActivity.this, JsBrigeWebviewActivity.class);
                intent.putExtra("title", "e袋洗欢洗会员协议");
                intent.putExtra("url", agree_url);
                VipTimeActivity.this.startActivity(intent);
            }
        }, ss.length()-11, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rule_content_bottom.setText(ss);
    }

    public void back(){
        this.finish();
    }
    public void rule(){
        Intent intent = new Intent(VipTimeActivity.this, JsBrigeWebviewActivity.class);
        intent.putExtra("title", "e袋洗欢洗会员规则");
        intent.putExtra("url", rule_url);
        this.startActivity(intent);
    }
    /**
     * Highlights the first panel, greys the second, and relabels the button with the first price.
     * The empty check keeps list.get(0) from throwing.
     */
    public void clickMon6(){
        if(list.isEmpty()){
            return;
        }
        index=0;
        mon_6_ll.setBackground(getResources().getDrawable(R.drawable.border_blue));
        mon_12_ll.setBackground(getResources().getDrawable(R.drawable.border_gray));
        mon_6_ll_text.setBackgroundColor(getResources().getColor(R.color.common_color));
        mon_12_ll_text.setBackground(getResources().getDrawable(R.drawable.border_buttom));
        mon_6_ll_text.setTextColor(getResources().getColor(R.color.white));
        mon_12_ll_text.setTextColor(Color.parseColor("#666666"));
        open_vip_button.setText(list.get(0).getNew_price()+"立即开通");
    }
    public void clickMon12(){
        // A second entry is required, so with a single option, tapping the second panel does
        // nothing.
        if(list.size()<2){
            return;
        }
        index=1;
        mon_12_ll.setBackground(getResources().getDrawable(R.drawable.border_blue));
        mon_6_ll.setBackground(getResources().getDrawable(R.drawable.border_gray));
        mon_12_ll_text.setBackgroundColor(getResources().getColor(R.color.common_color));
        mon_6_ll_text.setBackground(getResources().getDrawable(R.drawable.border_buttom));
        mon_12_ll_text.setTextColor(getResources().getColor(R.color.white));
        mon_6_ll_text.setTextColor(Color.parseColor("#666666"));
        open_vip_button.setText(list.get(1).getNew_price()+"立即开通");
    }
    /**
     * Builds the payment intent from the entry at index. Both business_id and activity_id carry
     * that entry's getId, and from forwards the caller's extra.
     */
    public void open(){
        if(list.isEmpty()){
            return;
        }
        // 支付
        Intent intent = new Intent(VipTimeActivity.this, RechargePayActivity.class);
        intent.putExtra("business_id", list.get(index).getId()); // 业务ID
        intent.putExtra("activity_id", list.get(index).getId());// 活动id
        intent.putExtra("price",list.get(index).getNew_price()); // 购买的金额
        intent.putExtra("type","evip_privilege");
        intent.putExtra("from",from);
        startActivity(intent);
    }

    /**
     * When login is cancelled the screen closes. When login succeeds, init fills the panels that
     * onCreate skipped.
     */
    public void onEventMainThread(LoginEvent event) {
        if (!event.isLogin) {
            finish();
        } else {
            init();
        }
    }
    /**
     * Each of the purchase events below simply closes this screen.
     */
    public void onEventMainThread(RechargeIcardEvent event) {
        finish();
    }
    public void onEventMainThread(PayPageBuyVipEvent event) {
        finish();
    }
    public void onEventMainThread(QuickPageBuyEvent event) {
        finish();
    }
    public void onEventMainThread(CouponBuyEvent event) {
        finish();
    }

}
