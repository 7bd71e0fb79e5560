/*
 * Claims dialog that fills its content and amount text from the strings given at construction.
 * When its button is tapped it reports true to the ClaimsListener and cancels.
 */
package com.calderex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calderex.R;

public class ClaimsShowDialog extends Dialog implements View.OnClickListener {
	private Button claims_btn;
	String claimsContent, claimsMoney;
	private TextView tv_claims_content, tv_claims_money;
	ClaimsListener clickOkListener;

	/**
	 * The strings are only stored here; onCreate, which runs on the first show, copies them into
	 * the views.
	 */
	public ClaimsShowDialog(Context mContext, int theme, String claimsContent,
			String claimsMoney) {
		super(mContext, theme);
		this.claimsContent = claimsContent;
		this.claimsMoney = claimsMoney;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_claims_dialog);
		claims_btn = (Button) findViewById(R.id.claims_btn);
		tv_claims_content = (TextView) findViewById(R.id.tv_claims_content);
		tv_claims_money = (TextView) findViewById(R.id.tv_claims_money);
		// A null string leaves whatever text the layout already defines.
		if (claimsContent != null) {
			tv_claims_content.setText(claimsContent);
		}
		if (claimsMoney != null) {
			tv_claims_money.setText(claimsMoney);
		}
		claims_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.claims_btn:
			// clickOkListener is used without a null check, so setClickOkListener must be called
			// before the button can be tapped.
			clickOkListener.setClickOk(true);
			cancel();
			break;
		default:
			break;
		}
	}

	public void setClickOkListener(ClaimsListener clickOkListener) {
		this.clickOkListener = clickOkListener;
	}

	public interface ClaimsListener {
		void setClickOk(boolean isSwipe);// 点击确定的回调
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
