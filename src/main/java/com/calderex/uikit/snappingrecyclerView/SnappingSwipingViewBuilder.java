/*
 * A fluent builder for a horizontal, snapping SnappyRecyclerView. The setters record the adapter,
 * the margins (converted from dp to px) and a snap method; build() then creates the view. Margins
 * are read from the builder's fields each time items are laid out, so a later margin setter still
 * affects views built earlier. Each build() call makes a new view with its own snap helper.
 */
package com.calderex.uikit.snappingrecyclerView;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds a horizontal SnappyRecyclerView around an adapter, with margins round each item and an
 * extra margin before the first and after the last item.
 */
public class SnappingSwipingViewBuilder {

    /** A fling moves at most one item, like a pager. */
    public static final int SNAP_METHOD_PAGER = 1;
    /** A fling may pass several items; the list stops with the nearest item centred. */
    public static final int SNAP_METHOD_CENTER = 2;

    /**
     * The context is used both to create the view and to read the display density for the dp
     * conversions.
     */
    private final Context context;
    private RecyclerView.Adapter<?> adapter;
    /**
     * Added to the left margin of position 0 and to the right margin of the last position, on top
     * of itemMarginPx.
     */
    private int headTailExtraMarginPx;
    /**
     * This Rect is changed in place by setItemMarginDp and never replaced, so decorations of views
     * that are already built see the new values.
     */
    private final Rect itemMarginPx = new Rect();
    /**
     * Any value other than SNAP_METHOD_PAGER gets the centring LinearSnapHelper.
     */
    private int snapMethod = SNAP_METHOD_CENTER;

    public SnappingSwipingViewBuilder(Context context) {
        this.context = context;
    }

    public SnappingSwipingViewBuilder setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        return this;
    }

    public SnappingSwipingViewBuilder setHeadTailExtraMarginDp(int marginDp) {
        headTailExtraMarginPx = dp(marginDp);
        return this;
    }

    public SnappingSwipingViewBuilder setItemMarginDp(int left, int top, int right, int bottom) {
        itemMarginPx.set(dp(left), dp(top), dp(right), dp(bottom));
        return this;
    }

    /**
     * SNAP_METHOD_PAGER or SNAP_METHOD_CENTER.
     */
    public SnappingSwipingViewBuilder setSnapMethod(int snapMethod) {
        this.snapMethod = snapMethod;
        return this;
    }

    public SnappyRecyclerView build() {
        SnappyRecyclerView view = new SnappyRecyclerView(context);
        // The list fills the parent's width and takes the height of its items.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View child, RecyclerView parent,
                                       RecyclerView.State state) {
                // The position is looked up for each child, because the same view can be reused
                // for another position.
                int position = parent.getChildAdapterPosition(child);
                // outRect is overwritten rather than added to, so offsets from an earlier layout
                // pass do not pile up.
                outRect.set(itemMarginPx);
                if (position == 0) {
                    outRect.left += headTailExtraMarginPx;
                }
                // With a single item, position 0 is also the last, so that item gets the extra
                // margin on both sides.
                if (position == state.getItemCount() - 1) {
                    outRect.right += headTailExtraMarginPx;
                }
            }
        });
        if (snapMethod == SNAP_METHOD_PAGER) {
            new PagerSnapHelper().attachToRecyclerView(view);
        } else {
            new LinearSnapHelper().attachToRecyclerView(view);
        }
        // The adapter is set last, after the layout manager, decoration and snap helper are in
        // place. A null adapter gives an empty list.
        view.setAdapter(adapter);
        return view;
    }

    private int dp(int value) {
        // The result is truncated, not rounded. For example, 3 dp at density 1.5 gives 4.5, which
        // becomes 4 px; 8 dp at density 2.0 gives 16 px.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
