/*
 * Declares the prepay-order layout's seven id-bearing views as public final fields, which the
 * subclass constructor fills once. It also offers static ways to get a binding: inflate builds the
 * views from R.layout.activity_prepay_order, and bind wraps views already inflated from it.
 * Callers use the fields directly instead of findViewById.
 */
package com.calderex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;

/**
 * Written by hand as the data-binding compiler generates it for layout/activity_prepay_order:
 * the views with ids, as public final fields.
 */
public abstract class ActivityPrepayOrderBinding extends ViewDataBinding {
    public final TextView feeInfo;
    public final TextView orderNormalTradingBack;
    public final TextView prepayBtn;
    public final RecyclerView prepayList;
    public final TextView prepayTotalMoney;
    public final LinearLayout prepayTotalMoneyItem;
    public final TextView prepayTotalMoneyTitle;

    /**
     * _localFieldCount is the number of observable fields the binding tracks and goes straight to
     * ViewDataBinding; ActivityPrepayOrderBindingImpl passes 0.
     */
    protected ActivityPrepayOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView feeInfo, TextView orderNormalTradingBack, TextView prepayBtn, RecyclerView prepayList,
            TextView prepayTotalMoney, LinearLayout prepayTotalMoneyItem, TextView prepayTotalMoneyTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feeInfo = feeInfo;
        this.orderNormalTradingBack = orderNormalTradingBack;
        this.prepayBtn = prepayBtn;
        this.prepayList = prepayList;
        this.prepayTotalMoney = prepayTotalMoney;
        this.prepayTotalMoneyItem = prepayTotalMoneyItem;
        this.prepayTotalMoneyTitle = prepayTotalMoneyTitle;
    }

    public static ActivityPrepayOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityPrepayOrderBinding>inflateInternal(inflater, R.layout.activity_prepay_order,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent with attachToRoot false returns the views unattached, and the caller adds
     * binding.getRoot() where it wants it.
     */
    public static ActivityPrepayOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view must be the root of views inflated from activity_prepay_order, and the result is
     * cast to this type.
     */
    public static ActivityPrepayOrderBinding bind(View view) {
        return (ActivityPrepayOrderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_prepay_order);
    }
}
