/*
 * Shows the user-agreement prompt in an activity: onCreate builds a sentence with two tappable
 * ranges, and each one opens JsBrigeWebviewActivity on a WebPageType page. It also wires a decline
 * button and an accept button. Accepting initialises push through CalderexApplication.initTpns,
 * stores KeepingData.IS_AGREE_PRIVATE as true through SPUtil, posts a PrivateAgreeEvent on the
 * default EventBus and finishes. Declining calls CalderexApplication.finishAllActivity instead,
 * and onBackKeyDown returns true on every call.
 */
package com.calderex.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.calderex.activity.CalderexApplication;
import com.calderex.activity.R;
import com.calderex.enums.WebPageType;
import com.calderex.main.event.PrivateAgreeEvent;
import com.calderex.net.BaseNetAutoSizeActivity;
import com.calderex.utils.KeepingData;
import com.calderex.web.JsBrigeWebviewActivity;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

/**
 * 用户协议
 */
public class UserAgreementDialog extends BaseNetAutoSizeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_agreement);
        TextView tv = (TextView) findViewById(R.id.tv_content);
        // Under LinkMovementMethod a clickable span gets a highlight background while pressed; a
        // transparent highlight color hides it.
        tv.setHighlightColor(Color.TRANSPARENT);
        // Without a movement method the TextView does not route touches to ClickableSpan.onClick,
        // so neither link would respond.
        tv.setMovementMethod(new LinkMovementMethod());
        String source = "感谢您信任并使用e袋洗！我们非常重视您的个人信息和隐私保护，为了更好地保证您的个人权益，我们依据最新的监管要求修订了《e袋洗用户协议》和《隐私政策》，请您在点击同意之前仔细阅读并充分理解相关法律条款，未经您允许我们不会从第三方处获取、共享或向其提供您的信息，我们将不断完善技术和信息安全，保护您的个人信息。";
        SpannableStringBuilder spb = new SpannableStringBuilder(source);    //    这样转一下就按照位置可以来弄超链接点击和颜色。
        // The bounds passed to both setSpan calls are fixed char indices into source, with the
        // start inclusive and the end exclusive. Any edit to the sentence before or inside the
        // linked titles moves the text, so both index pairs must be recounted.
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right at the end of a range join the link.
        spb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // The base call applies the default link styling, and the two lines after it
                // replace the color with new_theme_blue and drop the underline.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.new_theme_blue));
                ds.setUnderlineText(false);

            }
            @Override
            public void onClick(View widget) {

                // Passes the USERPRTOCOL page's url and title as the "url" and "title" extras to
                // JsBrigeWebviewActivity.
                Intent mIntent=new Intent();
                mIntent.putExtra("url", WebPageType.USERPRTOCOL.getUrl());
                mIntent.putExtra("title",WebPageType.USERPRTOCOL.getTitle());
                mIntent.setClass(UserAgreementDialog.this, JsBrigeWebviewActivity.class);
                startActivity(mIntent);

            }
        }, 59, 67, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//位置从0开始算起。点击“e袋洗用户协议”时执行操作。

        spb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Same styling as the first link, so both titles look alike.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.new_theme_blue));
                ds.setUnderlineText(false);

            }
            @Override
            public void onClick(View widget) {

                // Same flow as the first link, but with the PRIVACY page.
                Intent mIntent=new Intent();
                mIntent.putExtra("url", WebPageType.PRIVACY.getUrl());
                mIntent.putExtra("title",WebPageType.PRIVACY.getTitle());
                mIntent.setClass(UserAgreementDialog.this, JsBrigeWebviewActivity.class);
                startActivity(mIntent);

            }
        }, 69, 74, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(spb);
        findViewById(R.id.tv_btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining saves no flag and skips push setup, so IS_AGREE_PRIVATE is left as it
                // was.
                CalderexApplication.finishAllActivity();
            }
        });
        findViewById(R.id.tv_btn_confim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Push setup gets the application context from getApplication(), not this
                // activity.
                CalderexApplication.initTpns(getApplication());
                SPUtil.saveData(UserAgreementDialog.this, KeepingData.IS_AGREE_PRIVATE,true);
                EventBus.getDefault().post(new PrivateAgreeEvent());
                finish(); //点击同意后保存状态，注册推送。
            }
        });
    }

    /**
     * 将弹窗因为返回进行屏蔽
     */
    @Override
    public boolean onBackKeyDown() {
        // Does no other work; the two button handlers are where this screen is closed.
        return true;
    }
}
