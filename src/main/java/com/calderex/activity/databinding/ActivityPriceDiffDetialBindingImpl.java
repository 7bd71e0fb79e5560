/*
 * Binds the price-difference detail layout. mapBindings collects the five id-bearing views in one
 * pass over the tree, into array slots taken from sViewsWithIds. The private constructor casts
 * them into the superclass fields. mDirtyFlags, locked on this, is the only state: invalidateAll
 * sets it and asks for a rebind, and executeBindings clears it.
 */
package com.calderex.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;

/**
 * Written by hand as the data-binding compiler generates it: finds the views by id. The layout has
 * no binding expressions, so there is nothing to execute.
 */
public class ActivityPriceDiffDetialBindingImpl extends ActivityPriceDiffDetialBinding {
    /**
     * Null because the layout has no include tags to bind.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_back_btn, 1);
        sViewsWithIds.put(R.id.mRecyclerView, 2);
        sViewsWithIds.put(R.id.tv_price_paid, 3);
        sViewsWithIds.put(R.id.tv_price_total, 4);
        sViewsWithIds.put(R.id.tv_price_unpaid, 5);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPriceDiffDetialBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityPriceDiffDetialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[5]);
        setRootTag(root);
        // Leaves bit 0x1 set and schedules executeBindings, so hasPendingBindings stays true until
        // that runs.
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
        // No observable fields are tracked, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
