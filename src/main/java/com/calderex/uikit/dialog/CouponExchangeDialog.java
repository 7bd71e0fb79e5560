/*
 * Checks only that something was typed; the exchange itself is the listener's job, and the caller
 * reports the outcome through setExchangeTips and ends the dialog by cancelling it, as the cancel
 * button does.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calderex.activity.R;

/**
 * Asks for a coupon (or e-card) code. Confirm hands the trimmed code to the listener, or shows
 * the default tip when nothing was typed; the dialog stays open until the caller cancels it, so a
 * failed exchange can show the server's message through setExchangeTips.
 */
public class CouponExchangeDialog extends Dialog implements View.OnClickListener {

    private TextView mTitle;
    private EditText mEdit;
    private TextView mTips;
    private String mDefaultTips;
    private ExchangeDialogButtonListener mListener;

    public interface ExchangeDialogButtonListener {
        void setExchangeCoupon(String code);
    }

    public CouponExchangeDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        setContentView(layoutId);
        mTitle = (TextView) findViewById(R.id.exchange_dialog_title);
        mEdit = (EditText) findViewById(R.id.exchange_dialog_edit);
        mTips = (TextView) findViewById(R.id.exchange_dialog_tips);
        // Starts from the kit's string so an empty confirm shows a tip even if
        // setExchangeDefaultTips is never called.
        mDefaultTips = context.getString(R.string.uikit_exchange_default_tips);
        findViewById(R.id.exchange_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.exchange_dialog_confirm).setOnClickListener(this);
    }

    public void setYourListener(ExchangeDialogButtonListener listener) {
        mListener = listener;
    }

    public void setExchangeTitle(String title) {
        mTitle.setText(title);
    }

    public void setExchangeHint(String hint) {
        mEdit.setHint(hint);
    }

    /**
     * The tip shown when confirm is pressed with nothing typed.
     */
    public void setExchangeDefaultTips(String tips) {
        mDefaultTips = tips;
    }

    /**
     * Also how callers show a failed exchange; the tip stays visible until a later non-empty
     * confirm hides it.
     */
    public void setExchangeTips(String tips) {
        mTips.setText(tips);
        mTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exchange_dialog_cancel) {
            cancel();
        } else if (v.getId() == R.id.exchange_dialog_confirm) {
            // Trimmed, so spaces alone count as empty and the listener never sees surrounding
            // whitespace.
            String code = mEdit.getText().toString().trim();
            if (code.length() == 0) {
                setExchangeTips(mDefaultTips);
            } else {
                // The old tip is hidden before the listener runs, so a message it sets through
                // setExchangeTips is the one left showing. Every confirm calls the listener again,
                // even with the same code.
                mTips.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.setExchangeCoupon(code);
                }
            }
        }
    }
}
