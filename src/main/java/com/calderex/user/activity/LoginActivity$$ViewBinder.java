/*
 * Connects the login screen's views to a LoginActivity. bind looks up each required view by
 * resource id in the given source, casts it, and stores it in the matching target field. It also
 * attaches click handlers that call the target's methods. unbind later clears the same eight
 * fields so the target stops holding view references, but it leaves the click listeners attached
 * to the views. bind must run before the target touches any of these fields, since they stay null
 * until then.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;
import com.calderex.uikit.view.CleanEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the field, the method, or both, which is used to
    // describe a missing view. castView then enforces the declared type, so a view of the wrong
    // class fails here rather than later in the activity.
    target.login_tel_edit = (CleanEditText) finder.castView(finder.findRequiredView(source, R.id.login_tel_edit, "field 'login_tel_edit'"), R.id.login_tel_edit, "field 'login_tel_edit'");
    target.login_verify_code_edit = (CleanEditText) finder.castView(finder.findRequiredView(source, R.id.login_verify_code_edit, "field 'login_verify_code_edit'"), R.id.login_verify_code_edit, "field 'login_verify_code_edit'");
    // For views that need both a field and a click handler, the found view is kept in view, so one
    // lookup serves the cast and the listener.
    view = finder.findRequiredView(source, R.id.login_verify_code_btn, "field 'login_verify_code_btn' and method 'getVerifyCodeBtn'");
    target.login_verify_code_btn = (TextView) finder.castView(view, R.id.login_verify_code_btn, "field 'login_verify_code_btn'");
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap yields one
    // call to getVerifyCodeBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getVerifyCodeBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'getLoginBtn'");
    target.login_btn = (TextView) finder.castView(view, R.id.login_btn, "field 'login_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getLoginBtn();
      }
    });
    target.voiceSmsView = (TextView) finder.castView(finder.findRequiredView(source, R.id.voice_txt, "field 'voiceSmsView'"), R.id.voice_txt, "field 'voiceSmsView'");
    view = finder.findRequiredView(source, R.id.voice_txt_link, "field 'voiceSmsLinkView' and method 'clickVoice'");
    target.voiceSmsLinkView = (TextView) finder.castView(view, R.id.voice_txt_link, "field 'voiceSmsLinkView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickVoice();
      }
    });
    target.protocolLinearLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.protocol_sel_linear, "field 'protocolLinearLayout'"), R.id.protocol_sel_linear, "field 'protocolLinearLayout'");
    target.protocolSelImgView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.protocol_sel_img, "field 'protocolSelImgView'"), R.id.protocol_sel_img, "field 'protocolSelImgView'");
    // The back button, the protocol link and the privacy link only get click handlers; the target
    // keeps no field for them, so unbind has nothing to clear for these.
    view = finder.findRequiredView(source, R.id.activity_login_back_button, "method 'finishLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.user_protocol_link, "method 'showProtocal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showProtocal();
      }
    });
    view = finder.findRequiredView(source, R.id.user_yinsi_link, "method 'showYinsi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showYinsi();
      }
    });
  }

  /**
   * Only the fields assigned in bind are reset here; the listeners set in bind remain on their
   * views.
   */
  @Override public void unbind(T target) {
    target.login_tel_edit = null;
    target.login_verify_code_edit = null;
    target.login_verify_code_btn = null;
    target.login_btn = null;
    target.voiceSmsView = null;
    target.voiceSmsLinkView = null;
    target.protocolLinearLayout = null;
    target.protocolSelImgView = null;
  }
}
