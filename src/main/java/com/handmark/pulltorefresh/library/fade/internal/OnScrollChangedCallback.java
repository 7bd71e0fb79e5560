/*
 * Two overloads let one callback serve every Observerable, whatever kind of scrolling view it is.
 */
package com.handmark.pulltorefresh.library.fade.internal;

import android.widget.AbsListView;

/**
 * Scroll reports from an Observerable. Scroll and web views pass their new and old offsets; a
 * list passes itself with its first visible item, visible item count and total item count.
 */
public interface OnScrollChangedCallback {

  /**
   * The new offsets come first and the old ones after.
   */
  void onScrollChanged(int x, int y, int oldX, int oldY);

  void onScrollChanged(AbsListView l, int firstVisibleItem, int visibleItemCount,
      int totalItemCount);
}
