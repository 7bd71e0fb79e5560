/*
 * Declares the price-difference detail layout's five id-bearing views as public final fields. It
 * also provides the static inflate and bind entry points, which return the concrete binding for
 * R.layout.activity_price_diff_detial. The subclass constructor sets every field once, so each
 * field holds the same view for the binding's whole life.
 */
package com.calderex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;

/**
 * Written by hand as the data-binding compiler generates it for layout/activity_price_diff_detial:
 * the views with ids, as public final fields.
 */
public abstract class ActivityPriceDiffDetialBinding extends ViewDataBinding {
    public final ImageView headerBackBtn;
    /**
     * Named after the layout id mRecyclerView as it stands, not a member prefix.
     */
    public final RecyclerView mRecyclerView;
    public final TextView tvPricePaid;
    public final TextView tvPriceTotal;
    public final TextView tvPriceUnpaid;

    protected ActivityPriceDiffDetialBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView headerBackBtn, RecyclerView mRecyclerView, TextView tvPricePaid, TextView tvPriceTotal,
            TextView tvPriceUnpaid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBackBtn = headerBackBtn;
        this.mRecyclerView = mRecyclerView;
        this.tvPricePaid = tvPricePaid;
        this.tvPriceTotal = tvPriceTotal;
        this.tvPriceUnpaid = tvPriceUnpaid;
    }

    /**
     * With attachToRoot true the inflated views are added to root; with false, root, if given,
     * only supplies the layout params.
     */
    public static ActivityPriceDiffDetialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityPriceDiffDetialBinding>inflateInternal(inflater, R.layout.activity_price_diff_detial,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPriceDiffDetialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Wraps a root view already inflated from activity_price_diff_detial rather than inflating
     * again.
     */
    public static ActivityPriceDiffDetialBinding bind(View view) {
        return (ActivityPriceDiffDetialBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_price_diff_detial);
    }
}
