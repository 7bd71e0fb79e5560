/*
 * Connects MineFragment's annotated fields and click handlers to the views of an inflated layout.
 * bind looks up each id through the Finder, casts the view into the matching target field, and for
 * clickable ids attaches a listener that forwards to a fragment method. unbind nulls the same
 * thirteen fields so the fragment no longer holds those views. bind has to run after the layout
 * exists; until then every bound field on the target is null.
 */
package com.calderex.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.R;
import com.calderex.view.ListViewWithNoScrollbar;

/**
 * T is bounded by MineFragment so subclasses can be bound too, and the same package gives access
 * to the package-private fields and to onSettingItemClick.
 */
public class MineFragment$$ViewBinder<T extends MineFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener is attached right after its own
        // findRequiredView and before the variable is reassigned.
        View view;
        // The description string names both the field and the handler method so that, when the id
        // is absent from the layout, the failure points at what was expected.
        view = finder.findRequiredView(source, R.id.tv_mine_recharge, "field 'tv_mine_recharge' and method 'mineToRecharge'");
        // castView converts the plain View to the field's declared type; a layout whose view has a
        // different class fails here, with the field named in the description.
        target.tv_mine_recharge = finder.castView(view, R.id.tv_mine_recharge, "field 'tv_mine_recharge'");
        // The debouncing listener collapses rapid repeated taps, so one burst of taps opens a
        // single recharge screen instead of several.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mineToRecharge();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_user_type, "field 'iv_user_type'");
        target.iv_user_type = finder.castView(view, R.id.iv_user_type, "field 'iv_user_type'");
        view = finder.findRequiredView(source, R.id.rl_mine_coupon, "field 'rl_mine_coupon' and method 'mineToCoupon'");
        target.rl_mine_coupon = finder.castView(view, R.id.rl_mine_coupon, "field 'rl_mine_coupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mineToCoupon();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_mine_balance, "field 'rl_mine_balance' and method 'mineToBalance'");
        target.rl_mine_balance = finder.castView(view, R.id.rl_mine_balance, "field 'rl_mine_balance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mineToBalance();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_tel_text, "field 'tv_user_tel_text'");
        target.tv_user_tel_text = finder.castView(view, R.id.tv_user_tel_text, "field 'tv_user_tel_text'");
        view = finder.findRequiredView(source, R.id.tv_user_coupon_count_text, "field 'tv_user_coupon_count_text'");
        target.tv_user_coupon_count_text = finder.castView(view, R.id.tv_user_coupon_count_text, "field 'tv_user_coupon_count_text'");
        view = finder.findRequiredView(source, R.id.tv_user_balance_account_text, "field 'tv_user_balance_account_text'");
        target.tv_user_balance_account_text = finder.castView(view, R.id.tv_user_balance_account_text, "field 'tv_user_balance_account_text'");
        view = finder.findRequiredView(source, R.id.tv_mine_call_service, "field 'tv_mine_call_service' and method 'callServices'");
        target.tv_mine_call_service = finder.castView(view, R.id.tv_mine_call_service, "field 'tv_mine_call_service'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callServices();
            }
        });
        // The list is bound like the other views, but the handler goes on item clicks, not view
        // clicks.
        view = finder.findRequiredView(source, R.id.fragment_mine_listview, "field 'fragment_mine_listview' and method 'onSettingItemClick'");
        target.fragment_mine_listview = finder.castView(view, R.id.fragment_mine_listview, "field 'fragment_mine_listview'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position p2 is forwarded; the clicked row view and row id are dropped,
                // so onSettingItemClick chooses its action by index alone.
                target.onSettingItemClick(p2);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_flag_text, "field 'tv_user_flag_text'");
        target.tv_user_flag_text = finder.castView(view, R.id.tv_user_flag_text, "field 'tv_user_flag_text'");
        view = finder.findRequiredView(source, R.id.rl_mine_top, "field 'rl_mine_top' and method 'mineToLogin'");
        target.rl_mine_top = finder.castView(view, R.id.rl_mine_top, "field 'rl_mine_top'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mineToLogin();
            }
        });
        view = finder.findRequiredView(source, R.id.mine_net_progressbar, "field 'mine_net_progressbar'");
        target.mine_net_progressbar = finder.castView(view, R.id.mine_net_progressbar, "field 'mine_net_progressbar'");
        view = finder.findRequiredView(source, R.id.tv_mine_call_onlinechat, "field 'tv_mine_call_onlinechat' and method 'callOnlineChat'");
        target.tv_mine_call_onlinechat = finder.castView(view, R.id.tv_mine_call_onlinechat, "field 'tv_mine_call_onlinechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callOnlineChat();
            }
        });
    }

    /**
     * Only the field references are cleared; listeners set in bind stay attached to the views
     * themselves.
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
        target.fragment_mine_listview = null;
        target.tv_user_flag_text = null;
        target.rl_mine_top = null;
        target.mine_net_progressbar = null;
        target.tv_mine_call_onlinechat = null;
    }
}
