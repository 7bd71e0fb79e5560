/*
 * Connects the views of OrderDetialActivity's layout to its fields and click handlers. bind looks
 * up each view id in source through the Finder and casts it to the type of the matching field on
 * target. For clickable views it also attaches a debouncing click listener that forwards to a
 * no-argument method of target. unbind later sets each stored field back to null, so it belongs
 * after bind on the same target. Neither method keeps state of its own: everything lives on the
 * Finder, source and target passed in.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

/**
 * Typed to OrderDetialActivity or a subclass so bind can assign the activity's view fields
 * directly from this class, which means those fields cannot be private.
 */
public class OrderDetialActivity$$ViewBinder<T extends com.calderex.order.activity.OrderDetialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Each setOnClickListener call uses it right
    // after its own lookup and before the next lookup overwrites it, so moving a listener block
    // would attach it to the wrong view.
    View view;
    // The quoted description names the field being filled. findRequiredView and castView put it
    // into the exception message, which is how a missing id or wrong widget type is traced back to
    // a field.
    view = finder.findRequiredView(source, R.id.rl_order_operate, "field 'rl_order_operate'");
    // castView's result type is inferred from the field being assigned, so the view is checked
    // against the field's declared type here. If the layout holds a different widget class than
    // the field declares, bind fails on this line rather than at first use.
    target.rl_order_operate = finder.castView(view, R.id.rl_order_operate, "field 'rl_order_operate'");
    // The three rl_ containers are stored as fields only, with no click handler attached.
    view = finder.findRequiredView(source, R.id.rl_order_info, "field 'rl_order_info'");
    target.rl_order_info = finder.castView(view, R.id.rl_order_info, "field 'rl_order_info'");
    view = finder.findRequiredView(source, R.id.rl_order_address_info, "field 'rl_order_address_info'");
    target.rl_order_address_info = finder.castView(view, R.id.rl_order_address_info, "field 'rl_order_address_info'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_user_name, "field 'tv_order_detail_user_name'");
    target.tv_order_detail_user_name = finder.castView(view, R.id.tv_order_detail_user_name, "field 'tv_order_detail_user_name'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_user_tel, "field 'tv_order_detail_user_tel'");
    target.tv_order_detail_user_tel = finder.castView(view, R.id.tv_order_detail_user_tel, "field 'tv_order_detail_user_tel'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_address_name, "field 'tv_order_detail_address_name'");
    target.tv_order_detail_address_name = finder.castView(view, R.id.tv_order_detail_address_name, "field 'tv_order_detail_address_name'");

    // The send_ group mirrors the user name, telephone and address fields above with its own ids.
    // Both groups are required lookups, so both sets of ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_send_order_detail_user_name, "field 'tv_send_order_detail_user_name'");
    target.tv_send_order_detail_user_name = finder.castView(view, R.id.tv_send_order_detail_user_name, "field 'tv_send_order_detail_user_name'");
    view = finder.findRequiredView(source, R.id.tv_send_order_detail_user_tel, "field 'tv_send_order_detail_user_tel'");
    target.tv_send_order_detail_user_tel = finder.castView(view, R.id.tv_send_order_detail_user_tel, "field 'tv_send_order_detail_user_tel'");
    view = finder.findRequiredView(source, R.id.tv_send_order_detail_address_name, "field 'tv_send_order_detail_address_name'");
    target.tv_send_order_detail_address_name = finder.castView(view, R.id.tv_send_order_detail_address_name, "field 'tv_send_order_detail_address_name'");


    view = finder.findRequiredView(source, R.id.tv_order_detail_ordersn, "field 'tv_order_detail_ordersn'");
    target.tv_order_detail_ordersn = finder.castView(view, R.id.tv_order_detail_ordersn, "field 'tv_order_detail_ordersn'");
    view = finder.findRequiredView(source, R.id.tv_old_order_detail_ordersn, "field 'tv_old_order_detail_ordersn'");
    target.tv_old_order_detail_ordersn = finder.castView(view, R.id.tv_old_order_detail_ordersn, "field 'tv_old_order_detail_ordersn'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_order_time, "field 'tv_order_detail_order_time'");
    target.tv_order_detail_order_time = finder.castView(view, R.id.tv_order_detail_order_time, "field 'tv_order_detail_order_time'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_order_type, "field 'tv_order_detail_order_type'");
    target.tv_order_detail_order_type = finder.castView(view, R.id.tv_order_detail_order_type, "field 'tv_order_detail_order_type'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_order_remarks, "field 'tv_order_detail_order_remarks'");
    target.tv_order_detail_order_remarks = finder.castView(view, R.id.tv_order_detail_order_remarks, "field 'tv_order_detail_order_remarks'");
    // When a view feeds both a field and a handler, the description names both, so a failure here
    // also shows which click method went unwired.
    view = finder.findRequiredView(source, R.id.tv_order_detail_btn_share, "field 'tv_order_detail_btn_share' and method 'shareBtnClick'");
    target.tv_order_detail_btn_share = finder.castView(view, R.id.tv_order_detail_btn_share, "field 'tv_order_detail_btn_share'");
    // DebouncingOnClickListener calls doClick only if no debounced click has fired since its last
    // posted re-enable. A fast double tap therefore runs shareBtnClick once, and because the flag
    // is shared by all these listeners, a quick tap on a second button is dropped too.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        // The clicked view p0 is not passed on. The handlers take no arguments, so none of them
        // can tell from the call which view was tapped.
        target.shareBtnClick();
      }
    });
    // Same pattern as the share button: store the view, then forward clicks, here to payBtnClick.
    view = finder.findRequiredView(source, R.id.tv_order_detail_btn_pay, "field 'tv_order_detail_btn_pay' and method 'payBtnClick'");
    target.tv_order_detail_btn_pay = finder.castView(view, R.id.tv_order_detail_btn_pay, "field 'tv_order_detail_btn_pay'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.payBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_detail_btn_cancle, "field 'tv_order_detail_btn_cancle' and method 'cancleBtnClick'");
    target.tv_order_detail_btn_cancle = finder.castView(view, R.id.tv_order_detail_btn_cancle, "field 'tv_order_detail_btn_cancle'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.cancleBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_detail_btn_comment, "field 'tv_order_detail_btn_comment' and method 'commentBtnClick'");
    target.tv_order_detail_btn_comment = finder.castView(view, R.id.tv_order_detail_btn_comment, "field 'tv_order_detail_btn_comment'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.commentBtnClick();
      }
    });
    // The comment tips view is bound as a field only, unlike the comment button just above it.
    view = finder.findRequiredView(source, R.id.tv_order_detail_btn_comment_tips, "field 'tv_order_detail_btn_comment_tips'");
    target.tv_order_detail_btn_comment_tips = finder.castView(view, R.id.tv_order_detail_btn_comment_tips, "field 'tv_order_detail_btn_comment_tips'");
    // Each listener is a separate instance bound to one handler, so the cuidan view calls only
    // cuidanBtnClick.
    view = finder.findRequiredView(source, R.id.tv_order_detail_btn_cuidan, "field 'tv_order_detail_btn_cuidan' and method 'cuidanBtnClick'");
    target.tv_order_detail_btn_cuidan = finder.castView(view, R.id.tv_order_detail_btn_cuidan, "field 'tv_order_detail_btn_cuidan'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.cuidanBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_detail_btn_complain, "field 'tv_order_detail_btn_complain' and method 'complainBtnClick'");
    target.tv_order_detail_btn_complain = finder.castView(view, R.id.tv_order_detail_btn_complain, "field 'tv_order_detail_btn_complain'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.complainBtnClick();
      }
    });
    // The onlinechat view forwards to keepTradingClick, not to a method named after the view.
    // Renaming either the field or the handler needs this binding changed to match.
    view = finder.findRequiredView(source, R.id.tv_order_detail_btn_onlinechat, "field 'tv_order_detail_btn_onlinechat' and method 'keepTradingClick'");
    target.tv_order_detail_btn_onlinechat = finder.castView(view, R.id.tv_order_detail_btn_onlinechat, "field 'tv_order_detail_btn_onlinechat'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.keepTradingClick();
      }
    });
    // Status text and delivery status image are display-only fields.
    view = finder.findRequiredView(source, R.id.tv_order_detail_order_status, "field 'tv_order_detail_order_status'");
    target.tv_order_detail_order_status = finder.castView(view, R.id.tv_order_detail_order_status, "field 'tv_order_detail_order_status'");
    view = finder.findRequiredView(source, R.id.iv_delivery_status, "field 'iv_delivery_status'");
    target.iv_delivery_status = finder.castView(view, R.id.iv_delivery_status, "field 'iv_delivery_status'");
    // The change-time view is both stored and clickable; changeTime runs on tap.
    view = finder.findRequiredView(source, R.id.tv_order_detail_change_order_time, "field 'tv_order_detail_change_order_time' and method 'changeTime'");
    target.tv_order_detail_change_order_time = finder.castView(view, R.id.tv_order_detail_change_order_time, "field 'tv_order_detail_change_order_time'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.changeTime();
      }
    });
    // The cancel-pay and continue-pay views each get their own listener, calling canclePay and
    // continuePay respectively.
    view = finder.findRequiredView(source, R.id.tv_order_detail_btn_cancle_pay, "field 'tv_order_detail_btn_cancle_pay' and method 'canclePay'");
    target.tv_order_detail_btn_cancle_pay = finder.castView(view, R.id.tv_order_detail_btn_cancle_pay, "field 'tv_order_detail_btn_cancle_pay'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.canclePay();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_detail_btn_continue_pay, "field 'tv_order_detail_btn_continue_pay' and method 'continuePay'");
    target.tv_order_detail_btn_continue_pay = finder.castView(view, R.id.tv_order_detail_btn_continue_pay, "field 'tv_order_detail_btn_continue_pay'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.continuePay();
      }
    });
    // The delayed compensation view forwards to delayedCompensationBtnClick.
    view = finder.findRequiredView(source, R.id.tv_btn_delayed_compensation, "field 'tv_btn_delayed_compensation' and method 'delayedCompensationBtnClick'");
    target.tv_btn_delayed_compensation = finder.castView(view, R.id.tv_btn_delayed_compensation, "field 'tv_btn_delayed_compensation'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.delayedCompensationBtnClick();
      }
    });
    // iv_chaoshiyipeifu is the last stored field, and unbind clears it last.
    view = finder.findRequiredView(source, R.id.iv_chaoshiyipeifu, "field 'iv_chaoshiyipeifu'");
    target.iv_chaoshiyipeifu = finder.castView(view, R.id.iv_chaoshiyipeifu, "field 'iv_chaoshiyipeifu'");

    // The back button is looked up only to attach finishOrderDetail and has no field, so unbind
    // has nothing to clear for it. The lookup still makes bind fail if the id is absent.
    view = finder.findRequiredView(source, R.id.activity_orderdetail_back_btn, "method 'finishOrderDetail'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.finishOrderDetail();
          }
        });
  }

  /**
   * Clears every field bind assigned, with one line per field, so the activity stops holding the
   * views. Listeners set in bind are left on their views. A new field bound in bind needs a
   * matching line here.
   */
  @Override
  public void unbind(T target) {
    target.rl_order_operate= null;
    target.rl_order_info= null;
    target.rl_order_address_info= null;
    target.tv_order_detail_user_name= null;
    target.tv_order_detail_user_tel= null;
    target.tv_order_detail_address_name= null;
    target.tv_send_order_detail_user_name= null;
    target.tv_send_order_detail_user_tel= null;
    target.tv_send_order_detail_address_name= null;
    target.tv_order_detail_ordersn= null;
    target.tv_old_order_detail_ordersn= null;
    target.tv_order_detail_order_time= null;
    target.tv_order_detail_order_type= null;
    target.tv_order_detail_order_remarks= null;
    target.tv_order_detail_btn_share= null;
    target.tv_order_detail_btn_pay= null;
    target.tv_order_detail_btn_cancle= null;
    target.tv_order_detail_btn_comment= null;
    target.tv_order_detail_btn_comment_tips= null;
    target.tv_order_detail_btn_cuidan= null;
    target.tv_order_detail_btn_complain= null;
    target.tv_order_detail_btn_onlinechat= null;
    target.tv_order_detail_order_status= null;
    target.iv_delivery_status= null;
    target.tv_order_detail_change_order_time= null;
    target.tv_order_detail_btn_cancle_pay= null;
    target.tv_order_detail_btn_continue_pay= null;
    target.tv_btn_delayed_compensation=null;
    target.iv_chaoshiyipeifu=null;
  }
}
