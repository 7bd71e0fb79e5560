/*
 * Shows an invite screen with a background image, a close button that just finishes, and an invite
 * button that opens RecommendActivity and finishes. ButterKnife binds the views after the layout
 * is set. The back key returns false where the other screens finish and return true. onDestroy
 * detaches the background drawable.
 */
package com.calderex.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class TradingInviteActivity extends BaseActivity {
    @Bind(R.id.iv_invite_bg)
    ImageView iv_invite_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_invite);
        initActivity(this);
        // Must follow setContentView, because the binder looks up required views in the inflated
        // layout.
        ButterKnife.bind(this);
    }



    @OnClick(R.id.iv_invite_close)
    public void finishInviteTrading() {
        finish();
    }

    @OnClick(R.id.btn_to_invite)
    public void toInviteFriends() {
        startActivity(new Intent(this, RecommendActivity.class));
        finish();
    }

    @Override
    protected boolean onBackKeyDown() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the drawable callback and both image slots drops the view's references to the
        // drawable when the screen is destroyed; any exception is printed and ignored.
        try {
            Drawable d = iv_invite_bg.getDrawable();//获得原始图片
            if (d != null) {
                d.setCallback(null);
            }
            iv_invite_bg.setImageDrawable(null);
            iv_invite_bg.setBackgroundDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
