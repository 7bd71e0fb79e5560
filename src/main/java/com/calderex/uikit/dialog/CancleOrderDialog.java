package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calderex.activity.R;
import com.calderex.order.model.OrderInfo;

/**
 * Asks whether to cancel an order. Either button closes the dialog and tells the listener the
 * answer: true to cancel the order, false to keep it. The caller sends the cancel request.
 */
public class CancleOrderDialog extends Dialog implements View.OnClickListener {

    private CancleDialogButtonListener mListener;

    public interface CancleDialogButtonListener {
        void isCancleOrder(boolean dialogValue);
    }

    /**
     * orderInfo is the order the question is about; the dialog itself does not read it.
     */
    public CancleOrderDialog(Context context, int theme, int layoutId, OrderInfo orderInfo) {
        super(context, theme);
        setContentView(layoutId);
        findViewById(R.id.cancle_order_dialog_keep).setOnClickListener(this);
        findViewById(R.id.cancle_order_dialog_confirm).setOnClickListener(this);
    }

    public void setYourListener(CancleDialogButtonListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener != null) {
            mListener.isCancleOrder(v.getId() == R.id.cancle_order_dialog_confirm);
        }
    }
}
