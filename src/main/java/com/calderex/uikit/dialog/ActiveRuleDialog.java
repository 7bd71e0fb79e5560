/*
 * Shows a rule text in a themed dialog whose single button closes it. The text passed to the
 * constructor is held until onCreate, which runs on the first show. It is applied only when
 * non-null, so a null keeps the layout's own text.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calderex.activity.R;

public class ActiveRuleDialog extends Dialog implements
		android.view.View.OnClickListener {
	private Button activity_rule_btn;
	private String activeDesc;
	public ActiveRuleDialog(Context context, int theme, String price) {
		super(context, theme);
		// The price argument is kept as the rule text shown later.
		this.activeDesc = price;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.active_rule_dialog);

		activity_rule_btn = (Button) findViewById(R.id.activity_rule_btn);
		activity_rule_btn.setOnClickListener(this);

		TextView activity_rule_text = (TextView) findViewById(R.id.activity_rule_text);
		if (activeDesc != null) {
			activity_rule_text.setText(activeDesc);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.activity_rule_btn:
				cancel();
				break;
			default:
				break;
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();

	}
}
