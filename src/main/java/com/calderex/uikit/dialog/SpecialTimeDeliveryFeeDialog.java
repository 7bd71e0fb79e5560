/*
 * Shows a confirm/cancel dialog with an optional message and reports which button was pressed to
 * one registered listener. The caller should set the listener and content before the dialog is
 * first shown, because onCreate reads the content only once, when it builds the views.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calderex.activity.R;

/**
 * 选择特殊时间的配送费提醒
 */
public class SpecialTimeDeliveryFeeDialog extends Dialog implements View.OnClickListener {

	private DialogConfirmListener listener;

	/**
	 * Held until onCreate copies it into contentView; a later setContent call does not change the
	 * text already on screen.
	 */
	private CharSequence content;

	private TextView contentView;
	

	/**
	 * 确认对话框的接口
	 */
	public interface DialogConfirmListener {
		/**
		 * 点击确认按钮后的回调
		 */
		public void onConfirm();

		/**
		 * 点击取消按钮后的回调
		 */
		public void onCancel();
	}

	public SpecialTimeDeliveryFeeDialog(Context context) {
		// Uses the special_time_small_style theme unless a theme is passed to the other
		// constructor.
		super(context, R.style.special_time_small_style);
	}

	public SpecialTimeDeliveryFeeDialog(Context context, int theme) {
		super(context, theme);
	}

	protected SpecialTimeDeliveryFeeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_special_time_confirm);
		this.setCanceledOnTouchOutside(true);
		this.findViewById(R.id.dialog_cancle).setOnClickListener(this);
		this.findViewById(R.id.dialog_confirm).setOnClickListener(this);
		contentView = (TextView) this.findViewById(R.id.dialog_content);
		// A null or empty content leaves whatever text the layout itself defines.
		if (content != null && content.length() > 0) {
			contentView.setText(content);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dialog_cancle) {
			// Both buttons cancel the dialog before notifying the listener, so a Dialog cancel
			// listener also runs on confirm; with no listener set, a click only closes the dialog.
			this.cancel();
			if (listener != null) {
				listener.onCancel();
			}
		} else if (v.getId() == R.id.dialog_confirm) {
			this.cancel();
			if (listener != null) {
				listener.onConfirm();
			}

		}

	}

	public void setListener(DialogConfirmListener listener) {
		this.listener = listener;
	}

	public void setContent(CharSequence content) {
		this.content = content;
	}

	

}
