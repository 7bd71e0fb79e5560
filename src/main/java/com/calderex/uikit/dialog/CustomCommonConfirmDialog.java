/*
 * Two-button confirm dialog: callers set the title, content and a DialogConfirmListener before
 * showing it, and onCreate copies them into the dialog_common_confirm views. When the title or
 * content is null or empty, fixed default strings are shown instead. Either button cancels the
 * dialog and then reports onCancel or onConfirm to the listener, if one is set. An outside touch
 * also cancels the dialog but never reaches the listener.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calderex.activity.R;

public class CustomCommonConfirmDialog extends Dialog implements View.OnClickListener {

	private String content;
	private TextView contentView;
	private String title;
	private TextView titleView;
	private DialogConfirmListener listener;
	/**
	 * Read in onCreate; hideTitle can clear it before or after the views exist.
	 */
	boolean isShowTitle = true;
	private TextView confirm;


	public CustomCommonConfirmDialog(Context context) {
		super(context, R.style.customdialog_small_style);
	}

	public CustomCommonConfirmDialog(Context context, int theme) {
		super(context, theme);
	}

	protected CustomCommonConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_common_confirm);
		this.setCanceledOnTouchOutside(true);
		confirm = (TextView) findViewById(R.id.dialog_confirm);
		findViewById(R.id.dialog_cancle).setOnClickListener(this);
		confirm.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.dialog_title);
		contentView = (TextView) findViewById(R.id.dialog_content);

		if (title != null && !title.equalsIgnoreCase("")) {
			titleView.setText(title);
		} else {
			titleView.setText("提示");
		}

		if (!isShowTitle) {
			titleView.setVisibility(View.GONE);
		}

		if (content != null && !content.equalsIgnoreCase("")) {
			contentView.setText(content);
		} else {
			contentView.setText("衣服被洗坏");
		}

	}

	public void hideTitle() {
		isShowTitle = false;
		if (titleView != null) {
			titleView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// cancel() runs before the callback, so the listener is told after the dialog starts
		// closing.
		if (v.getId() == R.id.dialog_cancle) {
			cancel();
			if (listener != null)
				listener.onCancel();
		} else if (v.getId() == R.id.dialog_confirm) {
			cancel();
			if (listener != null)
				listener.onConfirm();
		}
	}

	public void setListener(DialogConfirmListener listener) {
		this.listener = listener;
	}

	/**
	 * Only stores the value, so a call after onCreate doesn't change the text on screen.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Overloads rather than overrides Dialog.setTitle(CharSequence), so a String argument lands
	 * here and sets only the text in dialog_title.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * confirm is assigned in onCreate, so calling this before the dialog is created finds it null.
	 */
	public void setConfirmText(String text){
		confirm.setText(text);
	}

	public interface DialogConfirmListener {
		public void onCancel();

		public void onConfirm();
	}

}
