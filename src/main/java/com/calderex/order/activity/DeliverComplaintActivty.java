/*
 * Runs the after-sales complaint form for one order. ButterKnife binding fills the view fields.
 * Each text change updates a colored character counter and caches the text, and submit posts that
 * text with the order number and the stored user id under request code 111. A successful reply is
 * shown in a tip dialog, and two seconds later the screen closes and posts refresh events.
 */
package com.calderex.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.event.PriceComplainFinishEvent;
import com.calderex.order.event.RefreshOrderEvent;
import com.calderex.utils.Constants;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class DeliverComplaintActivty extends BaseNetActivity {

    public ImageView header_back_btn;
    public TextView headerTitle;
    private String submitContent;

    public EditText text;
    public TextView submit;
    public TextView length;
    private String orderSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_complaint);
        // Binding must follow setContentView, because the generated binder looks the views up in
        // the inflated layout and fails if they are absent.
        ButterKnife.bind(this);

        headerTitle.setText("申请售后");
        submit.setEnabled(true);
        orderSn = getIntent().getStringExtra("orderSn");
    }


    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the typed length over a fixed 200 and colors only the digits: for 12
        // characters the text is "12/200" and the span covers indexes 0 to 2.
        String l = String.valueOf(s.length());
        SpannableString spanString = new SpannableString(s.length() + "/200");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#35b6ff"));
        spanString.setSpan(span, 0, l.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        submitContent = s.toString();
        length.setText(spanString);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void back() {
        this.finish();
    }


    public void submit() {
        HashMap<String, String> map = new HashMap<>();

        // submitContent stays null until the user types anything; otherwise every space is
        // stripped, so "a b c" is sent as "abc".
        if (submitContent == null) {
            submitContent = "";
        } else
            submitContent = submitContent.replace(" ", "");

        map.put("content", submitContent);
        map.put("category_id", "6");
        map.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        map.put("Special", "1");
        map.put("ordersn", orderSn);
        httpPost(111, Constants.GET_DELIVER_ORDER_SUBMIT_COMPLAINT, map, true);
    }

    @Override
    public void onSucess(int requestCode, String result, boolean url) {
        super.onSucess(requestCode, result, url);
        if (requestCode == 111) {
            showTipsDialog(result);
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    finish();
                    EventBus.getDefault().post(new RefreshOrderEvent());
                    EventBus.getDefault().post(new PriceComplainFinishEvent());
                }
            };
            // The 2000 ms delay keeps the tip dialog visible before the screen finishes and the
            // refresh events go out.
            timer.schedule(task, 2000);
        }
    }

    class TextEvent {
        boolean isEnable;

        TextEvent(boolean isEnable) {
            this.isEnable = isEnable;
        }
    }
}
