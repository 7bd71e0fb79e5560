/*
 * Binds LoginActivity's widget fields and click handlers to views found in a layout source through
 * ButterKnife. bind looks up each view by its integer id with findRequiredView, casts it into the
 * matching target field, and, for the views that have a handler, sets a DebouncingOnClickListener
 * that forwards the click to a no-argument method on the target. unbind clears the seven fields
 * set in bind.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.view.CleanEditText;

/**
 * T is bounded by LoginActivity so the field writes and handler calls resolve against that class's
 * package-visible members.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each listener captures target rather than this variable, so
    // reassigning it later does not change earlier listeners.
    View view;
    view = finder.findRequiredView(source, 2131493956, "field 'login_tel_edit'");
    target.login_tel_edit = finder.castView(view, 2131493956, "field 'login_tel_edit'");
    view = finder.findRequiredView(source, 2131493959, "field 'login_verify_code_edit'");
    target.login_verify_code_edit = finder.castView(view, 2131493959, "field 'login_verify_code_edit'");
    // One lookup serves both the field and the click handler, and the description string names
    // both so a lookup failure reports each binding that depends on this view.
    view = finder.findRequiredView(source, 2131493957, "field 'login_verify_code_btn' and method 'getVerifyCodeBtn'");
    target.login_verify_code_btn = finder.castView(view, 2131493957, "field 'login_verify_code_btn'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getVerifyCodeBtn(
        );
      }
    });
    view = finder.findRequiredView(source, 2131493962, "field 'login_btn' and method 'getLoginBtn'");
    target.login_btn = finder.castView(view, 2131493962, "field 'login_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getLoginBtn(
        );
      }
    });
    view = finder.findRequiredView(source, 2131493960, "field 'voiceSmsView'");
    target.voiceSmsView = finder.castView(view, 2131493960, "field 'voiceSmsView'");
    view = finder.findRequiredView(source, 2131493961, "field 'voiceSmsLinkView' and method 'clickVoice'");
    target.voiceSmsLinkView = finder.castView(view, 2131493961, "field 'voiceSmsLinkView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickVoice(
        );
      }
    });
    view = finder.findRequiredView(source, 2131493952, "field 'login_bg'");
    target.login_bg = finder.castView(view, 2131493952, "field 'login_bg'");
    // Method-only binding: no field is assigned, which is why unbind has nothing to clear for this
    // view or for the last one.
    view = finder.findRequiredView(source, 2131493954, "method 'finishLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.finishLogin(
        );
      }
    });
    view = finder.findRequiredView(source, 2131493964, "method 'showProtocal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showProtocal(
        );
      }
    });
  }

  /**
   * Nulls only the fields; the click listeners stay attached to the views and still reference the
   * target.
   */
  @Override public void unbind(T target) {
    target.login_tel_edit = null;
    target.login_verify_code_edit = null;
    target.login_verify_code_btn = null;
    target.login_btn = null;
    target.voiceSmsView = null;
    target.voiceSmsLinkView = null;
    target.login_bg = null;
  }
}
