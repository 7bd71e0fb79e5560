/*
 * Adds swipe-to-reveal menus to the rows of a ListView. setAdapter wraps the app's adapter in
 * MenuAdapter, which places each row view in a MenuRow with its menu laid out just past the right
 * edge. Touch handling decides between a swipe and a normal list gesture. The fields downX, downY,
 * touchRow, swiping, swallowing and openRow are shared between the intercept and touch paths for a
 * single gesture. A swipe sets the row's horizontal scroll, and on release the scroll is animated
 * to fully open or to closed.
 */
package com.calderex.uikit.swipemenu.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows slide left under a horizontal swipe to show a menu made by the
 * SwipeMenuCreator. Releasing past half the menu's width leaves it open; one menu is open at a
 * time, and a touch elsewhere closes it. Tapping a menu item reports the row position, the menu
 * and the item index; the menu closes unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Return true to keep the menu open after the tap; return false to close it.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private static final int ANIMATION_MS = 200;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * The horizontal distance a finger must move before the move counts as a swipe.
     */
    private final int touchSlop;
    /**
     * These record where the last ACTION_DOWN happened. They are the baseline for telling a swipe
     * from a scroll and for the drag distance.
     */
    private float downX, downY;
    /**
     * The row under the current touch. It is null when the touch is on an empty area or on a view
     * that is not a MenuRow, and no swipe can start then.
     */
    private MenuRow touchRow;
    /**
     * The only row whose menu is open. onDown, the release branch, the button click and recycling
     * in getView all clear it, so at most one menu is open.
     */
    private MenuRow openRow;
    /**
     * The row's offset when the swipe began, so dragging a half-open row continues from where it
     * was.
     */
    private int startOffset;
    private boolean swiping;
    /** A touch that closed an open menu does nothing else until it ends. */
    private boolean swallowing;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The app's adapter is always wrapped, so every row view is a MenuRow. A null adapter
        // stays null.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_DOWN is handled here as well as in onTouchEvent, because a child that consumes
        // the down would otherwise keep the list from seeing it. Calling onDown twice for one
        // touch computes the same values again.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onDown(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepting here takes the rest of the gesture away from the child under the
                // finger, so the child gets a cancel and does not press or click.
                if (swallowing || startSwipe(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Every event of a swallowed gesture is consumed, up to and including its ACTION_UP or
        // ACTION_CANCEL.
        if (swallowing) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swallowing = false;
            }
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN && onDown(ev)) {
            return true;
        }
        if (!swiping && action == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            // The list stops its own handling of this touch: no scroll, press or click.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (swiping) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // A drag to the left makes dx negative, which raises the offset. For example,
                    // with startOffset 0 and a finger moving from x=300 to x=220, dx is -80, so
                    // the offset is 80. setOffset then clamps the offset to between 0 and the menu
                    // width.
                    touchRow.setOffset(startOffset - (int) (ev.getX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    swiping = false;
                    // The halfway point uses integer division. With a 180 px menu, an offset of 91
                    // snaps open to 180, while an offset of 90 snaps closed.
                    if (touchRow.getOffset() > touchRow.getMenuWidth() / 2) {
                        touchRow.animateTo(touchRow.getMenuWidth());
                        openRow = touchRow;
                    } else {
                        touchRow.animateTo(0);
                        // If the open row is itself swiped back toward closed, it no longer counts
                        // as open.
                        if (openRow == touchRow) {
                            openRow = null;
                        }
                    }
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Notes the touched row; returns true when the touch closed an open menu and is to be
     * swallowed. A touch on the open menu itself goes on to its buttons.
     */
    private boolean onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        // pointToPosition gives an adapter position. Subtracting the first visible position turns
        // it into a child index.
        int position = pointToPosition((int) downX, (int) downY);
        View child = position == INVALID_POSITION ? null
                : getChildAt(position - getFirstVisiblePosition());
        touchRow = child instanceof MenuRow ? (MenuRow) child : null;
        if (openRow != null) {
            // An open menu fills the rightmost menuWidth pixels of the list, since rows span the
            // list's width. A touch there reaches the buttons; any other touch, including one on
            // the open row's own content, closes the menu.
            boolean onOpenMenu = touchRow == openRow
                    && downX >= getWidth() - openRow.getMenuWidth();
            if (!onOpenMenu) {
                openRow.animateTo(0);
                openRow = null;
                swallowing = true;
                return true;
            }
        }
        return false;
    }

    private boolean startSwipe(MotionEvent ev) {
        if (swiping) {
            return true;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // A swipe starts only on a row that has a menu, after more than touchSlop of horizontal
        // movement, and when the movement is more horizontal than vertical. A row with an empty
        // menu has a width of 0 and never swipes.
        if (touchRow != null && touchRow.getMenuWidth() > 0 && Math.abs(dx) > touchSlop
                && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            startOffset = touchRow.getOffset();
            // Stops parent views from intercepting the rest of the gesture once the swipe has
            // begun.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }

    /**
     * A row: the adapter's view across the list's width, and the menu just past its right edge,
     * brought into view by scrolling the row.
     */
    private class MenuRow extends ViewGroup {

        /**
         * The app's row view. It is replaced in place by setContent when the row is recycled.
         */
        private View content;
        private final LinearLayout menuLayout;
        private final SwipeMenu menu;
        /**
         * The sum of all item widths, fixed when the row is built. It is the largest offset the
         * row can scroll to.
         */
        private int menuWidth;
        /**
         * Updated by getView on every bind, so a click on a recycled row reports its current
         * position.
         */
        private int position;
        private ValueAnimator animator;

        MenuRow(View content, final SwipeMenu menu) {
            super(SwipeMenuListView.this.getContext());
            this.menu = menu;
            this.content = content;
            addView(content);
            menuLayout = new LinearLayout(getContext());
            menuLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItems().get(i);
                ImageView button = new ImageView(getContext());
                button.setBackground(item.getBackground());
                button.setImageDrawable(item.getIcon());
                button.setScaleType(ImageView.ScaleType.CENTER);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, keepOpen is false and every tap closes the menu.
                        boolean keepOpen = onMenuItemClickListener != null
                                && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                        if (!keepOpen) {
                            animateTo(0);
                            if (openRow == MenuRow.this) {
                                openRow = null;
                            }
                        }
                    }
                });
                menuLayout.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                        LayoutParams.MATCH_PARENT));
                menuWidth += item.getWidth();
            }
            addView(menuLayout);
        }

        /**
         * When the adapter returns the same recycled view, nothing changes. A new view is inserted
         * at index 0 so it stays below the menu layout in child order.
         */
        void setContent(View view) {
            if (view != content) {
                removeView(content);
                content = view;
                addView(content, 0);
            }
        }

        int getMenuWidth() {
            return menuWidth;
        }

        int getOffset() {
            // The offset is the row's own horizontal scroll, which moves both the content and the
            // menu to the left.
            return getScrollX();
        }

        void setOffset(int offset) {
            // The offset is clamped to between 0 and menuWidth. For example, with a 180 px menu,
            // -20 becomes 0 and 250 becomes 180.
            scrollTo(Math.max(0, Math.min(menuWidth, offset)), 0);
        }

        void animateTo(int offset) {
            // A running animation is cancelled first, so two animators never fight over the same
            // scroll value.
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofInt(getOffset(), offset);
            animator.setDuration(ANIMATION_MS);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame goes through setOffset, so an animation also stays within the
                    // range from 0 to menuWidth.
                    setOffset((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        /**
         * Closes the menu at once, without animation. getView uses this so a reused row never
         * shows another position's menu.
         */
        void close() {
            if (animator != null) {
                animator.cancel();
            }
            setOffset(0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            LayoutParams lp = content.getLayoutParams();
            // The content's own height from its layout params decides how it is measured. It is
            // wrapped when it has no layout params.
            int contentHeight = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
            content.measure(widthMeasureSpec, getChildMeasureSpec(heightMeasureSpec, 0, contentHeight));
            // The row takes the list's width, or the content's width when no width is given. Its
            // height is always the content's height.
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
            int height = content.getMeasuredHeight();
            // The menu is forced to exactly menuWidth by the row's height, so each button fills
            // the row vertically.
            menuLayout.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            content.layout(0, 0, width, height);
            // The menu sits just past the right edge. It comes into view only as the row scrolls
            // left by up to menuWidth.
            menuLayout.layout(width, 0, width + menuWidth, height);
        }
    }

    /**
     * Hands each row view of the app's adapter over inside a MenuRow, with a menu from the
     * creator.
     */
    private class MenuAdapter extends BaseAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered on the wrapped adapter, so its notifyDataSetChanged reaches
            // the list directly.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            // The view type comes from the wrapped adapter, so a recycled MenuRow's content
            // matches the type it is handed back for.
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                row.close();
                if (openRow == row) {
                    openRow = null;
                }
                // The old content is passed to the app's adapter as its convertView, so the app
                // can recycle its own views too.
                row.setContent(adapter.getView(position, row.content, parent));
            } else {
                // The creator is called only when a new row is built. A recycled row keeps the
                // menu it was built with. Without a creator, the menu is empty and the row cannot
                // be swiped.
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new MenuRow(adapter.getView(position, null, parent), menu);
            }
            row.position = position;
            return row;
        }
    }
}
