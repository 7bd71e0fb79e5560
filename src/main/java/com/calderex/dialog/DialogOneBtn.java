/*
 * Shows a single-button message dialog built the same way. Builder setters collect options,
 * build() calls the private constructor, and the constructor applies theme, cancel flags and
 * layout before filling the views. Unlike the two-button dialog, isCancel defaults to false and
 * drives both outside-touch and back-key cancelling. By default, then, the dialog closes only
 * through its button or code.
 */
package com.calderex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calderex.activity.R;

public class DialogOneBtn extends Dialog implements View.OnClickListener {

    private TextView tvButton;

    private TextView tvContent;

    private TextView tvTitle;

    Builder builder;

    public interface onClickListener {

        void onClick(Dialog dialog);
    }

    public static class Builder {

        /**
         * Feeds both setCanceledOnTouchOutside and setCancelable in the constructor.
         */
        private boolean isCancel = false;

        private String btnText, contentText, titleText;

        private int textWidth;

        private int textColor;

        private Context mContext;

        private int mThemeId;//Dialog的style，实现dialog的各种样式

        private com.calderex.dialog.DialogOneBtn.onClickListener listener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setThemeId(int resid) {

            this.mThemeId = resid;

            return this;
        }

        public Builder setCancel(boolean isCancel) {

            this.isCancel = isCancel;

            return this;
        }

        public Builder setBtnText(String text) {

            this.btnText = text;

            return this;
        }

        public Builder setContentText(String text) {

            this.contentText = text;

            return this;
        }

        public Builder setTitleText(String text) {

            this.titleText = text;

            return this;
        }

        public Builder seTextColor(int mColor) {
            this.textColor = mColor;

            return this;
        }

        public Builder seTextWidth(int w) {
            this.textWidth = w;

            return this;
        }

        public Builder setOnClickLisener(onClickListener listener) {

            this.listener = listener;

            return this;
        }

        public DialogOneBtn build() {

            return new DialogOneBtn(this);
        }
    }

    /**
     * Private, so Builder.build() is the only way to create this dialog.
     */
    private DialogOneBtn(Builder builder) {

        super(builder.mContext, builder.mThemeId != 0 ? builder.mThemeId : R.style.dialog);

        this.builder = builder;

        setCanceledOnTouchOutside(builder.isCancel);

        // With this false, the back key does not close the dialog either, so the button or calling
        // code must dismiss it.
        setCancelable(builder.isCancel);

        // Set before initView, which looks up tv_title, tv_ok and tv_content in this layout.
        setContentView(R.layout.dialog_one_btn);

        initView();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }

    private void initView() {

        tvTitle = (TextView) findViewById(R.id.tv_title);

        tvButton = (TextView) findViewById(R.id.tv_ok);

        tvButton.setOnClickListener(this);

        tvContent = (TextView) findViewById(R.id.tv_content);

        // Null or empty text keeps the layout's default button label.
        if (!TextUtils.isEmpty(builder.btnText)) {
            tvButton.setText(builder.btnText);
        }

        // Empty content or title is hidden with GONE so no blank area remains.
        if (!TextUtils.isEmpty(builder.contentText)) {
            tvContent.setText(builder.contentText);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.titleText)) {
            tvTitle.setText(builder.titleText);
            tvTitle.setVisibility(View.VISIBLE);

        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // Zero is treated as unset, leaving the layout's button colour.
        if (builder.textColor != 0) {
            tvButton.setTextColor(builder.textColor);
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.tv_ok) {

            // With a listener set, closing is left to the listener; without one, the button just
            // dismisses.
            if (builder.listener != null) {

                builder.listener.onClick(this);

            } else {
                dismiss();
            }

        }
    }
}
