/*
 * A plain Dialog that shows a spinner from the uikit progress layout and style, with an optional
 * message line under it. The constructor inflates the layout and finds the message view, so
 * show(String) can fill that view before the dialog appears. The dialog can be closed with
 * dismiss() or with dismiss(String).
 */
package com.calderex.uikit.progressbar;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calderex.activity.R;

/**
 * A frameless spinner shown while a request or an upload runs; show(String) adds a line of text
 * under it.
 */
public class CustomProgressDialog extends Dialog {

    private TextView mMessage;

    public CustomProgressDialog(Context context) {
        super(context, R.style.uikit_progress_dialog_style);
        setContentView(R.layout.uikit_progress_dialog);
        // A tap outside the spinner does not close it. Other ways to cancel a Dialog, such as the
        // back key, are left at their defaults.
        setCanceledOnTouchOutside(false);
        mMessage = (TextView) findViewById(R.id.progress_dialog_message);
    }

    public void show(String message) {
        // The text is set and the view made visible before show(), so the message is in place the
        // first time the dialog is drawn.
        mMessage.setText(message);
        mMessage.setVisibility(View.VISIBLE);
        show();
    }

    /**
     * Closes the dialog opened with show(message).
     */
    public void dismiss(String message) {
        dismiss();
    }
}
