/*
 * Connects the views of the "mine" layout to MineFragment. bind looks up each id in source, casts
 * the view to the field's widget type and stores it on the target. For ten of the ids it also
 * attaches a click listener that calls the matching fragment method. unbind later clears the
 * stored references, so bind must run before any field is read.
 */
package com.calderex.user.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

/**
 * Type parameter T lets one binder serve MineFragment or a subclass; the fields are written
 * directly, so they must stay non-private and in this package.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// Reused for every view that gets both a field and a click listener, so one lookup result
		// feeds castView and setOnClickListener.
		View view;
		// findRequiredView fails with an error quoting this description string when the id is
		// absent from source, so a layout without tv_mine_recharge stops binding here instead of
		// leaving a null field.
		view = (View) finder.findRequiredView(source, R.id.tv_mine_recharge, "field 'tv_mine_recharge' and method 'mineToRecharge'");
		// castView reports a type mismatch using the same id and description, for example if the
		// layout puts this id on an ImageView.
		target.tv_mine_recharge = (TextView) finder.castView(view, R.id.tv_mine_recharge, "field 'tv_mine_recharge'");
		// Butter Knife's DebouncingOnClickListener drops a rapid second tap, so a double tap opens
		// the recharge screen once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mineToRecharge();
			}
		});
		// Views that are only stored, with no handler, are looked up and cast in one expression
		// without touching the shared view variable.
		target.iv_user_type = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user_type, "field 'iv_user_type'"), R.id.iv_user_type, "field 'iv_user_type'");
		view = (View) finder.findRequiredView(source, R.id.rl_mine_coupon, "field 'rl_mine_coupon' and method 'mineToCoupon'");
		target.rl_mine_coupon = (RelativeLayout) finder.castView(view, R.id.rl_mine_coupon, "field 'rl_mine_coupon'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mineToCoupon();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.rl_mine_balance, "field 'rl_mine_balance' and method 'mineToBalance'");
		target.rl_mine_balance = (RelativeLayout) finder.castView(view, R.id.rl_mine_balance, "field 'rl_mine_balance'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mineToBalance();
			}
		});
		target.tv_user_tel_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_tel_text, "field 'tv_user_tel_text'"), R.id.tv_user_tel_text, "field 'tv_user_tel_text'");
		target.tv_user_coupon_count_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_coupon_count_text, "field 'tv_user_coupon_count_text'"), R.id.tv_user_coupon_count_text, "field 'tv_user_coupon_count_text'");
		target.tv_user_balance_account_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_balance_account_text, "field 'tv_user_balance_account_text'"), R.id.tv_user_balance_account_text, "field 'tv_user_balance_account_text'");
		view = (View) finder.findRequiredView(source, R.id.tv_mine_call_service, "field 'tv_mine_call_service' and method 'callServices'");
		target.tv_mine_call_service = (TextView) finder.castView(view, R.id.tv_mine_call_service, "field 'tv_mine_call_service'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.callServices();
			}
		});
		target.fragment_mine_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_mine_list, "field 'fragment_mine_list'"), R.id.fragment_mine_list, "field 'fragment_mine_list'");
		target.tv_user_flag_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_flag_text, "field 'tv_user_flag_text'"), R.id.tv_user_flag_text, "field 'tv_user_flag_text'");
		view = (View) finder.findRequiredView(source, R.id.rl_mine_top, "field 'rl_mine_top' and method 'mineToLogin'");
		target.rl_mine_top = (RelativeLayout) finder.castView(view, R.id.rl_mine_top, "field 'rl_mine_top'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mineToLogin();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_mine_call_onlinechat, "field 'tv_mine_call_onlinechat' and method 'callOnlineChat'");
		target.tv_mine_call_onlinechat = (TextView) finder.castView(view, R.id.tv_mine_call_onlinechat, "field 'tv_mine_call_onlinechat'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.callOnlineChat();
			}
		});
		target.tv_user_integral_account_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_integral_account_text, "field 'tv_user_integral_account_text'"), R.id.tv_user_integral_account_text, "field 'tv_user_integral_account_text'");
		view = (View) finder.findRequiredView(source, R.id.rl_mine_integral, "field 'rl_mine_integral' and method 'mineToIntegral'");
		target.rl_mine_integral = (RelativeLayout) finder.castView(view, R.id.rl_mine_integral, "field 'rl_mine_integral'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mineToIntegral();
			}
		});
		target.tv_user_Ecard_account_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_Ecard_account_text, "field 'tv_user_Ecard_account_text'"), R.id.tv_user_Ecard_account_text, "field 'tv_user_Ecard_account_text'");
		view = (View) finder.findRequiredView(source, R.id.open_vip_button, "field 'open_vip_button' and method 'openVip'");
		target.open_vip_button = (Button) finder.castView(view, R.id.open_vip_button, "field 'open_vip_button'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.openVip();
			}
		});
		target.vip_log = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.vip_log, "field 'vip_log'"), R.id.vip_log, "field 'vip_log'");
		// The invoice and e-card rows get a handler but no field, so their description names only
		// the method and unbind has nothing to clear for them.
		view = (View) finder.findRequiredView(source, R.id.tv_mine_invoice, "method 'toInvoice'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toInvoice();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.rl_mine_Ecard, "method 'mineToEcard'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.mineToEcard();
			}
		});
	}

	/**
	 * Nulls the seventeen fields assigned in bind so the fragment drops its references to the old
	 * view tree; the click listeners attached in bind are not removed here.
	 */
	@Override
	public void unbind(T target) {
		target.tv_mine_recharge = null;
		target.iv_user_type = null;
		target.rl_mine_coupon = null;
		target.rl_mine_balance = null;
		target.tv_user_tel_text = null;
		target.tv_user_coupon_count_text = null;
		target.tv_user_balance_account_text = null;
		target.tv_mine_call_service = null;
		target.fragment_mine_list = null;
		target.tv_user_flag_text = null;
		target.rl_mine_top = null;
		target.tv_mine_call_onlinechat = null;
		target.tv_user_integral_account_text = null;
		target.rl_mine_integral = null;
		target.tv_user_Ecard_account_text = null;
		target.open_vip_button = null;
		target.vip_log = null;
	}
}
