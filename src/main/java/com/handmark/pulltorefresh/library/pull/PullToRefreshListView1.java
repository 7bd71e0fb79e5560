/*
 * Wraps a ListView as the vertical scrolling content of the pull-to-refresh base. The base builds
 * the list through createRefreshableView and asks the two readiness checks whether a pull may
 * begin at the top or at the bottom. Each check reads the list's attached child views, so it
 * answers from what is laid out on screen and not from the adapter alone.
 */
package com.handmark.pulltorefresh.library.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull to refresh around a ListView.
 */
public class PullToRefreshListView1 extends PullToRefreshBase<ListView> {

  public PullToRefreshListView1(Context context) {
    super(context);
  }

  public PullToRefreshListView1(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PullToRefreshListView1(Context context, Mode mode) {
    super(context, mode);
  }

  public PullToRefreshListView1(Context context, Mode mode, AnimationStyle style) {
    super(context, mode, style);
  }

  @Override
  public final Orientation getPullToRefreshScrollDirection() {
    return Orientation.VERTICAL;
  }

  @Override
  protected ListView createRefreshableView(Context context, AttributeSet attrs) {
    ListView listView = new ListView(context, attrs);
    // A fixed id lets the framework save and restore the list's state.
    listView.setId(android.R.id.list);
    return listView;
  }

  /**
   * Ready when the list is empty or its first item is shown in full.
   */
  @Override
  protected boolean isReadyForPullStart() {
    ListView list = getRefreshableView();
    if (list.getCount() == 0) {
      return true;
    }
    View first = list.getChildAt(0);
    // Showing position 0 is not enough, because the first child's top must also not sit above the
    // top padding: with a padding of 8, a top of 8 counts as shown in full, while a top of 3 means
    // part of the row is scrolled off.
    return list.getFirstVisiblePosition() == 0 && first != null
        && first.getTop() >= list.getPaddingTop();
  }

  /**
   * Ready when the list is empty or its last item is shown in full.
   */
  @Override
  protected boolean isReadyForPullEnd() {
    ListView list = getRefreshableView();
    int count = list.getCount();
    if (count == 0) {
      return true;
    }
    // getChildAt indexes visible children only, so childCount - 1 is the last row on screen, and
    // its position must equal the adapter's last position, count - 1.
    View last = list.getChildAt(list.getChildCount() - 1);
    return list.getLastVisiblePosition() == count - 1 && last != null
        && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
  }
}
