/*
 * Connects views from the trading-invite layout to the activity's fields and sets up two click
 * handlers. bind looks up each id in source through finder, casts it and stores it in the matching
 * field. The invite button calls toInviteFriends and the cancel view calls finishInviteTrading,
 * each through a debouncing listener. unbind clears the three fields but leaves the listeners
 * attached.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class TradingInviteActivity$$ViewBinder<T extends TradingInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_invite_bg, "field 'iv_invite_bg'");
    target.iv_invite_bg = finder.castView(view, R.id.iv_invite_bg, "field 'iv_invite_bg'");
    view = finder.findRequiredView(source, R.id.tv_invite_btn, "field 'tv_invite_btn' and method 'toInviteFriends'");
    target.tv_invite_btn = finder.castView(view, R.id.tv_invite_btn, "field 'tv_invite_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.toInviteFriends();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_trading_wait, "field 'tv_trading_wait'");
    target.tv_trading_wait = finder.castView(view, R.id.tv_trading_wait, "field 'tv_trading_wait'");
    // The cancel view has no matching field, so only its listener is set, and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.iv_cancle_trading_invite, "method 'finishInviteTrading'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.finishInviteTrading();
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_invite_bg = null;
    target.tv_invite_btn = null;
    target.tv_trading_wait = null;
  }
}
