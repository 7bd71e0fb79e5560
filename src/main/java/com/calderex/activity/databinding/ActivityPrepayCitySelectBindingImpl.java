/*
 * Binds the prepay city-select layout. The public constructor has mapBindings walk the view tree
 * once, collecting the views whose ids appear in sViewsWithIds into an array. The private
 * constructor then hands those views to the superclass fields. A dirty-flag field, locked on this,
 * is set by invalidateAll and cleared by executeBindings, and clearing it is all executeBindings
 * does.
 */
package com.calderex.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.calderex.activity.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Written by hand as the data-binding compiler generates it: finds the views by id. The layout has
 * no binding expressions, so there is nothing to execute.
 */
public class ActivityPrepayCitySelectBindingImpl extends ActivityPrepayCitySelectBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so the nine ids take
        // slots 1 to 9 and mapBindings is asked for 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_select_city, 1);
        sViewsWithIds.put(R.id.location_city_text, 2);
        sViewsWithIds.put(R.id.location_city_text_tips, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.tv_hot_city_beijing, 5);
        sViewsWithIds.put(R.id.tv_hot_city_hangzhou, 6);
        sViewsWithIds.put(R.id.tv_hot_city_shanghai, 7);
        sViewsWithIds.put(R.id.tv_hot_city_shenzhen, 8);
        sViewsWithIds.put(R.id.viewpager, 9);
    }

    /**
     * All bits are set here, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPrepayCitySelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityPrepayCitySelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class used in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TabLayout) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8],
                (ViewPager) bindings[9]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
