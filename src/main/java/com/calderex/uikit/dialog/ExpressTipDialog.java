/*
 * Shows a tip text in a dialog with a continue button and two cancel views, all bound through
 * ButterKnife in onCreate. Continuing cancels the dialog and then passes the stored type to the
 * listener.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class ExpressTipDialog extends Dialog {

    private ExpressListener listener;
    private Context context;
    private int type;
    private String text;

    TextView content;
    Button continue_btn;
    public void cancelClick() {
        cancel();
    }
    public void continueBtnClick() {
        cancel();
        if (listener != null) {
            listener.confirm(type);
        }
    }

    public ExpressTipDialog(Context context, int theme, int type, String text, ExpressListener listener) {
        super(context, theme);
        this.listener = listener;
        this.type = type;
        this.text = text;
    }

    /**
     * This constructor leaves text and listener null, so the content shows empty and continue only
     * closes the dialog.
     */
    public ExpressTipDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_express_tip);
        ButterKnife.bind(this);

        setText();
    }

    public void setText(){
        content.setText(text);
    }
    /**
     * Works only after onCreate, since continue_btn is bound there.
     */
    public void setBtnText(String text){
        continue_btn.setText(text);
    }

}
