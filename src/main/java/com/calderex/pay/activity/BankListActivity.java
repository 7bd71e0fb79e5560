/*
 * Lists the bank payment option. onCreate sets the header title, a tap on the bank item opens
 * BankPayActivity, and the header back button goes through onBackKeyDown.
 */
package com.calderex.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;

public class BankListActivity extends BaseNetActivity {
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_pay);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        titleView.setText(getResources().getString(R.string.bank_pay));

    }

    /**
     * The header button takes the same onBackKeyDown path as the override below.
     */
    public void toFinishSelf() {
        onBackKeyDown();
    }
    public void payIcbc(){
        startActivity(new Intent(BankListActivity.this,BankPayActivity.class));
    }

    @Override
    public boolean onBackKeyDown() {
        return super.onBackKeyDown();
    }
}
