/*
 * Asks for an email address and hands a valid one to a DialogListener. ButterKnife wires the
 * cancel and sure buttons and a text watcher in onCreate. The watcher keeps the latest text in
 * number, and comfrimDialog checks it with isEmail before calling the listener and closing.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calderex.activity.R;
import com.calderex.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReSendReceiptDialog extends Dialog {


    private Context context;
    /**
     * Null until the user first edits the field; after that it holds the full current text, which
     * may be empty.
     */
    private String number;
    private DialogListener listener;

    public ReSendReceiptDialog(Context context) {
        super(context);

    }

    public ReSendReceiptDialog(Context context, int themeResId, DialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    protected ReSendReceiptDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_resend_receipt);
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    @OnClick(R.id.cancel)
    public void cancelDialog() {
        cancel();
    }


    @OnClick(R.id.sure)
    public void comfrimDialog() {

        // Null input and invalid input get different prompts. An emptied field is non-null and
        // fails isEmail, so it gets the invalid-email prompt.
        if (number != null) {
            if (ReSendReceiptDialog.isEmail(number)) {
                listener.sure(number);
                cancel();
            } else {
                ToastUtil.show("请输入正确的邮箱");
            }
        } else {
            ToastUtil.show("请输入邮箱");
        }
    }


    @OnTextChanged(value = R.id.phone_number, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChaned(CharSequence s, int start, int before, int count) {
        number = s.toString();
    }


    public boolean judgeTelNum(String phonenum) {
        String phoneteststr = "^[1]\\d{10}$";
        Pattern p2 = Pattern.compile(phoneteststr);
        Matcher m2 = p2.matcher(phonenum);
        return m2.matches();
    }

    public static boolean isEmail(String email) {
        if ((email != null) && (!email.equals(""))) {

            String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";

            Pattern p = Pattern.compile(regex);

            Matcher m = p.matcher(email);

            return m.matches();
        } else {
            return false;
        }
    }

    public interface DialogListener {

        public void sure(String phone_number);
    }
}
