/*
 * Compound view that inflates a points layout into itself and exposes setters for its count and
 * tip text. Every constructor runs the same initView, so the setters work however the view is
 * created.
 */
package com.calderex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.R;

public class IntegralCircle extends RelativeLayout {

	private TextView tv_show_integral_count;
	private TextView tv_show_integral_tips;

	@SuppressLint("NewApi")
	public IntegralCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public IntegralCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public IntegralCircle(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// attachToRoot is true, so inflate returns this layout and the lookups search the children
		// just added.
		View v = LayoutInflater.from(context).inflate(
				R.layout.integral_circle, this, true);
		tv_show_integral_count = (TextView) v
				.findViewById(R.id.tv_show_integral_count);
		tv_show_integral_tips = (TextView) v
				.findViewById(R.id.tv_show_integral_tips);

	}

	/**
	 * Text is set directly on the views found once in initView.
	 */
	public void setIntegralCount(String integralCountText) {
		tv_show_integral_count.setText(integralCountText);
	}

	public void setIntegralTips(String integralTipsText) {
		tv_show_integral_tips.setText(integralTipsText);
	}

}
