/*
 * Asks the user for a satisfied-or-not rating in a dialog and reports the choice through
 * AppraiseDialogButtonListener. Two controls report false and two report true, and each then
 * cancels the dialog. The close icon cancels without reporting anything. The listener must be set
 * with setYourListener before a rating control is tapped, since onClick calls it directly.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderex.activity.R;

public class AppraiseShowDialog extends Dialog implements View.OnClickListener {

	private AppraiseDialogButtonListener appraiseDialogButtonListener;
	private ImageView appraise_cry;
	private ImageView appraise_smile;

	private TextView tv_appraise_no;
	private TextView tv_appraise_ok;
	private ImageView iv_cancle_appraise_show;
	Context context;

	public AppraiseShowDialog(Context context) {
		super(context);
		this.context = context;
	}

	public AppraiseShowDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	public void setYourListener(AppraiseDialogButtonListener yourListener) {
		this.appraiseDialogButtonListener = yourListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appraise_show_dialog);

		appraise_cry = (ImageView) findViewById(R.id.appraise_cry);
		appraise_smile = (ImageView) findViewById(R.id.appraise_smile);

		iv_cancle_appraise_show = (ImageView) findViewById(R.id.iv_cancle_appraise_show);
		tv_appraise_no = (TextView) findViewById(R.id.tv_appraise_no);
		tv_appraise_ok = (TextView) findViewById(R.id.tv_appraise_ok);

		appraise_cry.setOnClickListener(this);
		appraise_smile.setOnClickListener(this);
		iv_cancle_appraise_show.setOnClickListener(this);
		tv_appraise_no.setOnClickListener(this);
		tv_appraise_ok.setOnClickListener(this);
	}

	@Override
	public void show() {
		super.show();
		// Applied after the base show, so a tap outside does not dismiss the dialog.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.appraise_cry:
			case R.id.tv_appraise_no:
				// The sad face and the no label both report false; the matching pair below reports
				// true.
				appraiseDialogButtonListener.setClickSmile(false);
				cancel();
				break;
			case R.id.appraise_smile:
			case R.id.tv_appraise_ok:
				appraiseDialogButtonListener.setClickSmile(true);
				cancel();
				break;
			case R.id.iv_cancle_appraise_show:
				cancel();
				break;
			default:
				break;
		}
	}

	/**
	 * Receives true for the positive choice and false for the negative one.
	 */
	public interface AppraiseDialogButtonListener {
		void setClickSmile(boolean b);
	}
}
