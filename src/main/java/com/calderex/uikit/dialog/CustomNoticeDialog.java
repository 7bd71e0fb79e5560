/*
 * Single-button notice that back presses and outside touches can't close. Its button dismisses the
 * dialog and then passes the clicked view to the OnNoticeConfirmListener. The setters store the
 * content and button text, and onCreate applies them, with fixed defaults when they are unset or
 * empty. Setters called after onCreate also update the visible text directly.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calderex.activity.R;

public class CustomNoticeDialog extends Dialog  {


    private OnNoticeConfirmListener confirmListener;
    private String content;
    private TextView contentView;
    private String notice;
    private TextView noticeView;





    public void setConfirmListener(OnNoticeConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public CustomNoticeDialog(Context context) {
        super(context, R.style.customdialog_small_style);
    }

    public CustomNoticeDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CustomNoticeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_notice);
        // Both flags together leave the button as the only way to close the dialog.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        contentView = (TextView) findViewById(R.id.dialog_content);
        // The single button reuses the dialog_cancle id but acts as the confirm action.
        noticeView = (TextView) findViewById(R.id.dialog_cancle);


        if (content != null && !content.equalsIgnoreCase("")) {
            contentView.setText(content);
        } else {
            contentView.setText("提示信息没有定义");
        }
        if (notice != null && !notice.equalsIgnoreCase("")) {
            noticeView.setText(notice);
        } else {
            noticeView.setText("我知道了");
        }

        noticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss, not cancel, so no OnCancelListener fires, and the listener runs after
                // the dialog is dismissed.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm(view);
                }

            }
        });
    }

    /**
     * Works before onCreate through the field and after it through the view; a null or empty value
     * set after onCreate is shown as is, not replaced by the default.
     */
    public void setContent(String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    /**
     * Same two-phase behavior as setContent, for the button text.
     */
    public void setNotice(String notice) {
        this.notice = notice;
        if (noticeView != null) {
            noticeView.setText(notice);
        }
    }

    public interface OnNoticeConfirmListener {
        public void onConfirm(View v);
    }

}
