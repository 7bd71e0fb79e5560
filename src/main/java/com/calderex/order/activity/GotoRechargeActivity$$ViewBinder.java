/*
 * Binds GotoRechargeActivity's views and clicks after its layout is inflated. bind finds each
 * required view by id, casts it into the target's field, and attaches debounced listeners that
 * call the target's handlers. unbind nulls the stored fields but leaves the listeners on the
 * views.
 */
package com.calderex.order.activity;

import android.view.View;

import com.calderex.activity.R;

public class GotoRechargeActivity$$ViewBinder<T extends GotoRechargeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // every id used here must exist in it.
    view = finder.findRequiredView(source, R.id.iv_invite_bg, "field 'iv_invite_bg'");
    target.iv_invite_bg = finder.castView(view, R.id.iv_invite_bg, "field 'iv_invite_bg'");
    view = finder.findRequiredView(source, R.id.tv_invite_btn, "field 'tv_invite_btn' and method 'toInviteFriends'");
    target.tv_invite_btn = finder.castView(view, R.id.tv_invite_btn, "field 'tv_invite_btn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        target.toInviteFriends();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_trading_wait, "field 'tv_trading_wait'");
    target.tv_trading_wait = finder.castView(view, R.id.tv_trading_wait, "field 'tv_trading_wait'");
    // This view only gets a listener and is never stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_cancle_trading_invite, "method 'finishInviteTrading'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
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
