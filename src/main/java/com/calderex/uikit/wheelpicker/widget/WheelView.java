/*
 * Draws a vertical, touch-driven picker wheel without child views. Item views come from a
 * WheelViewAdapter, are measured against a detached LinearLayout and are painted at offsets around
 * the centre row. Touch goes through a GestureDetector: a drag moves the items directly through
 * doScroll. Flings and the settling after a drag run a Scroller that animationStep advances every
 * 16 ms on the main looper. currentItem and scrollingOffset together hold the position; doScroll
 * trades each whole item height of offset for a change of currentItem, and settle brings the
 * offset back to zero.
 */
package com.calderex.uikit.wheelpicker.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.calderex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items from a WheelViewAdapter. The current item sits in the middle between
 * two lines, with visibleItems rows shown in all. Dragging and flinging turn the wheel; when it
 * stops it settles on the nearest item. Changing listeners hear each change of the current item,
 * scrolling listeners hear when a turn by touch starts and when the wheel has settled.
 */
public class WheelView extends View {

    private static final int SETTLE_DURATION_MS = 300;
    private static final int FRAME_MS = 16;

    private WheelViewAdapter viewAdapter;
    /**
     * Number of rows shown, 5 by default. The measured height is visibleItems × itemHeight.
     */
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Height of one row, taken from a measured item view. A value of 0 means not known yet; it
     * makes onDraw measure again, and it is reset whenever the adapter or its data changes.
     */
    private int itemHeight;
    /** How far the items are drawn below their resting place, in pixels. */
    private int scrollingOffset;
    /**
     * Set by startScrolling on the first drag or fling and cleared in finishScrolling, so each
     * started callback is paired with one finished callback.
     */
    private boolean isScrollingPerformed;
    /**
     * True while the scroller runs a settle rather than a fling. It tells animationStep what
     * follows when the scroller finishes, and it stops doScroll's end stop from cutting the settle
     * short.
     */
    private boolean settling;
    /**
     * Scroller positions count from 0 at each start, so the last position read is kept to turn
     * positions into per-frame deltas.
     */
    private int lastScrollY;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();
    /** A parent for inflating item views; the views are drawn, never attached. */
    private final LinearLayout itemsParent;
    /**
     * One cached view per drawing slot, handed back as convertView on the next draw.
     */
    private final List<View> itemViews = new ArrayList<>();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Clamps the current item when the data shrinks; for example, index 8 with the count
            // dropping to 4 moves to 3 and notifies the changing listeners.
            if (currentItem >= getItemsCount()) {
                setCurrentItem(currentItem);
            }
            itemHeight = 0;
            requestLayout();
            invalidate();
        }
    };

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // Positions 0, 12 and 20 on successive frames give deltas of 12 and then 8.
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // A finished fling is followed by a settle onto the nearest item, and a finished
            // settle ends the turn. Until then the step re-posts itself every FRAME_MS.
            if (scroller.isFinished()) {
                if (settling) {
                    settling = false;
                    finishScrolling();
                } else {
                    settle();
                }
            } else {
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        itemsParent = new LinearLayout(context);
        itemsParent.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(getResources().getColor(R.color.widget_wheel_line));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or settle, so the finger catches the wheel where it
                // is.
                handler.removeCallbacks(animationStep);
                scroller.forceFinished(true);
                settling = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous y minus the current y, so it is negated to make a
                // downward drag positive, as doScroll expects.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // The fling starts at 0 with bounds too wide to be reached, so it is always ended
                // by doScroll's end stop or by running out of speed.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                handler.post(animationStep);
                return true;
            }
        });
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            // Detaches this wheel from the old adapter so that adapter's later changes no longer
            // reach it.
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter with fewer items clamps the current item. With zero items setCurrentItem
        // returns early and the old index stays.
        if (currentItem >= getItemsCount()) {
            setCurrentItem(currentItem);
        }
        // The cached views came from the old adapter, so they must not be passed to the new one as
        // convertView.
        itemViews.clear();
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * True from the start of a turn by touch until the wheel has settled.
     */
    public boolean isScrolling() {
        return isScrollingPerformed;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item at index, kept within the adapter's items, and tells the changing
     * listeners when it differs from the current one.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // For example, with 10 items an index of 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(count - 1, index));
        // Drops any partial drag offset, so a call from outside snaps the rows onto the item.
        // doScroll therefore stores its own offset after calling this.
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Slot 0 serves as the sample view; onDraw rebinds slot 0 on every draw anyway.
        View sample = obtainView(0, currentItem, width);
        int wantedWidth = sample == null ? 0 : sample.getMeasuredWidth();
        if (sample != null) {
            itemHeight = sample.getMeasuredHeight();
        }
        // For example, 7 rows of 40 px ask for 280 px, which resolveSize fits to the parent's
        // limit. The width follows the item only when the parent leaves it unspecified.
        setMeasuredDimension(
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? wantedWidth : width,
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    /**
     * Gets the view of the item at index (or an empty one out of range) into slot, reusing the
     * slot's previous view, measured to width and laid out.
     */
    private View obtainView(int slot, int index, int width) {
        if (viewAdapter == null) {
            return null;
        }
        View cached = slot < itemViews.size() ? itemViews.get(slot) : null;
        View view = index >= 0 && index < getItemsCount()
                ? viewAdapter.getItem(index, cached, itemsParent)
                : viewAdapter.getEmptyItem(cached, itemsParent);
        if (view == null) {
            return null;
        }
        while (itemViews.size() <= slot) {
            itemViews.add(null);
        }
        itemViews.set(slot, view);
        view.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null) {
            return;
        }
        // A draw can come before any measured height, for example after a data change reset it.
        // One sample is measured here, and nothing is drawn if the height is still 0.
        if (itemHeight <= 0) {
            View sample = obtainView(0, currentItem, getWidth());
            itemHeight = sample == null ? 0 : sample.getMeasuredHeight();
            if (itemHeight <= 0) {
                return;
            }
        }
        // With a height of 280 and items of 40, centerTop is 120, and row current+1 at offset 10
        // is drawn at 120 + 40 + 10 = 170.
        int centerTop = (getHeight() - itemHeight) / 2;
        // Draws one extra row past the visible half on each side so rows sliding in are already
        // drawn. For example, 7 visible rows around item 5 draw indexes 1 to 9 in slots 0 to 8,
        // with indexes outside the data drawn as empty rows.
        int half = visibleItems / 2 + 1;
        int slot = 0;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View view = obtainView(slot++, i, getWidth());
            if (view == null) {
                continue;
            }
            canvas.save();
            canvas.translate(0, centerTop + (i - currentItem) * itemHeight + scrollingOffset);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still consumes the touch, so the touch reaches nothing else.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Once the finger moves, the parents are told not to take over the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // An up or cancel with no fling running settles from the drag position. After a fling,
        // animationStep settles when the fling ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the items by delta pixels (down when positive), changing the current item for each
     * whole item passed. At either end the wheel goes at most half an item further, and a fling
     * stops there.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (itemHeight <= 0 || count == 0) {
            return;
        }
        // With items of 40 at current 5, a delta of 90 gives offset 90, pos 3 and a remaining
        // offset of 10. A delta of -50 gives pos 6 (the division truncates toward zero) and an
        // offset of -10.
        int offset = scrollingOffset + delta;
        int pos = currentItem - offset / itemHeight;
        pos = Math.max(0, Math.min(count - 1, pos));
        offset -= (currentItem - pos) * itemHeight;
        int limit = itemHeight / 2;
        // For example, at item 0 an offset of 30 is cut to 20. A fling that reaches this point is
        // stopped there; a settle is not.
        if ((pos == 0 && offset > limit) || (pos == count - 1 && offset < -limit)) {
            offset = offset > 0 ? limit : -limit;
            if (!settling) {
                scroller.forceFinished(true);
            }
        }
        if (pos != currentItem) {
            // setCurrentItem zeroes scrollingOffset, which is why the offset is stored only after
            // it.
            setCurrentItem(pos);
        }
        scrollingOffset = offset;
        invalidate();
    }

    /**
     * Animates to the nearest item, or finishes at once when already on one.
     */
    private void settle() {
        int offset = scrollingOffset;
        int count = getItemsCount();
        int distance;
        // Past half an item the wheel goes on to the neighbour. With items of 40, an offset of 25
        // moves 15 further, and doScroll then makes the previous item current at offset 0. An
        // offset of 15 moves back by -15 instead.
        if (offset > itemHeight / 2 && currentItem > 0) {
            distance = itemHeight - offset;
        } else if (offset < -itemHeight / 2 && currentItem < count - 1) {
            distance = -itemHeight - offset;
        } else {
            distance = -offset;
        }
        // A distance of 0 means the wheel is already on an item, so there is nothing to animate,
        // but the turn still ends.
        if (distance == 0) {
            finishScrolling();
            return;
        }
        settling = true;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, SETTLE_DURATION_MS);
        handler.post(animationStep);
    }

    private void finishScrolling() {
        // Reports finished only for a turn that startScrolling reported as started.
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }
}
