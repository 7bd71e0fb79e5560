/*
 * Binds TradingInviteActivity's views: bind looks up the required views in source, stores the
 * background image on the target, and wires the close and invite buttons to the target's methods
 * through debouncing listeners that ignore rapid repeat taps. unbind clears only the image field
 * and leaves the click listeners on the views.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TradingInviteActivity$$ViewBinder<T extends TradingInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_invite_bg, "field 'iv_invite_bg'");
    target.iv_invite_bg = finder.castView(view, R.id.iv_invite_bg, "field 'iv_invite_bg'");
    view = finder.findRequiredView(source, R.id.iv_invite_close, "method 'finishInviteTrading'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.finishInviteTrading();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_to_invite, "method 'toInviteFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.toInviteFriends();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_invite_bg = null;
  }
}
