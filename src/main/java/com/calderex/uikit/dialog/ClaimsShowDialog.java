/*
 * Shows a claims notice with an amount and a description in a themed dialog. Its single button
 * reports true through ClaimsListener and cancels. Both strings come from the constructor and are
 * applied in onCreate on the first show; a null value keeps the layout's text. setClickOkListener
 * must be called before the button is tapped, since onClick calls the listener directly.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calderex.activity.R;

public class ClaimsShowDialog extends Dialog implements View.OnClickListener{

	private TextView tv_claims_money;
	private TextView tv_claims_content;

	ClaimsListener clickOkListener;

    private Button claims_btn;
    
    String claimsContent,claimsMoney;

    public ClaimsShowDialog(Context context, int theme,String claimsContent,String claimsMoney) {
	super(context, theme);
	this.claimsContent = claimsContent;
	this.claimsMoney = claimsMoney;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.claims_rule_dialog);

	claims_btn = (Button) findViewById(R.id.claims_btn);
	tv_claims_content = (TextView) findViewById(R.id.tv_claims_content);
	tv_claims_money = (TextView) findViewById(R.id.tv_claims_money);
	if (claimsContent != null) {
		tv_claims_content.setText(claimsContent);
	}
	if(claimsMoney != null){
	    tv_claims_money.setText(claimsMoney);
	}
	claims_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

	switch (v.getId()) {
		case R.id.claims_btn:
		// Only true is ever reported, and only from this button.
		clickOkListener.setClickOk(true);
	    	cancel();
		break;
	}
    }
    
    public void setClickOkListener(ClaimsListener clickOk){
    	this.clickOkListener = clickOk;
    }

    @Override
    public void dismiss() {
	super.dismiss();

    }
    
    public interface ClaimsListener{
    	public void setClickOk(boolean isClickOk);
    }
}
