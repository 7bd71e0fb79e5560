/*
 * A LinearLayout that inflates delivery_line_layout into itself and keeps its branch view, whose
 * height can then be set from code.
 */
package com.calderex.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calderex.activity.R;

public class DeliveryLineView extends LinearLayout {
	private View delivery_branch_view;

	public DeliveryLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public DeliveryLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DeliveryLineView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {

		LayoutInflater inflater = LayoutInflater.from(context);
		// Because attach is true, inflate returns this layout, and findViewById searches the newly
		// added children.
		View view = inflater
				.inflate(R.layout.delivery_line_layout, this, true);
		delivery_branch_view = (View) view
				.findViewById(R.id.delivery_branch_view);
	}
	
	public void setViewHeigh(int heigh){
		// The cast assumes the branch view's parent gives out LinearLayout.LayoutParams; the width
		// is always forced to 1 px.
		LayoutParams params = (LayoutParams) delivery_branch_view.getLayoutParams();
		params.height = heigh;
		params.width = 1;
		delivery_branch_view.setLayoutParams(params);
	}
}
