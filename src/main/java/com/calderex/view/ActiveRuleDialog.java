/*
 * Dialog that shows the rule layout in the theme passed in and closes itself when its single
 * button is tapped.
 */
package com.calderex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calderex.R;

public class ActiveRuleDialog extends Dialog implements View.OnClickListener {

    private Button activity_rule_btn;


    public ActiveRuleDialog(Context mContext, int theme) {
        super(mContext, theme);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule_dialog);
        // Views exist only after setContentView, so the lookup must follow it.
        activity_rule_btn = (Button) findViewById(R.id.activity_rule_btn);
        activity_rule_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_rule_btn:
                // cancel() rather than dismiss(), so any cancel listener set on the dialog also
                // runs.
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
