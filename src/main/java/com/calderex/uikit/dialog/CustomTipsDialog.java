/*
 * Toast-like tip dialog that closes itself. onCreate starts a Timer that cancels the dialog mills
 * milliseconds later, 1500 by default, if it is still showing. Only the one-argument constructor
 * sets the layout and centers the window, and setTipsText looks up its text view in that layout.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.calderex.activity.R;

import java.util.Timer;
import java.util.TimerTask;

public class CustomTipsDialog extends Dialog {

    /**
     * onCreate reads this once on the first show, so setShowTime must be called before that to
     * take effect.
     */
    long mills = 1500;

    public CustomTipsDialog(Context context, int style) {
        super(context, style);
    }

    public CustomTipsDialog(Context context) {
        super(context, R.style.custom_tips_dialog_style);
        setContentView(R.layout.custom_tips_dialog);
        if (getWindow() != null) {
            getWindow().getAttributes().gravity = Gravity.CENTER;
        }
    }

    public void setShowTime(long mills) {
        this.mills = mills;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timer timer = new Timer();
        // The task runs on the Timer's own background thread, not the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (CustomTipsDialog.this != null && CustomTipsDialog.this.isShowing()) {
                    CustomTipsDialog.this.cancel();
                }
            }
        }, mills);
    }

    /**
     * Does nothing when the text view is absent, as with the two-argument constructor, which sets
     * no layout before onCreate.
     */
    public void setTipsText(String text) {
        TextView textView = (TextView) findViewById(R.id.customd_tips_ialog_text);
        if (textView != null) {
            textView.setText(text);
        }
    }
}
