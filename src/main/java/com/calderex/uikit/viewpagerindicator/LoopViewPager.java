/*
 * Makes paging circular by wrapping the caller's adapter in LoopAdapter, which reports two extra
 * positions and maps each position to a real index. A listener added at construction waits for the
 * pager to go idle. If it rests on a copy at either end, it moves without animation to the
 * matching real page, so the user never sees the copy stay on screen. Optional boundary caching
 * lets LoopAdapter keep the views destroyed at edge positions and hand them back on the next
 * instantiate at the same position. The cache is dropped whenever the real adapter's data changes.
 */
package com.calderex.uikit.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager whose pages go round: swiping past the last page shows the first, and back from the
 * first shows the last. With n > 1 pages the adapter is wrapped with a copy of the last page
 * before the first and a copy of the first after the last; on settling on a copy the pager jumps,
 * without animation, to the real page.
 */
public class LoopViewPager extends ViewPager {

    private boolean boundaryCaching;
    private LoopAdapter loopAdapter;

    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    jumpFromCopy();
                }
            }
        });
    }

    /**
     * With 3 real pages the wrapped positions are 0 to 4. Position 0 copies the last page, so it
     * jumps to 3; position 4 copies the first page, so it jumps to 1. Nothing happens with one
     * page or none, since there are no copies then.
     */
    private void jumpFromCopy() {
        if (loopAdapter == null || !loopAdapter.loops()) {
            return;
        }
        int current = getCurrentItem();
        int realCount = loopAdapter.getRealCount();
        if (current == 0) {
            setCurrentItem(realCount, false);
        } else if (current == realCount + 1) {
            setCurrentItem(1, false);
        }
    }

    /**
     * With caching on, the views of the first and last real pages and of their copies are kept
     * instead of destroyed, so the jump from a copy to the real page does not rebuild a page.
     */
    public void setBoundaryCaching(boolean flag) {
        // Also stored on the pager, so an adapter set later starts with the same setting.
        boundaryCaching = flag;
        if (loopAdapter != null) {
            loopAdapter.boundaryCaching = flag;
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Each call builds a new wrapper with its own cache and data observer. getAdapter returns
        // this wrapper, not the adapter passed in.
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter, boundaryCaching);
        super.setAdapter(loopAdapter);
        // Starts on position 1, the first real page, so a swipe back is possible straight away.
        if (loopAdapter != null && loopAdapter.loops()) {
            setCurrentItem(1, false);
        }
    }

    private static final class LoopAdapter extends PagerAdapter {

        private final PagerAdapter adapter;
        private boolean boundaryCaching;
        private final SparseArray<Object> cached = new SparseArray<>();
        private ViewGroup container;
        /** True while the pager rebuilds its pages after a data change: nothing is kept then. */
        private boolean changing;

        LoopAdapter(PagerAdapter adapter, boolean boundaryCaching) {
            this.adapter = adapter;
            this.boundaryCaching = boundaryCaching;
            // Runs when the real adapter reports a change. Cached views are destroyed through the
            // real adapter first, then the wrapper notifies its own pager while changing is true.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    dropCache();
                    changing = true;
                    notifyDataSetChanged();
                    changing = false;
                }
            });
        }

        int getRealCount() {
            return adapter.getCount();
        }

        boolean loops() {
            return getRealCount() > 1;
        }

        private int toRealPosition(int position) {
            int realCount = getRealCount();
            // Maps a wrapped position to a real index. With 3 real pages, 0 → 2, 1 → 0, 3 → 2 and
            // 4 → (4 - 1 + 3) % 3 = 0. Adding realCount keeps position 0 from going negative.
            // Without looping, the position passes through unchanged.
            return loops() ? (position - 1 + realCount) % realCount : position;
        }

        private boolean isBoundary(int position) {
            int realCount = getRealCount();
            // With 3 real pages this matches 0, 1, 3 and 4: the two copies and the two real pages
            // they copy. Only the middle position, 2, is never cached.
            return loops() && (position <= 1 || position >= realCount);
        }

        private void dropCache() {
            for (int i = 0; i < cached.size(); i++) {
                // container is the last one seen by instantiateItem; the loop body only runs when
                // something is cached.
                adapter.destroyItem(container, toRealPosition(cached.keyAt(i)), cached.valueAt(i));
            }
            cached.clear();
        }

        @Override
        public int getCount() {
            return loops() ? getRealCount() + 2 : getRealCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            this.container = container;
            // A cached view is handed back only once, and only at the wrapped position it was
            // stored under.
            Object item = cached.get(position);
            if (item != null) {
                cached.remove(position);
                return item;
            }
            return adapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A cached object skips the real adapter's destroyItem, so whatever that method would
            // do to the view is not done.
            if (boundaryCaching && !changing && isBoundary(position)) {
                cached.put(position, object);
                return;
            }
            adapter.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return adapter.getItemPosition(object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Only page-related calls map positions; the container and update calls pass straight
            // through.
            adapter.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(toRealPosition(position));
        }

        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }
}
