/*
 * Shows a title, message and email in a confirm/cancel dialog, using the values stored by the
 * setters when onCreate builds the views. Each button cancels the dialog and then calls the
 * listener, if one is set. Title, content and email therefore take effect only when set before the
 * first show, while setConfirmText needs the views to exist.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calderex.activity.R;

public class InvoiceDialog extends Dialog implements View.OnClickListener {

    boolean isShowTitle = true;
    private CustomCommonConfirmDialog.DialogConfirmListener listener;
    private String title;
    private String content;
    private String email;
    private TextView contentView;
    private TextView titleView;
    private TextView emailTextview;
    private TextView confirm;

    public InvoiceDialog(Context context, int theme) {
        super(context, theme);
    }

    public InvoiceDialog(Context context) {
        super(context, R.style.emaildialog_small_style);
    }

    protected InvoiceDialog(Context context, boolean cancelable,
                            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invoice);
        setCanceledOnTouchOutside(true);
        confirm = (TextView) findViewById(R.id.dialog_confirm);
        emailTextview = ((TextView) findViewById(R.id.dialog_email));
        findViewById(R.id.dialog_cancle).setOnClickListener(this);
        confirm.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.dialog_title);
        contentView = (TextView) findViewById(R.id.dialog_content);
        // A null or empty title falls back to a default; hideTitle can still remove it.
        if (title != null && !title.equalsIgnoreCase("")) {
            titleView.setText(title);
        } else {
            titleView.setText("提示");
        }
        if (!isShowTitle) {
            titleView.setVisibility(View.GONE);
        }
        // The message uses the same fallback when it is null or empty.
        if (content != null && !content.equalsIgnoreCase("")) {
            contentView.setText(content);
        } else {
            contentView.setText("衣服被洗坏");
        }
        // A null email leaves the view as it was inflated.
        if (email != null) {
            emailTextview.setText(email);

        }

    }

    /**
     * Works before or after onCreate: onCreate reads the flag, and a view that already exists is
     * hidden at once.
     */
    public void hideTitle() {
        this.isShowTitle = false;
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_cancle) {
            cancel();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v.getId() == R.id.dialog_confirm) {
            cancel();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    public void setListener(CustomCommonConfirmDialog.DialogConfirmListener listener) {
        this.listener = listener;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) for String arguments and only stores the text, so
     * the window title does not change.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Call only after the dialog is shown, since confirm is assigned in onCreate.
     */
    public void setConfirmText(String title) {
        confirm.setText(title);
    }


    public interface DialogConfirmListener {
        void onConfirm();

        void onCancel();

    }


}
