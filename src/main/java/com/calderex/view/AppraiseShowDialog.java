/*
 * Rating dialog: two faces, two text buttons and a close icon all send taps to one onClick, which
 * reports a like or dislike to the listener set with setYourListener and then cancels. The close
 * icon cancels without any callback. Outside taps are turned off once the dialog is shown.
 */
package com.calderex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderex.R;

public class AppraiseShowDialog extends Dialog implements
        View.OnClickListener {
    Context context;
    private ImageView appraise_cry, appraise_smile, iv_cancle_appraise_show;

    private TextView tv_appraise_no, tv_appraise_ok;

    /**
     * Must be set before the user taps a face or a text button, because those branches call it
     * without a null check.
     */
    private AppraiseDialogButtonListener appraiseDialogButtonListener;

    public AppraiseShowDialog(Context context) {
        super(context);
        this.context = context;
    }

    public AppraiseShowDialog(Context context, int theme) {// 对话框的style属性
        super(context, theme);
        this.context = context;
    }

    public void setYourListener(AppraiseDialogButtonListener appraiseDialogListener) {
        this.appraiseDialogButtonListener = appraiseDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {// 对话框的布局
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise);
        appraise_cry = (ImageView) this.findViewById(R.id.appraise_cry);
        appraise_smile = (ImageView) this.findViewById(R.id.appraise_smile);
        iv_cancle_appraise_show = (ImageView) this.findViewById(R.id.iv_cancle_appraise_show);
        tv_appraise_no = (TextView) this.findViewById(R.id.tv_appraise_no);
        tv_appraise_ok = (TextView) this.findViewById(R.id.tv_appraise_ok);
        appraise_cry.setOnClickListener(this);
        appraise_smile.setOnClickListener(this);
        iv_cancle_appraise_show.setOnClickListener(this);
        tv_appraise_no.setOnClickListener(this);
        tv_appraise_ok.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show(), so once the dialog is visible an outside touch no longer closes
        // it and the icon or buttons must be used.
        this.setCanceledOnTouchOutside(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancle_appraise_show:
                cancel();
                break;
            // The cry face and the no button share this branch and pass false, while the smile
            // face and ok button below pass true. The listener runs before cancel, while the
            // dialog is still showing.
            case R.id.appraise_cry:
            case R.id.tv_appraise_no:
                appraiseDialogButtonListener.setClickSmile(false);
                cancel();
                break;
            case R.id.appraise_smile:
            case R.id.tv_appraise_ok:
                appraiseDialogButtonListener.setClickSmile(true);
                cancel();
                break;

        }
    }

    public interface AppraiseDialogButtonListener {
        void setClickSmile(boolean swipeType);//点不点赞方法回调
    }
}
