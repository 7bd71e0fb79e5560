/*
 * Account settings screen. Its two rows open ChangeTelActivity or CancelAccountActivity, and it
 * closes itself on back or when a LoginEvent is delivered.
 */
package com.calderex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.net.BaseNetAutoSizeActivity;
import com.calderex.user.event.LoginEvent;

public class AccountAndSecurityActivity extends BaseNetAutoSizeActivity {
    TextView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColor(this, "#00a0e9");
        setContentView(R.layout.activity_account_and_security);
        ButterKnife.bind(this);
        titleView.setText("更多");

    }

    /**
     * When the activity is registered with greenrobot EventBus, the LoginEvent(false) posted by
     * CancelAccountActivity or ChangeTelActivity after success reaches this method, which closes
     * this screen so it is not left open after logout.
     */
    public void onEventMainThread(LoginEvent event) {
        finish();
    }

    public void toFinishTradingSelf() {
        finish();
    }

    public void changeMobile() {
        startActivity(new Intent(this,ChangeTelActivity.class));
    }

    public void cancelAccount() {
        startActivity(new Intent(this,CancelAccountActivity.class));
    }
}
