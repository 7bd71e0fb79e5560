/*
 * Shows a complaint-entry dialog whose text box, live length counter and submit button come from
 * the layout passed to the constructor. onCreate wires the views, so getComplainString and clicks
 * only work after the dialog has been created by show(). Each edit refreshes the counter and
 * switches the button background between its empty and non-empty drawables. On a button click the
 * trimmed text always goes to the registered ComplainButtonListener; the dialog then closes only
 * if that text is non-empty, otherwise it shows a toast and stays open.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calderex.activity.R;

public class ComplainDialog extends Dialog implements android.view.View.OnClickListener {

	private EditText complain_edit_area;
	private TextView tv_show_complain_length;
	private TextView complain_btn;
	private String complainString;
	private ComplainButtonListener complainBtnListener;
	Context context;
	/**
	 * Must name a layout that contains complain_edit_area, tv_show_complain_length and
	 * complain_btn, because onCreate looks them up by id.
	 */
	int layoutRes;

	public ComplainDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ComplainDialog(Context context, int layoutResID) {
		super(context);
		this.context = context;
		this.layoutRes = layoutResID;
	}

	public ComplainDialog(Context context, int theme, int layoutResID) {
		super(context, theme);
		this.context = context;
		this.layoutRes = layoutResID;
	}

	public void setYourListener(ComplainButtonListener complainLis) {
		this.complainBtnListener = complainLis;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(layoutRes);
		// The keyboard starts hidden and the window resizes when it opens, so the button stays
		// visible above it.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		complain_edit_area = (EditText) findViewById(R.id.complain_edit_area);
		tv_show_complain_length = (TextView) findViewById(R.id.tv_show_complain_length);
		tv_show_complain_length.setText("0/200");
		complain_btn = (TextView) findViewById(R.id.complain_btn);
		complain_btn.setOnClickListener(this);
		complain_edit_area.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Holds only the count's digits so the colour span covers just the number. For
				// example, 12 characters gives "12/200" with the span over indices 0 to 2, which
				// is "12".
				String editTextString = String.valueOf(s.length());
				String nums = s.length() + "/200";
				SpannableString ssb = new SpannableString(nums);
				ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#35b6ff")), 0, editTextString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_show_complain_length.setText(ssb);
				if (s.length() > 0) {
					complain_btn.setBackgroundResource(R.drawable.complain_btn_press_bg);
				} else {
					complain_btn.setBackgroundResource(R.drawable.complain_btn_default_bg);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	public void show() {
		super.show();
		// Called after super.show(), so touches outside the dialog never dismiss it and the button
		// is the intended way to close it.
		this.setCanceledOnTouchOutside(false);
	}

	public interface ComplainButtonListener {
		public void setComplainString(String trim);
	}
	
	public String getComplainString() {
		// Trimming means text made only of spaces counts as empty in onClick.
		complainString = complain_edit_area.getText().toString().trim();
		return complainString;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.complain_btn:
			// Runs before the emptiness check, so the listener also gets empty strings;
			// setYourListener must have been called first.
			complainBtnListener.setComplainString(getComplainString());
			if (TextUtils.isEmpty(getComplainString())) {
				// Duration 0 is Toast.LENGTH_SHORT.
				Toast.makeText(context, "输入内容为空", 0).show();
			}else {
				this.cancel();
			}
			break;
		}
	}

}
