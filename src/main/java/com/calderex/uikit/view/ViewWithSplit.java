/*
 * Lays out an adapter's item views in a horizontal row, with an inflated ImageView divider between
 * each neighbouring pair. setAdapter rebuilds every child and records the dividers in slipList.
 * This lets setSliptMargin restyle them later, using dp values converted to pixels. Margins set
 * before setAdapter are used when the dividers are inflated. Margins set after it are written onto
 * the dividers already in place.
 */
package com.calderex.uikit.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calderex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ViewWithSplit extends LinearLayout {

    private BaseAdapter mAdapter;
    /**
     * Dividers created by the last setAdapter call. The list is cleared on each rebuild.
     */
    private List<ImageView> slipList;

    /**
     * Order is left, top, right, bottom, in pixels. Left and right become divider margins, and top
     * and bottom become divider padding.
     */
    private int[] marginPadding = {0, 0, 0, 0};

    public ViewWithSplit(Context context) {
        super(context);
        slipList = new ArrayList<>();
    }

    public ViewWithSplit(Context context, AttributeSet attrs) {
        super(context, attrs);
        slipList = new ArrayList<>();
    }

    public ViewWithSplit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slipList = new ArrayList<>();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ViewWithSplit(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        slipList = new ArrayList<>();
    }

    /**
     * 设置布局中控件的adapter
     *
     * @param baseAdapter adapter
     */
    public void setAdapter(BaseAdapter baseAdapter) {
        mAdapter = baseAdapter;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
        // A null adapter leaves the current children and dividers untouched.
        if (mAdapter != null) {
            slipList.clear();
            removeAllViews();
            int coutView = mAdapter.getCount();
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            // One LayoutParams object, 2 pixels wide and full height, is shared by every divider.
            LayoutParams sliptParams = new LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);
            sliptParams.gravity = Gravity.CENTER;
            for (int position = 0; position < coutView; position++) {
                // A null convertView means each item view is built fresh by the adapter.
                addView(mAdapter.getView(position, null, ViewWithSplit.this), lp);
                // Dividers go only between items, so 3 items give 2 dividers.
                if (position < coutView - 1) {
                    ImageView slipt = (ImageView) inflate(getContext(), R.layout.luxury_clothes_spliline, null);
                    slipt.setPadding(0, marginPadding[1], 0, marginPadding[3]);
                    sliptParams.leftMargin = marginPadding[0];
                    sliptParams.rightMargin = marginPadding[2];
                    slipList.add(slipt);
                    addView(slipt, sliptParams);
                }
            }
        }
    }


    public void setSliptMargin(int left, int top, int right, int bottom) {
        float density = getResources().getDisplayMetrics().density;
        // Each value is multiplied by density and truncated. For example, 8 at density 2.0 gives
        // 16 px, while 1 at 1.5 gives 1 px.
        marginPadding[0] = (int) (left * density);
        marginPadding[1] = (int) (top * density);
        marginPadding[2] = (int) (right * density);
        marginPadding[3] = (int) (bottom * density);
        // Dividers already built are updated in place, since setAdapter read the array only when
        // it created them.
        if (slipList.size() > 0) {
            for (ImageView slip : slipList) {
                LayoutParams lp = (LayoutParams) slip.getLayoutParams();
                lp.leftMargin = marginPadding[0];
                lp.rightMargin = marginPadding[2];
                // Reassigning the params makes the changed margins take effect on the next layout.
                slip.setLayoutParams(lp);
                slip.setPadding(0, marginPadding[1], 0, marginPadding[3]);
            }
        }
    }

}
