/*
 * Shows a compensation notice for an overdue order. onCreate reads the amount and a delivered flag
 * from the launching intent, then builds one styled message in a SpannableStringBuilder: the
 * opening sentence and closing text use one color, and the amount between them is highlighted in
 * another. The close button only finishes the screen.
 */
package com.calderex.order.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.net.BaseNetAutoSizeActivity;

public class DelayedCompensationVipActivity extends BaseNetAutoSizeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delayed_compensation_vip);
        String amount = getIntent().getStringExtra("amount");
        // isEnd defaults to false when the extra is absent, so the still-being-processed wording
        // is chosen.
        boolean isEnd = getIntent().getBooleanExtra("isEnd", false);
        findViewById(R.id.iv_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView view = (TextView) findViewById(R.id.tv_content);
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        if(!isEnd){
            // The span end is read after the append, because Java evaluates the receiver call
            // before the arguments, so the span covers the whole first sentence from index 0.
            builder.append("您的订单正在加急洗护，抱歉超时，欢洗会员超时必赔已生效，\n").setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_2)), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else {
            builder.append("您的订单已送达，抱歉超时，欢洗会员超时必赔已生效，\n").setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_2)), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Subtracting the amount's length from the new end makes the highlight cover exactly the
        // appended amount.
        builder.append(amount).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_e60012)), builder.length() - amount.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("元余额已到账请您查收，\n肯请谅解！").setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_2)), builder.length() - 16, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }
}
