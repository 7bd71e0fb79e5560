/*
 * Adds spacing around RecyclerView items, with sizes given in dp and converted to pixels using the
 * screen density. Default offsets are converted once in a constructor. Per-position overrides stay
 * in dp in a SparseArray and are scaled each time getItemOffsets runs.
 */
package com.calderex.pay.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spaceLeft;
    private int spaceTop;
    private int spaceBottom;
    private int spaceRight;
    private float density;
    private SparseArray<Rect> specialBound = new SparseArray<>();

    /**
     * Only the left and top spacing are set here; right and bottom stay 0.
     */
    public SpaceItemDecoration(Context context, int spaceLeft, int spaceTop) {
        float desnsity = context.getResources().getDisplayMetrics().density;
        this.density = desnsity;
        // The cast truncates, so 5 dp at density 2.75 gives 13.75 and becomes 13 px.
        this.spaceLeft = (int) (spaceLeft * desnsity);
        this.spaceTop = (int) (spaceTop * desnsity);
    }

    public SpaceItemDecoration(Context context, int spaceLeft, int spaceTop, int spaceRight, int spaceBottom) {
        this.density = context.getResources().getDisplayMetrics().density;
        float desity = this.density;
        this.spaceLeft = (int) (spaceLeft * desity);
        this.spaceTop = (int) (spaceTop * desity);
        this.spaceBottom = (int) (spaceBottom * desity);
        this.spaceRight = (int) (spaceRight * desity);
    }

    /**
     * A later call for the same position replaces the earlier rect, and the rect's sides are in
     * dp.
     */
    public void addSpecialSpace(Integer position, Rect rect) {
        specialBound.put(position, rect);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position yields -1, which falls to the default offsets unless an
        // override was registered for -1.
        int position = parent.getChildAdapterPosition(view);

        // special bounds are given in dp and scaled here
        if (specialBound.get(position) != null) {
            Rect rect = specialBound.get(position);
            outRect.top = (int) (rect.top * density);
            outRect.bottom = (int) (rect.bottom * density);
            outRect.left = (int) (rect.left * density);
            outRect.right = (int) (rect.right * density);
        } else {
            outRect.top = spaceTop;
            outRect.left = spaceLeft;
            outRect.bottom = spaceBottom;
            outRect.right = spaceRight;
        }
    }
}
