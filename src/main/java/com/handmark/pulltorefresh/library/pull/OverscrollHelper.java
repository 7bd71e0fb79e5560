/*
 * Maps a fling's overscroll onto the PullToRefreshBase's own header scroll through
 * setHeaderScroll, and sends it back to rest through setState(RESET).
 */
package com.handmark.pulltorefresh.library.pull;

/**
 * Called from a refreshable view's overScrollBy. A fling that runs past the content's edge on the
 * pullable side opens the gap a little, like a bounce, and it closes again once the content is
 * back within its range. Overscroll during a touch is left to the pull itself.
 */
public final class OverscrollHelper {

  static final float DEFAULT_OVERSCROLL_SCALE = 1f;

  public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
      int scrollY, int scrollRange, boolean isTouchEvent) {
    overScrollBy(view, deltaX, scrollX, deltaY, scrollY, scrollRange, 0,
        DEFAULT_OVERSCROLL_SCALE, isTouchEvent);
  }

  /**
   * @param fuzzyThreshold how many pixels past an edge still count as at the edge
   * @param scaleFactor multiplies the overscroll shown, e.g. 1.5 for content shown scaled
   */
  public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
      int scrollY, int scrollRange, int fuzzyThreshold, float scaleFactor, boolean isTouchEvent) {
    // Touch drags, a refresh in progress and a view that can't be pulled are all left alone.
    if (isTouchEvent || view.isRefreshing()
        || view.getMode() == PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY) {
      return;
    }
    final int deltaValue = view.isVertical() ? deltaY : deltaX;
    final int scrollValue = view.isVertical() ? scrollY : scrollX;
    // Where the content would end up after this step: below 0 is past the start, above scrollRange
    // is past the end.
    final int newScrollValue = deltaValue + scrollValue;

    if (newScrollValue < -fuzzyThreshold) {
      if (view.getMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
        // For example, header scroll 0, scrollY 0 and deltaY -30 give -30, so a 30 px gap opens at
        // the start, clamped by setHeaderScroll.
        view.setHeaderScroll((int) (scaleFactor * (view.getHeaderScroll() + newScrollValue)));
      }
    } else if (newScrollValue > scrollRange + fuzzyThreshold) {
      if (view.getMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
        // Only the part beyond the range counts: scrollY 1000, deltaY 20 and scrollRange 1000 give
        // a gap of 20.
        view.setHeaderScroll(
            (int) (scaleFactor * (view.getHeaderScroll() + newScrollValue - scrollRange)));
      }
    } else if (view.getHeaderScroll() != 0) {
      // Overscroll on the side that can't be pulled changes nothing. RESET animates the gap back
      // to 0 and resets the LoadingView.
      view.setState(PullToRefreshBase.State.RESET);
    }
  }
}
