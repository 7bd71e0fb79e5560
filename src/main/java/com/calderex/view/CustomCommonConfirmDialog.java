/*
 * Confirmation dialog with a title, a message and negative and positive buttons. Title and content
 * are kept in fields and copied into the views once, in onCreate, so setTitle and setContent only
 * take effect when called before the first show. Each button cancels the dialog and then notifies
 * the optional DialogConfirmListener.
 */
package com.calderex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calderex.R;

public class CustomCommonConfirmDialog extends Dialog implements View.OnClickListener{
    private TextView  titleView;
    private TextView contentView;
    private DialogConfirmListener listener;
    private String title;
    private String content;
    public CustomCommonConfirmDialog(Context context) {
        super(context, R.style.custom_loading_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_status_confirm);
        // Touching outside also cancels, but reaches neither listener callback.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.btn_negative_dia_s_confirm).setOnClickListener(this);
        findViewById(R.id.btn_positive_dia_s_confirm).setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.tv_title_s_confirm);
        contentView = (TextView)findViewById(R.id.tv_content_s_confirm);

        // A null or empty title falls back to the built-in default text, and the content check
        // below does the same with its own default.
        if(null != title && !title.equalsIgnoreCase("")){
            titleView.setText(title);
        }else{
            titleView.setText("提示");
        }
        if(null != content && !content.equalsIgnoreCase("")){
            contentView.setText(content);
        }else{
            contentView.setText("衣服被洗坏");
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_negative_dia_s_confirm){
            // The dialog is cancelled before the callback runs; with no listener set, nothing is
            // notified.
            this.cancel();
            if(null != listener){
                listener.onCancel();
            }
        }else if(v.getId() == R.id.btn_positive_dia_s_confirm){
            this.cancel();
            if(null != listener){
                listener.onConfirm();

            }
        }
    }
    public void setListener(DialogConfirmListener listener){
        this.listener = listener;
    }
    public interface DialogConfirmListener{
        void onCancel();
        void onConfirm();
    }

    public void setContent(String content){
        this.content = content;
    }
    public void setTitle(String title){
        this.title = title;
    }
}
