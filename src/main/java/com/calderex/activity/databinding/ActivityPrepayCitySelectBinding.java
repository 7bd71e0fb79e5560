/*
 * Holds typed references to the views of the prepay city select layout, so callers reach them as
 * fields instead of looking them up by id. inflate inflates the layout, and bind wraps a view that
 * is already inflated. Both go through DataBindingUtil, which asks DataBinderMapperImpl for the
 * ActivityPrepayCitySelectBindingImpl matching the layout id and hands it back as this type.
 */
package com.calderex.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.calderex.activity.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Written by hand as the data-binding compiler generates it for layout/activity_prepay_city_select:
 * the views with ids, as public final fields.
 */
public abstract class ActivityPrepayCitySelectBinding extends ViewDataBinding {
    public final LinearLayout llSelectCity;
    public final TextView locationCityText;
    public final TextView locationCityTextTips;
    public final TabLayout tabLayout;
    public final TextView tvHotCityBeijing;
    public final TextView tvHotCityHangzhou;
    public final TextView tvHotCityShanghai;
    public final TextView tvHotCityShenzhen;
    public final ViewPager viewpager;

    /**
     * The concrete binding finds each view and passes it in here. The fields are final, so a
     * binding always refers to the views it was built with. _localFieldCount goes to
     * ViewDataBinding.
     */
    protected ActivityPrepayCitySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llSelectCity, TextView locationCityText, TextView locationCityTextTips, TabLayout tabLayout,
            TextView tvHotCityBeijing, TextView tvHotCityHangzhou, TextView tvHotCityShanghai,
            TextView tvHotCityShenzhen, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSelectCity = llSelectCity;
        this.locationCityText = locationCityText;
        this.locationCityTextTips = locationCityTextTips;
        this.tabLayout = tabLayout;
        this.tvHotCityBeijing = tvHotCityBeijing;
        this.tvHotCityHangzhou = tvHotCityHangzhou;
        this.tvHotCityShanghai = tvHotCityShanghai;
        this.tvHotCityShenzhen = tvHotCityShenzhen;
        this.viewpager = viewpager;
    }

    public static ActivityPrepayCitySelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component that DataBindingUtil holds; the mapper then builds
        // the concrete binding around the inflated root.
        return ViewDataBinding.<ActivityPrepayCitySelectBinding>inflateInternal(inflater, R.layout.activity_prepay_city_select,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPrepayCitySelectBinding inflate(LayoutInflater inflater) {
        // With no parent, the root view comes back detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static ActivityPrepayCitySelectBinding bind(View view) {
        // The cast holds only while DataBinderMapperImpl maps this layout id to a subclass of this
        // type.
        return (ActivityPrepayCitySelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_prepay_city_select);
    }
}
