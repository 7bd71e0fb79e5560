/*
 * Draws section headers into a vertical list whose rows line up index for index with the titles
 * list. getItemOffsets leaves a gap of mTitleHeight above position 0 and above every bean flagged
 * as head. onDraw paints a white band with the bean's type name into each such gap. onDrawOver
 * paints a fixed header for the first visible item at the top of the list, and pushes it upward as
 * the next head approaches.
 */
package com.calderex.order.activity.luxury_new;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderex.utils.SizeUtils;

import java.util.List;

public class TitleDecoration extends RecyclerView.ItemDecoration {

    private List<ClothBean> titles;
    private Context context;
    private Paint paint;
    private Paint textPaint;
    /**
     * Header band height in pixels, converted from 25dp in the constructor.
     */
    private int mTitleHeight;

    public TitleDecoration(List<ClothBean> titles, Context context) {
        this.context = context;
        this.titles = titles;

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#000000"));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(SizeUtils.sp2px(this.context, 12));

        mTitleHeight = SizeUtils.dip2px(this.context, 25);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getLayoutManager().getPosition(view);
        // Position 0 always gets the gap, even when it is not a head, so at rest the first row
        // starts below the fixed header.
        if (position == 0) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            if (titles.get(position).isHead()) {
                outRect.set(0, mTitleHeight, 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getLayoutManager().getPosition(view);
            c.drawRect(0, view.getBottom(), parent.getRight(), view.getBottom(), paint);
            if (titles.get(position).isHead()) {
                int left = 0;
                int top = view.getTop() - mTitleHeight;
                int right = parent.getRight();
                int bottom = view.getTop();
                c.drawRect(left, top, right, bottom, paint);

                String titleName = titles.get(position).getType_name();
                Rect textBound = new Rect();
                // Only the first character is measured, and its height is used to centre the text
                // vertically.
                textPaint.getTextBounds(titleName, 0, 1, textBound);

                // The baseline sits above the item top. With a band of 50px and a text height of
                // 20px it falls at top - (25 - 10) = top - 15, which centres the glyphs in the
                // band that runs from top - 50 to top.
                c.drawText(titleName, SizeUtils.dip2px(context, 10), view.getTop() - (mTitleHeight / 2 - (textBound.height() / 2)), textPaint);
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast requires a LinearLayoutManager. NO_POSITION means nothing is laid out, so
        // nothing is drawn.
        int firstVisibleItemPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        View view = parent.getLayoutManager().findViewByPosition(firstVisibleItemPosition + 1);

        // When the next row's top is between h and 2h, its own header band (h tall, above its top)
        // overlaps the fixed band at 0..h. For example, with h = 50 and top = 80 the canvas shifts
        // by -20, so the fixed band spans -20..30 and the incoming band spans 30..80.
        if (view != null && view.getTop() < mTitleHeight * 2 && view.getTop() > mTitleHeight) {
            if (titles.get(firstVisibleItemPosition + 1).isHead()) {
                c.translate(0, view.getTop() - mTitleHeight * 2);
            }
        }

        int top = 0;
        int bottom = mTitleHeight;
        int right = parent.getRight();
        int left = 0;

        c.drawRect(left, top, right, bottom, paint);
        String titleText = titles.get(firstVisibleItemPosition).getType_name();
        Rect bound = new Rect();
        textPaint.getTextBounds(titleText, 0, 1, bound);
        // Same baseline rule as onDraw, measured from the top of the list: with 50px and a text
        // height of 20px the baseline is at 35.
        c.drawText(titleText, SizeUtils.dip2px(context, 10), (mTitleHeight / 2) + (bound.height() / 2), textPaint);
        c.drawText(titleText, SizeUtils.dip2px(context, 10), mTitleHeight / 2 + bound.height() / 2, textPaint);
    }
}
