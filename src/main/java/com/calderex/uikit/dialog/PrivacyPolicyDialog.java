/*
 * Shows a privacy consent dialog that back presses and outside taps cannot close; it closes only
 * after the user confirms. ButterKnife binds the two buttons and the text view in onCreate.
 * setPolicyText then turns two fixed character ranges of the policy string into links that open an
 * in-app web page. Confirming stores the agreement flag, posts a PrivateAgreeEvent on the default
 * EventBus and cancels the dialog, while the cancel button only shows a toast.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calderex.activity.R;
import com.calderex.enums.WebPageType;
import com.calderex.main.event.PrivateAgreeEvent;
import com.calderex.utils.KeepingData;
import com.calderex.web.JsBrigeWebviewActivity;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

public class PrivacyPolicyDialog extends Dialog {


    @Bind(R.id.private_cancel_btn)
    Button cancel;
    @Bind(R.id.private_confirm_btn)
    Button comfirm;
    @Bind(R.id.content)
    TextView content;
    private Context context;


    public PrivacyPolicyDialog(Context context) {
        super(context);

    }

    /**
     * Only this constructor sets context, which the toast and setPolicyText read.
     */
    public PrivacyPolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected PrivacyPolicyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_policy);
        // Must run after setContentView so the bound ids exist in the inflated layout;
        // setPolicyText below relies on content being bound.
        ButterKnife.bind(this);
        // Back presses and outside taps cannot close the dialog, but cancel() called from
        // comfrimDialog still closes it.
        setCancelable(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setPolicyText();
    }


    @OnClick(R.id.private_cancel_btn)
    public void cancelDialog() {
       Toast.makeText(context, "同意隐私政策后才可以继续使用哦~", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.private_confirm_btn)
    public void comfrimDialog() {
        SPUtil.saveData(getContext(), KeepingData.IS_AGREE_PRIVATE, true);
        EventBus.getDefault().post(new PrivateAgreeEvent());
        cancel();
    }


    /**
     * Links are placed by fixed character offsets, [3,11) and [12,20). The policy string must be
     * at least 20 characters long, and its link wording must sit at exactly those positions.
     * Otherwise setSpan throws or the wrong text becomes clickable.
     */
    public void setPolicyText() {
        String text = context.getString(R.string.privacy_policy);
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickspan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the web activity with the page's url and title passed as extras.
                Intent privateintent = new Intent();
                privateintent.putExtra("url", WebPageType.USERPRTOCOL.getUrl());
                privateintent.putExtra("title", WebPageType.USERPRTOCOL.getTitle());
                privateintent.setClass(context, JsBrigeWebviewActivity.class);
                context.startActivity(privateintent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link drawing from super but removes the underline; the
                // TextAppearanceSpan on the same range adds the style_pri appearance.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickspan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent privateintent = new Intent();
                privateintent.putExtra("url", WebPageType.PRIVACY.getUrl());
                privateintent.putExtra("title", WebPageType.PRICE_LIST.getTitle());
                privateintent.setClass(context, JsBrigeWebviewActivity.class);
                context.startActivity(privateintent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(clickspan1, 3, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style_pri), 3, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickspan2, 12, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.style_pri), 12, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpans would receive no taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());

    }


}
