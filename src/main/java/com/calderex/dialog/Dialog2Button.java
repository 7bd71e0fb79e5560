/*
 * Shows a two-button confirmation dialog configured through its nested Builder. The caller chains
 * setters, then build() passes the Builder to the constructor. The constructor picks the theme,
 * applies outside-touch cancelling, inflates the layout and binds texts and colours at once. The
 * dialog keeps the Builder as its state, so click and back-key handling read its listener and
 * flags later. A tap on either button goes to the listener if one was set; with none, each button
 * simply dismisses.
 */
package com.calderex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calderex.activity.R;

public class Dialog2Button extends Dialog implements View.OnClickListener {

    private TextView tvLeft, tvRight, tvContent, tvTitle;

    /**
     * The Builder this dialog was made from. It is read again on every click and key press, so
     * changing its listener or back-key flag after build() changes the dialog's behaviour.
     */
    Builder builder;

    public interface onClickListener {

        void onLeftClick(Dialog dialog);

        void onRightClick(Dialog dialog);
    }

    public static class Builder {

        /**
         * Controls only cancelling by a touch outside the dialog; back-key cancelling is governed
         * separately by isPreventBackKey.
         */
        private boolean isCancel = true;

        private boolean isPreventBackKey = false;

        private String leftText;

        private String rightText;

        private String contentText;

        private String titleText;

        /**
         * Zero means unset, so initView keeps the layout's colour. As a result, a colour int that
         * is exactly 0 (fully transparent) can never be applied.
         */
        private int leftTextColor;

        private int rightTextColor;

        /**
         * Zero makes the constructor fall back to R.style.dialog.
         */
        private int mThemeId;

        /**
         * When null, both buttons fall back to dismiss(). When set, the listener must dismiss the
         * dialog itself.
         */
        private com.calderex.dialog.Dialog2Button.onClickListener listener;

        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setThemeId(int themeId) {

            this.mThemeId = themeId;

            return this;
        }

        public Builder setCancel(boolean isCancel) {

            this.isCancel = isCancel;

            return this;
        }

        public Builder setPreventBackKey(boolean isPrevent) {

            this.isPreventBackKey = isPrevent;

            return this;
        }

        public Builder setLeftText(String leftText) {

            this.leftText = leftText;

            return this;
        }

        public Builder setRightText(String rightText) {

            this.rightText = rightText;

            return this;
        }

        public Builder setContentText(String contentText) {

            this.contentText = contentText;

            return this;
        }

        public Builder setTitleText(String titleText) {

            this.titleText = titleText;

            return this;
        }

        public Builder setLeftTextColor(int leftTextColor) {

            this.leftTextColor = leftTextColor;

            return this;
        }

        public Builder setRightTextColor(int rightTextColor) {

            this.rightTextColor = rightTextColor;

            return this;
        }

        public Builder setOnClickLisener(onClickListener listener) {

            this.listener = listener;

            return this;
        }

        public Dialog2Button build() {

            return new Dialog2Button(this);
        }
    }

    public Dialog2Button(Builder builder) {

        super(builder.mContext, builder.mThemeId != 0 ? builder.mThemeId : R.style.dialog);

        this.builder = builder;

        // setCancelable is not called, so the back key still cancels the dialog unless onKeyDown
        // consumes it.
        setCanceledOnTouchOutside(builder.isCancel);

        // The layout must be set before initView, because findViewById looks up views in it. Doing
        // this in the constructor means the views exist before show() is called.
        setContentView(R.layout.dialog_2_button);

        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    private void initView() {

        tvTitle = (TextView) findViewById(R.id.tv_title);

        tvLeft = (TextView) findViewById(R.id.tv_left);

        tvLeft.setOnClickListener(this);

        tvRight = (TextView) findViewById(R.id.tv_right);

        tvRight.setOnClickListener(this);

        tvContent = (TextView) findViewById(R.id.tv_content);

        // Null or empty text keeps the layout's default button label; the same applies to the
        // right button.
        if (!TextUtils.isEmpty(builder.leftText)) {
            tvLeft.setText(builder.leftText);
        }

        if (!TextUtils.isEmpty(builder.rightText)) {
            tvRight.setText(builder.rightText);
        }

        // Content and title are hidden with GONE when empty, so they take no space instead of
        // leaving a blank gap.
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

        // Only non-zero colours are applied. For example, an unset 0 leaves the layout colour in
        // place.
        if (builder.leftTextColor != 0) {
            tvLeft.setTextColor(builder.leftTextColor);
        }

        if (builder.rightTextColor != 0) {
            tvRight.setTextColor(builder.rightTextColor);
        }
    }

    @Override
    public void onClick(View view) {

        // Buttons are told apart by view id; a click from any other view falls through both
        // branches and does nothing.
        int id = view.getId();

        if (id == R.id.tv_left) {

            // The listener receives this dialog so it can dismiss it; this branch never dismisses
            // automatically.
            if (builder.listener != null) {
                builder.listener.onLeftClick(this);

            } else {
                dismiss();
            }

        } else if (id == R.id.tv_right) {

            if (builder.listener != null) {

                builder.listener.onRightClick(this);

            } else {
                dismiss();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back reaches super.onKeyDown unless isPreventBackKey is set. Returning true consumes
        // the key when isPreventBackKey is set.
        if (keyCode == KeyEvent.KEYCODE_BACK && builder.isPreventBackKey) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
