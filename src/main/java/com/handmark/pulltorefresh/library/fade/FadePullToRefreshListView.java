/*
 * Pull-to-refresh list that serves as the scroll source for FadeHelper. setHeaderView both records
 * the header and inserts it into the inner ListView, and getHead hands the header back for the
 * fade calculations. Scroll updates reach the helper through a ListView scroll listener that
 * passes the raw list callback values straight on.
 */
package com.handmark.pulltorefresh.library.fade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.fade.internal.Observerable;
import com.handmark.pulltorefresh.library.fade.internal.OnScrollChangedCallback;
import com.handmark.pulltorefresh.library.pull.PullToRefreshBase;
import com.handmark.pulltorefresh.library.pull.PullToRefreshListView1;

public class FadePullToRefreshListView extends PullToRefreshListView1 implements Observerable {

  public FadePullToRefreshListView(Context context) {
    super(context);
  }

  public FadePullToRefreshListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FadePullToRefreshListView(Context context, PullToRefreshBase.Mode mode) {
    super(context, mode);

  }

  public FadePullToRefreshListView(Context context, PullToRefreshBase.Mode mode,
      PullToRefreshBase.AnimationStyle animStyle) {
    super(context, mode, animStyle);
  }

  private View headerView;

  public View getHead() {

    // Calling this before setHeaderView throws instead of returning null.
    if (headerView == null) {
      throw new ExceptionInInitializerError(
          "you must set a view with id name headView or call the methodd setHeadView");
    }

    return headerView;
  }

  public void setOnScrollChangedCallBack(final OnScrollChangedCallback callback) {
    // This replaces any scroll listener already set on the inner ListView. Scroll-state changes
    // are ignored.
    getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {}

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
        callback.onScrollChanged(view, firstVisibleItem, visibleItemCount, totalItemCount);

      }
    });
  }

  public void setHeaderView(View view) {
    headerView = view;
    // The header is added as non-selectable with no associated data, above any other headers added
    // later.
    getRefreshableView().addHeaderView(headerView, null, false);
  }

}
