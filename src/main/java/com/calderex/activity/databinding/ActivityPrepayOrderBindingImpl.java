/*
 * Binds the prepay-order layout. mapBindings walks the view tree once and fills an array using the
 * slots in sViewsWithIds. The private constructor passes those views to the superclass fields,
 * then tags the root and marks the binding dirty. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under a lock on this, and executeBindings only clears it.
 */
package com.calderex.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;

/**
 * Written by hand as the data-binding compiler generates it: finds the views by id. The layout has
 * no binding expressions, so there is nothing to execute.
 */
public class ActivityPrepayOrderBindingImpl extends ActivityPrepayOrderBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the seven ids take slots 1 to 7 and mapBindings gets a size of 8.
        // Adding an id means raising that size and adding the constructor's cast together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fee_info, 1);
        sViewsWithIds.put(R.id.order_normal_trading_back, 2);
        sViewsWithIds.put(R.id.prepay_btn, 3);
        sViewsWithIds.put(R.id.prepay_list, 4);
        sViewsWithIds.put(R.id.prepay_total_money, 5);
        sViewsWithIds.put(R.id.prepay_total_money_item, 6);
        sViewsWithIds.put(R.id.prepay_total_money_title, 7);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPrepayOrderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityPrepayOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4],
                (TextView) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7]);
        // Tags the root with this binding so later lookups on that root return it.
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
        // Returns true for every id while storing nothing, since the layout declares no variables.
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
