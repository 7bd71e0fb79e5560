/*
 * Builds the reason choices at construction time: it clears any earlier reason in AppConfig,
 * requests the list and adds one radio button per entry when the reply arrives, and reads the
 * checked button only on confirm. Callers read the reason from AppConfig after the listener
 * receives true.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.lib.net.CommonResponseBean;
import com.calderex.lib.net.NetResponseListener;
import com.calderex.lib.net.NetWorkCenter;
import com.calderex.order.model.OrderInfo;
import com.calderex.utils.AppConfig;
import com.calderex.utils.Constants;
import com.calderex.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Asks whether to cancel an order and why. The reasons come from the server; the chosen one is
 * kept in AppConfig for the caller's cancel request. Confirming needs a reason; then both buttons
 * close the dialog and tell the listener the answer: true to cancel the order, false to keep it.
 */
public class CancleOrderDialog extends Dialog implements View.OnClickListener {

    private CancleDialogButtonListener mListener;
    private RadioGroup reasons;

    public interface CancleDialogButtonListener {
        void isCancleOrder(boolean dialogValue);
    }

    /**
     * orderInfo is the order the question is about; the dialog itself does not read it.
     */
    public CancleOrderDialog(Context context, int theme, int layoutId, OrderInfo orderInfo) {
        super(context, theme);
        setContentView(layoutId);
        reasons = (RadioGroup) findViewById(R.id.cancle_order_dialog_reasons);
        findViewById(R.id.cancle_order_dialog_keep).setOnClickListener(this);
        findViewById(R.id.cancle_order_dialog_confirm).setOnClickListener(this);
        // Cleared first so a reason left from an earlier dialog is never taken for this one's
        // choice; it stays null unless confirm is pressed with a reason checked.
        AppConfig.getInstance().setCancleOrderString(null);
        NetWorkCenter.getInstance().get(38, Constants.GET_ORDER_CANCLE, new HashMap<String, String>(), new NetResponseListener() {
            @Override
            public void onStart(int key) {
            }

            @Override
            public void onSucess(int key, CommonResponseBean response, boolean isFormCache) {
                // The reply data is parsed as a JSON array of strings; a null parse or a failed
                // request adds no buttons, so confirm can then only show the toast.
                List<String> list = JSON.parseArray(response.getResponseData(), String.class);
                for (int i = 0; list != null && i < list.size(); i++) {
                    RadioButton button = new RadioButton(getContext());
                    button.setText(list.get(i));
                    reasons.addView(button);
                }
            }

            @Override
            public void onFaild(int key, int errorCode, Exception e) {
            }

            @Override
            public void onError(int key, String msg, int code) {
            }

            @Override
            public void onFinish(int key) {
            }
        }, this);
    }

    public void setYourListener(CancleDialogButtonListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        boolean cancel = v.getId() == R.id.cancle_order_dialog_confirm;
        if (cancel) {
            // With nothing checked the id is -1, findViewById finds no view, and the toast asks
            // for a reason while the dialog stays open.
            View chosen = reasons.findViewById(reasons.getCheckedRadioButtonId());
            if (chosen == null) {
                ToastUtil.show("请选择取消原因");
                return;
            }
            AppConfig.getInstance().setCancleOrderString(((RadioButton) chosen).getText().toString());
        }
        // Dismissed before the listener runs, so a listener that opens another dialog or leaves
        // the screen does so with this one already gone.
        dismiss();
        if (mListener != null) {
            mListener.isCancleOrder(cancel);
        }
    }
}
