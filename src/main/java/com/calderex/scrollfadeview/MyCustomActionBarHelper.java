/*
 * Fades a custom action bar's background in as an ObservableScrollView scrolls past a header, and
 * reports when scrolling crosses the bar's height. Callers set the header, content and bar views,
 * then call createView. That call wraps header and content in an inflated container, adds it to
 * the scroll view and subscribes to its scroll callback. Each offset then flows through
 * onNewScroll, which compares it with the previous one to fire ScrollOverHeadListener events and
 * recomputes the bar's alpha from how far the header has scrolled. barBackGroundColor is shared
 * state that the setters and the scroll handler keep rewriting.
 */
package com.calderex.scrollfadeview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class MyCustomActionBarHelper {

    /**
     * Set after the first global layout where the header has a non-zero height, so the listener's
     * update runs only once.
     */
    private boolean mFirstGlobalLayoutPerformed;

    private Context mContex;
    private ObservableScrollView myScrollView;
    /**
     * Offset from the previous scroll event, starting at 0; onNewScroll compares it with the new
     * offset to detect crossings.
     */
    private int mLastScrollPosition;
    private View mHeaderView;
    private View mContentView;
    private View customActionBar;
    private LayoutInflater mInflater;

    /**
     * Alpha reached when the header is fully scrolled away; 0xff is the default, and setMaxAlpla
     * changes it.
     */
    private int maxAlpla = 0xff;

    /**
     * Current bar colour, whose alpha is rewritten on each scroll; 0 means no colour has been
     * chosen yet.
     */
    private int barBackGroundColor;

    private ScrollOverHeadListener mScrollOverHeadListener;
    /**
     * Forwards only the second offset, t, to onNewScroll and ignores the first.
     */
    private OnScrollChangedCallback mOnScrollChangedListener = new OnScrollChangedCallback() {
        public void onScroll(int l, int t) {
            onNewScroll(t);
        }
    };

    public MyCustomActionBarHelper(Context context, ObservableScrollView myScrollView) {
        this.myScrollView = myScrollView;
        this.mContex = context;
    }


    /**
     * Takes the view's drawing-cache background colour only when no colour was set earlier. It
     * then passes the colour through changeAlpha with 0x00, the starting alpha before any scroll.
     */
    public void setCustomActionBar(View view) {
        this.customActionBar = view;
        if (barBackGroundColor == 0) {
            barBackGroundColor = view.getDrawingCacheBackgroundColor();
        }
        barBackGroundColor = Utils.changeAlpha(barBackGroundColor, 0x00);
        customActionBar.setBackgroundColor(barBackGroundColor);
    }

    /**
     * Returns silently unless the header, content, bar and scroll view are all present, so the
     * setters must run first. The header and content get new parents here, so a second call with
     * the same views fails, because addView rejects a child that already has a parent.
     */
    public final void createView(Context context) {
        if (mHeaderView != null && mContentView != null) {
            if (customActionBar == null) {
                return;
            }
            if (myScrollView == null) {
                return;

            }

            mInflater = LayoutInflater.from(context);

            createScrollView();


            int mHeaderWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            int mHeaderHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(mHeaderWidth,
                    View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(mHeaderHeight,
                    View.MeasureSpec.EXACTLY);
            mHeaderView.measure(widthSpec, heightSpec);
            updateHeaderHeight(mHeaderView.getMeasuredHeight());

            // getHeight stays 0 until the header is actually laid out, so the real height is taken
            // from the first layout that reports one.
            myScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            final int headerHeight = mHeaderView.getHeight();

                            if (!mFirstGlobalLayoutPerformed
                                    && headerHeight != 0) {
                                updateHeaderHeight(headerHeight);
                                mFirstGlobalLayoutPerformed = true;
                            }

                        }
                    });

        }

    }

    /**
     * Content fills fab_container through MATCH_PARENT params, and the header goes in at index 0
     * of fab_header_container so later children draw over it. The inflated view then becomes the
     * scroll view's child, and setFillViewport stretches it to at least the viewport height.
     */
    private void createScrollView() {
        ViewGroup view = (ViewGroup) mInflater.inflate(
                R.layout.fab_scrollview_container, null);
        ViewGroup container = (ViewGroup) view
                .findViewById(R.id.fab_container);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mContentView.setLayoutParams(mParams);
        container.addView(mContentView);
        ViewGroup headerContainer = (FrameLayout) view
                .findViewById(R.id.fab_header_container);
        headerContainer.addView(mHeaderView, 0);

        myScrollView.addView(view);
        myScrollView.setOnScrollChangedCallback(mOnScrollChangedListener);
        myScrollView.setFillViewport(true);
    }

    public void setmScrollOverHeadListener(
            ScrollOverHeadListener mScrollOverHeadListener) {
        this.mScrollOverHeadListener = mScrollOverHeadListener;
    }

    private void onNewScroll(int scrollPosition) {
        if (isActionBarNull())
            return;
        Log.d("sroll", "pre:" + mLastScrollPosition + " cur:" + scrollPosition);
        // Fires onScrollOverHead(true) when the offset moves from at or below the bar height to at
        // or above it, and false on the reverse. With a 100px bar, 90 to 120 gives true and 120 to
        // 90 gives false; an offset equal to the height passes both tests, and the first branch
        // wins.
        if (mScrollOverHeadListener != null
                && mLastScrollPosition <= getActionBarHeight()
                && getActionBarHeight() <= scrollPosition) {
            mScrollOverHeadListener.onScrollOverHead(true);
        } else if (mScrollOverHeadListener != null
                && mLastScrollPosition >= getActionBarHeight()
                && getActionBarHeight() >= scrollPosition) {
            mScrollOverHeadListener.onScrollOverHead(false);
        } else if (mScrollOverHeadListener != null && scrollPosition < 0
                && mLastScrollPosition < 0) {
            int scroll = scrollPosition * -1;
            int scrollpre = mLastScrollPosition * -1;
            int distani = getActionBarHeight() / 2;
            if (scroll >= distani && distani >= scrollpre) {
                mScrollOverHeadListener.pullDownOverHead(true);
            } else if (scrollpre >= distani && distani >= scroll) {
                mScrollOverHeadListener.pullDownOverHead(false);
            }

        }

        // fade the bar in as the header scrolls away under it
        int currentHeaderHeight = mHeaderView.getHeight();
        // Full alpha is reached once only the bar's height of header remains visible. With a 300px
        // header and a 100px bar the range is 200, so offset 50 gives ratio 0.25 and alpha
        // (int)(255*0.25)=63; negative offsets clamp to 0 and offsets past 200 clamp to 1.
        int headerHeightOverScroll = currentHeaderHeight
                - getActionBarHeight();
        float ratio = (float) Math.min(Math.max(scrollPosition, 0),
                headerHeightOverScroll) / headerHeightOverScroll;
        int newAlpha = (int) (maxAlpla * ratio);


        barBackGroundColor = Utils.changeAlpha(
                barBackGroundColor, newAlpha);
        customActionBar.setBackgroundColor(barBackGroundColor);


        // Stored last so that the next event's crossing checks compare against this offset.
        mLastScrollPosition = scrollPosition;
    }

    private void updateHeaderHeight(int headerHeight) {

    }

    /**
     * Returns 0 before a bar is set; getHeight is also 0 until the bar has been laid out.
     */
    protected int getActionBarHeight() {
        if (customActionBar == null) {
            return 0;
        }
        return customActionBar.getHeight();
    }

    protected boolean isActionBarNull() {
        return customActionBar == null;
    }

    public void setHeadView(View headView) {
        this.mHeaderView = headView;

    }

    public void setContentView(View contentView) {
        this.mContentView = contentView;

    }

    /**
     * Writes straight to customActionBar, so setCustomActionBar must come first. setBackground is
     * used above API level 16, and the older setBackgroundDrawable otherwise.
     */
    public void setActionBarBackgroundDrawable(Drawable drawable) {
        if (Build.VERSION.SDK_INT > 16) {
            customActionBar.setBackground(drawable);
        } else {
            customActionBar.setBackgroundDrawable(drawable);
        }

    }

    /**
     * Takes a colour resource id and resolves it with Utils.getResourcesColor. It returns early
     * when the resolved colour is 0 or equals the stored one. Otherwise it stores the colour with
     * alpha 0x00 and applies it to the bar, which must already be set.
     */
    public void setBarBackGroundColor(int resId) {
        int colorId = Utils.getResourcesColor(mContex, resId);
        if (barBackGroundColor == colorId) {
            return;
        }
        if (colorId == 0) {
            return;
        }
        barBackGroundColor = Utils.changeAlpha(colorId, 0x00);
        customActionBar.setBackgroundColor(barBackGroundColor);
    }

    /**
     * Takes effect from the next scroll event.
     */
    public void setMaxAlpla(int maxAlpla) {
        this.maxAlpla = maxAlpla;
    }

}
