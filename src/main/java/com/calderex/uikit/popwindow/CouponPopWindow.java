/*
 * Keeps the setData values in fields and builds the sheet from them in onCreateView: two
 * CouponListFragments, usable first, in a ViewPager2 whose pages TabLayoutMediator tabs with
 * titles in the same order. setData must come before the sheet is shown, or both tabs start from
 * empty lists with no listener.
 */
package com.calderex.uikit.popwindow;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.calderex.activity.R;
import com.calderex.pay.adapter.coupon.CouponConfirmListener;
import com.calderex.pay.fragment.CouponListFragment;
import com.calderex.pay.model.CouponBeanInfo;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for picking coupons while paying: a usable tab, whose confirm button hands the
 * list to the CouponConfirmListener, and an unusable tab. Both are CouponListFragments built from
 * the last setData call each time the sheet is shown.
 */
public class CouponPopWindow extends BottomSheetDialogFragment {

    /**
     * Start empty rather than null, so a sheet created before setData still has lists to show.
     */
    private List<CouponBeanInfo> mUsableList = new ArrayList<>();
    private List<CouponBeanInfo> mUnusableList = new ArrayList<>();
    private CouponConfirmListener mListener;
    private String mFrePrice;
    private String mOrderPrice;

    /**
     * context is the screen the sheet opens over; frePrice and orderPrice are the freight and the
     * order amount the lists total the picked coupons against.
     */
    public void setData(Context context, List<CouponBeanInfo> usableList, List<CouponBeanInfo> unusableList,
                        CouponConfirmListener listener, String frePrice, String orderPrice) {
        mUsableList = usableList;
        mUnusableList = unusableList;
        mListener = listener;
        mFrePrice = frePrice;
        mOrderPrice = orderPrice;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uikit_coupon_pop_window, container, false);
        TabLayout tabs = (TabLayout) view.findViewById(R.id.coupon_pop_tabs);
        ViewPager2 pager = (ViewPager2) view.findViewById(R.id.coupon_pop_pager);
        final List<Fragment> fragments = new ArrayList<>();
        // true marks the usable list; both fragments share the same listener, freight and order
        // amount.
        fragments.add(CouponListFragment.newInstance(mUsableList, true, mListener, mFrePrice, mOrderPrice));
        fragments.add(CouponListFragment.newInstance(mUnusableList, false, mListener, mFrePrice, mOrderPrice));
        final String[] titles = {getString(R.string.uikit_coupon_usable), getString(R.string.uikit_coupon_unusable)};
        // The adapter hands back the fragments built above rather than new ones, and
        // FragmentStateAdapter(this) hosts them in the sheet's child fragment manager.
        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // The true argument lets tab titles follow adapter changes; titles[position] relies on the
        // two fragments and the two titles staying in the same order.
        new TabLayoutMediator(tabs, pager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(titles[position]);
            }
        }).attach();
        return view;
    }

    /**
     * Closes the sheet if it is open.
     */
    public void close() {
        // isAdded skips a sheet never shown or already gone; dismissAllowingStateLoss also works
        // after the host has saved its state, where dismiss would throw.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
