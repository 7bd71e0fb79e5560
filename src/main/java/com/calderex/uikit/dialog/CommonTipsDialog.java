/*
 * Shows a title, a message and one button that cancels the dialog, with outside touches disabled
 * both in onCreate and after each show. setContent and setContentTitle write into views found in
 * onCreate, which runs on the first show. They must therefore be called after show.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calderex.activity.R;

public class CommonTipsDialog extends Dialog implements View.OnClickListener{

    private TextView tv_common_tips_title;
    private TextView tv_common_tips_content;
    private TextView tv_common_tips_btn;

    Context context;

    public CommonTipsDialog(Context context, int themeResId) {
	super(context, themeResId);
	this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.common_tips_dialog);

	setCanceledOnTouchOutside(false);

	tv_common_tips_title = (TextView) findViewById(R.id.tv_common_tips_title);
	tv_common_tips_content = (TextView) findViewById(R.id.tv_common_tips_content);
	tv_common_tips_btn = (TextView) findViewById(R.id.tv_common_tips_btn);
	// The button only closes the dialog; no listener is notified.
	findViewById(R.id.tv_common_tips_btn).setOnClickListener(this);
    }

    @Override
    public void show() {
	super.show();
	// Repeated after the base show so outside touches keep being ignored on every display.
	this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.tv_common_tips_btn:
	    cancel();
	    break;
	}
    }

    public void setContent(String contentStr) {
	tv_common_tips_content.setText(contentStr);
    }
    
    public void setContentTitle(String contentTitle) {
	tv_common_tips_title.setText(contentTitle);
    }
}
