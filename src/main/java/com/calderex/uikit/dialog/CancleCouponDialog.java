/*
 * Shows a two-button confirmation with an optional title and custom texts. It reports the left or
 * right choice as false or true through CancleCouponDialogButtonListener, then cancels. The views
 * are looked up in onCreate, which runs on the first show, so the text and color setters work only
 * after show has been called. The listener must be set before a button is tapped. Touches outside
 * do not close the dialog.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calderex.activity.R;

public class CancleCouponDialog extends Dialog implements View.OnClickListener{

    private CancleCouponDialogButtonListener CancleCouponBtnListener;

    private TextView tv_cancle_content;
    private View tv_cancle_title_line;
    private TextView tv_cancle_title;
    private TextView tv_cancle_coupon_false;
    private TextView tv_cancle_coupon_true;

    Context context;

    public CancleCouponDialog(Context context) {
	super(context);
	this.context = context;
    }

    public CancleCouponDialog(Context context, int themeResId) {
	super(context, themeResId);
	this.context=context;
    }

    public void setYourListener(CancleCouponDialogButtonListener yourListener) {
	this.CancleCouponBtnListener = yourListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.cancle_coupon_dialog);

	setCanceledOnTouchOutside(false);

	tv_cancle_content = (TextView) findViewById(R.id.tv_cancle_content);
	tv_cancle_coupon_false = (TextView) findViewById(R.id.tv_cancle_coupon_false);
	tv_cancle_coupon_true = (TextView) findViewById(R.id.tv_cancle_coupon_true);
	tv_cancle_title_line = findViewById(R.id.tv_cancle_title_line);
	tv_cancle_title = (TextView) findViewById(R.id.tv_cancle_title);
	findViewById(R.id.tv_cancle_coupon_false).setOnClickListener(this);
	findViewById(R.id.tv_cancle_coupon_true).setOnClickListener(this);
    }

    @Override
    public void show() {
	super.show();
	this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.tv_cancle_coupon_false:
	    // The left button reports false and the right button true; either way the dialog is
	    // cancelled afterwards.
	    CancleCouponBtnListener.setIsCancleCoupon(false);
	    cancel();
	    break;
	case R.id.tv_cancle_coupon_true:
	    CancleCouponBtnListener.setIsCancleCoupon(true);
	    cancel();
	    break;
	}
    }

    /**
     * Sets both the title and its divider line visible, so a dialog without this call keeps
     * whatever visibility the layout gives them.
     */
    public void setContentTitle(String contentTitle) {
	tv_cancle_title.setVisibility(View.VISIBLE);
	tv_cancle_title_line.setVisibility(View.VISIBLE);
	tv_cancle_title.setText(contentTitle);
    }

    /**
     * Turns the title and both button labels black.
     */
    public void setContentTitleColor() {
	tv_cancle_title.setTextColor(Color.parseColor("#000000"));
	tv_cancle_coupon_false.setTextColor(Color.parseColor("#000000"));
	tv_cancle_coupon_true.setTextColor(Color.parseColor("#000000"));
    }

    public void setContent(String contentStr) {
	tv_cancle_content.setText(contentStr);
    }

    /**
     * Left and right refer to the false and true buttons respectively.
     */
    public void setLeftContent(String contentStr) {
	tv_cancle_coupon_false.setText(contentStr);
    }

    public void setRightContent(String contentStr) {
	tv_cancle_coupon_true.setText(contentStr);
    }

    public interface CancleCouponDialogButtonListener {
	public void setIsCancleCoupon(boolean b);
    }
}
