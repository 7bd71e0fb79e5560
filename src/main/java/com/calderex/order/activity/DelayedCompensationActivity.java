/*
 * Shows a notice of compensation for a delayed order. The amount extra appears on its own and
 * inside a coloured apology sentence. The view-now button opens CouponActivity in its check mode
 * and closes this screen.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.enums.UseConponType;
import com.calderex.net.BaseNetAutoSizeActivity;
import com.calderex.pay.activity.CouponActivity;

public class DelayedCompensationActivity extends BaseNetAutoSizeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delayed_compensation);
        // The same amount string fills tv_amount and the middle of the message.
        final String amount=getIntent().getStringExtra("amount");
        findViewById(R.id.tv_btn_view_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DelayedCompensationActivity.this, CouponActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("TYPE", UseConponType.CHECK);
                intent.putExtras(bundle);
                startActivity(intent);
                // Closing here keeps this notice out of the back stack once the coupons are shown.
                finish();
            }
        });
        ((TextView)findViewById(R.id.tv_amount)).setText(amount);
        TextView tv_contents=(TextView)findViewById(R.id.tv_content);
        SpannableStringBuilder builder=new SpannableStringBuilder("");
        String content="尊敬的用户，十分抱歉因清洗旺季订单延迟，我们正快马加鞭处理，特给您补券";
        // Each setSpan runs on the builder returned by append, so builder.length() is already the
        // end of the piece just added.
        builder.append(content).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_2e302f)), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // This span covers only the amount, e.g. an amount of "20" colours the last two
        // characters.
        builder.append(amount).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_2e302f)), builder.length()-amount.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        content="元至e袋洗账户以表歉意，客服专员已介入跟进订单。";
        builder.append(content).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_2e302f)), builder.length()-16, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_contents.setText(builder);
    }
}
