/*
 * Stores the share page's url, title, description and image when built, and on a click creates a
 * WxShareUtil for the chosen target with them.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.pay.wechatpay.WxShareUtil;

/**
 * Offers to share an order's red packets: shows how many there are and shares the page to a
 * WeChat chat or to moments, then closes.
 */
public class SharePacketsDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String mUrl;
    private String mTitle;
    private String mDesc;
    private String mImage;

    public SharePacketsDialog(Context context, int theme, int layoutId, String couponTotal,
                              String url, String title, String desc, String image) {
        super(context, theme);
        // Kept because WxShareUtil needs a Context when a button is pressed, after the constructor
        // has returned.
        mContext = context;
        mUrl = url;
        mTitle = title;
        mDesc = desc;
        mImage = image;
        setContentView(layoutId);
        ((TextView) findViewById(R.id.share_packets_count)).setText(
                context.getString(R.string.uikit_share_packets_count, couponTotal));
        findViewById(R.id.share_packets_wechat).setOnClickListener(this);
        findViewById(R.id.share_packets_moments).setOnClickListener(this);
        findViewById(R.id.share_packets_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The last WxShareUtil argument picks the target: 0 a chat, 1 moments.
        if (v.getId() == R.id.share_packets_wechat) {
            new WxShareUtil(mContext, mUrl, mTitle, mDesc, mImage, 0).share2WX();
        } else if (v.getId() == R.id.share_packets_moments) {
            new WxShareUtil(mContext, mUrl, mTitle, mDesc, mImage, 1).share2WX();
        }
        // Reached by all three buttons, so either share also closes the dialog right after handing
        // off to WeChat.
        dismiss();
    }
}
