/*
 * Collects a card number and password, checks them and posts them to the server. A success reply
 * shows a tip, then after a delay posts an event on EventBus and closes the screen. A failure
 * reply shows the server's message. The request number 68 ties httpPost to the matching branches
 * of onSucess and onError.
 */
package com.calderex.pay.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.event.DefaultEvent;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.utils.Constants;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class BindEntitycardActivity extends BaseNetActivity
{

    /**
     * These fields are package-visible so the view binder can assign them during ButterKnife.bind.
     */
    ImageView activity_bingcard_back_btn;
    Button bindcard_bind_btn;
    EditText activity_bindcard_card;
    EditText activity_bindcard_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_entitycard);
        setColor(this, "#00a0e9");
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
    }

    public void finishBind()
    {
        finish();
    }

    public void bindEntityCard()
    {
        // Both inputs are trimmed first, so a card entered as " 1234 " is sent as "1234", and a
        // value made only of spaces counts as empty.
        String card = activity_bindcard_card.getText().toString().trim();
        String psd = activity_bindcard_pass.getText().toString().trim();
        // The checks stop at the first failure: an empty card number shows its tip, and the
        // password is not checked.
        if (TextUtils.isEmpty(card))
        {
            showTipsDialog("请输入卡号");
            return;
        }
        if (TextUtils.isEmpty(psd))
        {
            showTipsDialog("请输入密码");
            return;
        }
        if (isHasNet())
            bindEntityCardHttp(card, psd);
        else
            showTipsDialog("网络异常,稍后重试");
    }

    public void bindEntityCardHttp(String card, String pas)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("sn_code", card);
        map.put("sn_password", pas);
        httpPost(68, Constants.GET_BIND_ENTITY_CARD, map);
    }

    /**
     * 根据请求成功得到的数据进行具体操作<br/>
     * 注意，此处没有对数据进行做是否为空判断<br/>
     */
    @Override
    public void onSucess(int function, String result, boolean isCache)
    {
        super.onSucess(function, result, isCache);
        switch (function)
        {
            case 68:
                showTipsDialog("绑定成功");
                // The Runnable runs 2100 ms later, so the success tip stays on screen that long
                // before RechargeIcardEvent is posted and the activity finishes.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        EventBus.getDefault().post(new RechargeIcardEvent());
                        finish();
                    }
                }, 2100);

                break;
        }
    }


    /**
     * Returns false and does nothing else; the base class decides what that value means for the
     * back key.
     */
    @Override
    public boolean onBackKeyDown()
    {
        return false;
    }

    /**
     * 根据请求失败的结果进行具体操作<br/>
     * 注意，此处没有对请求的错误结果信息进行做是否为空判断<br/>
     */
    @Override
    public void onError(int function, String content, int errorNo)
    {
        super.onError(function, content, errorNo);
        switch (function)
        {
            case 68:
                showTipsDialog("绑定失败:" + content);
                break;
        }


    }

    public void onEvent(DefaultEvent event)
    {

    }
}
