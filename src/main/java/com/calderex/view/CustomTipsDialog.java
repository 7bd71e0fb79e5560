/*
 * Auto-closing tip dialog: the constructor sets the centred layout, setTipsText writes the
 * message, and onCreate starts a Timer that cancels the dialog once the show time has passed.
 */
package com.calderex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.calderex.R;
import com.calderex.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class CustomTipsDialog extends Dialog {


    /**
     * Delay in milliseconds, 1500 by default. It is read once in onCreate, so setShowTime must be
     * called before the first show.
     */
    long mills = 1500;

    public CustomTipsDialog(Context context) {
        super(context, R.style.tips_dialog);
        setContentView(R.layout.dialog_status_tip);
        if(getWindow() != null) {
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
        LogUtil.d("showtime","oncreat time:"+System.currentTimeMillis());
        LogUtil.d("showtime","oncreat cancle time:"+mills);
        // The task runs on the Timer's thread after mills ms and cancels only if the dialog is
        // still showing, so a dialog already closed is left alone.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtil.d("showtime", "cancle time:" + System.currentTimeMillis());
                if (CustomTipsDialog.this != null && CustomTipsDialog.this.isShowing()) {
                    CustomTipsDialog.this.cancel();
                }
            }
        }, mills);
    }



    public void setTipsText(String tipsMessage) {
        TextView tvMsg = (TextView) findViewById(R.id.tv_msg_d_status_tip);
        if(null != tvMsg) {
            tvMsg.setText(tipsMessage);
        }
    }
}
