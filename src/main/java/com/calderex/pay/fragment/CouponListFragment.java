/*
 * Shows a list of coupons in a RecyclerView and writes the number of selected coupons and their
 * total deduction into a summary text. Factory methods pack the list, a flag for the button and
 * two price strings into the arguments Bundle, which onCreate unpacks. onCreate also registers
 * with the default EventBus, and onDestroy unregisters it. The summary is built once the views
 * exist, and again each time a FrePriceEvent arrives on the main thread. An optional confirm
 * button hands the list to a CouponConfirmListener.
 */
package com.calderex.pay.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;
import com.calderex.pay.adapter.CouponListAdapter;
import com.calderex.pay.adapter.coupon.CouponConfirmListener;
import com.calderex.pay.event.FrePriceEvent;
import com.calderex.pay.model.CouponBeanInfo;
import com.calderex.pay.utils.ColorSizeSpan;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends Fragment {
    private ArrayList<CouponBeanInfo> list = new ArrayList<CouponBeanInfo>();
    public RecyclerView recyclerView;
    public TextView confirm_button;
    private boolean isShowButton = false;
    public CouponConfirmListener couponConfirmListener;
    public TextView no_data_text;
    public TextView fre_text;
    private String fre_price;
    private String order_price;


    /**
     * This variant leaves out both prices, so onCreate uses "0" for each. The listener lives in a
     * field, not in the Bundle, so a fragment rebuilt by the system loses it and onCreate falls
     * back to the activity.
     */
    public static CouponListFragment newInstance(List<CouponBeanInfo> list, boolean isShowButton, CouponConfirmListener couponConfirmListener) {
        Bundle args = new Bundle();
        // The cast only succeeds when the caller passes an ArrayList; any other List type throws
        // ClassCastException.
        args.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        args.putBoolean("isShowButton", isShowButton);
        CouponListFragment fragment = new CouponListFragment();
        fragment.couponConfirmListener = couponConfirmListener;
        fragment.setArguments(args);
        return fragment;
    }

    public static CouponListFragment newInstance(List<CouponBeanInfo> list, boolean isShowButton, CouponConfirmListener couponConfirmListener, String fre_price, String order_price) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        args.putBoolean("isShowButton", isShowButton);
        args.putString("fre_price", fre_price);
        args.putString("order_price", order_price);
        CouponListFragment fragment = new CouponListFragment();
        fragment.couponConfirmListener = couponConfirmListener;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        list = args.getParcelableArrayList("list");
        isShowButton = args.getBoolean("isShowButton");
        // getString falls back to "0" when the key is missing or null. Any other text that is not
        // a number makes new BigDecimal throw in setCouponPrice.
        fre_price = args.getString("fre_price", "0");
        order_price = args.getString("order_price", "0");
        if (couponConfirmListener == null && getActivity() instanceof CouponConfirmListener) {
            couponConfirmListener = (CouponConfirmListener) getActivity();
        }
        // Registration is what lets onEventMainThread receive events, and it must stay paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        no_data_text = (TextView) view.findViewById(R.id.no_data);
        confirm_button = (TextView) view.findViewById(R.id.confirm_btn);
        fre_text = (TextView) view.findViewById(R.id.fre_money);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With an empty list the RecyclerView is hidden and the no-data text keeps its layout
        // visibility.
        if (list.size() > 0) {
            no_data_text.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        if (isShowButton) {
            confirm_button.setVisibility(View.VISIBLE);
            fre_text.setVisibility(View.VISIBLE);
        } else {
            confirm_button.setVisibility(View.GONE);
        }
        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponConfirmListener != null) {
                    // Passes the fragment's own list, the same instance given to the adapter, so
                    // the listener sees the current selection flags.
                    couponConfirmListener.coonfirm(list);
                }
            }
        });

        recyclerView.setAdapter(new CouponListAdapter(list, getContext(), R.layout.coupon_item, fre_price));// recyclerView绑定adapter
        // Runs after fre_text is bound, because setCouponPrice writes into it.
        setCouponPrice();
        return view;
    }


    /**
     * The event's payload is ignored; the totals come only from the isSelected flags in this
     * fragment's list.
     */
    public void onEventMainThread(FrePriceEvent event){
        setCouponPrice();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Selected category-2 coupons add their coupon_price, and the sum is capped at fre_price. For
     * other selected coupons only the last one's discount is kept, capped at order_price minus
     * fre_price. Example: order "100", fre "10", giving overprice 90. Category-2 coupons of 6 and
     * 8 sum to 14, capped at 10. One other coupon with discount 95 is capped at 90. The total is
     * 100 with num 3.
     */
    public void setCouponPrice() {
        BigDecimal totalcouponprice = new BigDecimal("0.00");
        BigDecimal totaldiscount = new BigDecimal("0.00");
        BigDecimal fprice = new BigDecimal(fre_price);
        BigDecimal overprice = new BigDecimal(order_price).subtract(fprice);
        BigDecimal totalprice;
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected() && list.get(i).getCoupon_category() == 2) {
                num++;
                totalcouponprice = totalcouponprice.add(new BigDecimal(list.get(i).getCoupon_price()));
            }
            if (list.get(i).isSelected() && list.get(i).getCoupon_category() != 2) {
                num++;
                // Assignment, not addition: a later selected coupon replaces the earlier discount.
                totaldiscount = new BigDecimal(list.get(i).getDiscount());
                // compareTo returns 1 when the discount exceeds overprice.
                if (totaldiscount.compareTo(overprice) == 1) {
                    totaldiscount = overprice;
                }
            }
        }

        // coupons of category 2 can cover at most the fre_price
        if (totalcouponprice.compareTo(fprice) == 1 || totalcouponprice.compareTo(fprice) == 0) {
            totalcouponprice = fprice;
        }

        totalprice = totalcouponprice.add(totaldiscount);
        // num counts selected coupons of both kinds.
        if (num != 0) {
            SpannableString style = new SpannableString("已选中优惠，使用优惠券" + num + "张,共抵扣¥" + totalprice);
            // Starting the span one character before the amount covers the "¥" too; a total of
            // "100" styles the last four characters "¥100".
            int start = style.length() - totalprice.toString().length() - 1;
            int end = style.length();
            style.setSpan(new ColorSizeSpan(Color.parseColor("#00a0e9"), 12, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fre_text.setText(style);
        } else {
            // With no coupon selected, the summary is cleared.
            fre_text.setText("");
        }
    }


}
