/*
 * Shows a reason text in a one-button dialog. The string constructor stores the reason, and
 * onCreate writes it into the chajia_reason view and makes the button call cancel(). The other
 * constructors leave reason null, so onCreate passes null to the text view.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calderex.activity.R;

public class DeliverCommonDialog extends Dialog {
    private TextView textView;
    private String reason;
    /**
     * Holds the button whose click cancels the dialog; the reason itself goes into textView.
     */
    private TextView reasonText;

    public DeliverCommonDialog(Context context, String reason) {
        // Fixed theme; the reason can only be supplied here, since there is no setter.
        super(context, R.style.deliverOrderProcelDialog);
        this.reason = reason;
    }

    public DeliverCommonDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    protected DeliverCommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deliver_common_dialog);
        textView = (TextView) findViewById(R.id.chajia_reason);
        reasonText = (TextView) findViewById(R.id.insurance_text_cancel_btn);
        textView.setText(reason);
        reasonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel also fires any OnCancelListener set on the dialog before dismissing it.
                cancel();

            }
        });
    }


}
