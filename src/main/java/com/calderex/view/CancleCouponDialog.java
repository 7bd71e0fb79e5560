/*
 * Two-button coupon dialog that tells the listener set with setYourListener which button was
 * tapped and then cancels itself. Outside touches are turned off both when the view is built and
 * on every show.
 */
package com.calderex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calderex.R;

public class CancleCouponDialog extends Dialog implements View.OnClickListener {
    Context context;
    /**
     * Not null-checked in onClick, so it has to be set before either button can be tapped.
     */
    private CancleCouponDialogButtonListener CancleCouponBtnListener;

    public CancleCouponDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CancleCouponDialog(Context context, int theme) {// 对话框的style属性
        super(context, theme);
        this.context = context;
    }

    public void setYourListener(CancleCouponDialogButtonListener CancleCouponBtnListener) {
        this.CancleCouponBtnListener = CancleCouponBtnListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {// 对话框的布局
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancle_coupon);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_cancle_coupon_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancle_coupon_cancle).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        this.setCanceledOnTouchOutside(false);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The confirm button passes false and the cancel button passes true, each before
            // cancel() closes the dialog.
            case R.id.btn_cancle_coupon_confirm:
                CancleCouponBtnListener.setIsCancleCoupon(false);
                cancel();
                break;
            case R.id.btn_cancle_coupon_cancle:
                CancleCouponBtnListener.setIsCancleCoupon(true);
                cancel();
                break;

        }
    }

    public interface CancleCouponDialogButtonListener {
        void setIsCancleCoupon(boolean isCancleCoupon);//是否取消优惠券的回调
    }
}
