/*
 * Shows a membership dialog in one of two modes chosen by setText. For a member it shows the
 * estimated monthly saving and the expiry date and simply closes. For a non-member it promotes
 * opening a membership and starts VipOpenActivity. setText must run before the first show, since
 * onCreate reads the stored values only once, when it builds the views.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.user.activity.VipOpenActivity;

public class VipSuccessDialog extends Dialog implements View.OnClickListener {
    private TextView discount;
    private TextView time;
    private TextView title1;
    private TextView title2;
    private Button button;
    private ImageView close;
    private String discountStr;
    private String timeStr;
    private boolean isVip;
    private Context context;

    public VipSuccessDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_success_dialog);
        // Field names do not match the view ids: discount is title2, time is title5, title1 is
        // title3 and title2 is title4.
        discount = (TextView) findViewById(R.id.title2);
        time = (TextView) findViewById(R.id.title5);
        title1 = (TextView) findViewById(R.id.title3);
        title2 = (TextView) findViewById(R.id.title4);
        button = (Button) findViewById(R.id.button);
        close = (ImageView) findViewById(R.id.close);
        // Set in both modes; string concatenation turns a null discountStr into the text "null".
        discount.setText("预估每月洗护可省" + discountStr + "元");
        if (isVip) {
            button.setText("我知道了");
            if (timeStr != null) {
                time.setText("有效期至" + timeStr);
            } else {
                time.setText("");
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            // For non-members, title3 is blanked and title4 carries the promotion text.
            title1.setText("");
            title2.setText("开通欢洗会员可享5小时快洗服务");
            button.setText("去开通");
            time.setText("");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open while VipOpenActivity starts, with the extra "from"
                    // set to "quick_page".
                    Intent intent = new Intent(context, VipOpenActivity.class);
                    intent.putExtra("from", "quick_page");
                    context.startActivity(intent);
                }
            });

        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only stores the values; after onCreate has run, calling this again does not refresh the
     * views.
     */
    public void setText(boolean isVip, String timeStr, String discountStr) {
        this.isVip = isVip;
        this.discountStr = discountStr;
        this.timeStr = timeStr;
    }

    @Override
    public void show() {
        // Touching outside never dismisses it, and this is reapplied on each show.
        this.setCanceledOnTouchOutside(false);
        super.show();
    }
}
