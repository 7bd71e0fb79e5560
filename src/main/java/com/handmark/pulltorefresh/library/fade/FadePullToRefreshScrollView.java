/*
 * Pull-to-refresh container around an ObservableScrollView that can also act as a scroll source
 * for FadeHelper. From API 9 the inner view also feeds each overscroll to OverscrollHelper, which
 * drives the pull gesture. Pull start is allowed only at the very top, and pull end only once the
 * content's bottom is reached. Scroll callbacks are registered directly on the inner view, and the
 * header view is simply stored for getHead.
 */
package com.handmark.pulltorefresh.library.fade;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.R;
import com.handmark.pulltorefresh.library.fade.internal.Observerable;
import com.handmark.pulltorefresh.library.fade.internal.OnScrollChangedCallback;
import com.handmark.pulltorefresh.library.pull.OverscrollHelper;
import com.handmark.pulltorefresh.library.pull.PullToRefreshBase;

public class FadePullToRefreshScrollView extends PullToRefreshBase<ObservableScrollView> implements
    Observerable {

  public FadePullToRefreshScrollView(Context context) {
    super(context);
  }

  public FadePullToRefreshScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FadePullToRefreshScrollView(Context context, Mode mode) {
    super(context, mode);
  }

  public FadePullToRefreshScrollView(Context context, Mode mode, AnimationStyle style) {
    super(context, mode, style);
  }

  @Override
  public final Orientation getPullToRefreshScrollDirection() {
    return Orientation.VERTICAL;
  }

  @SuppressWarnings("deprecation")
  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  @Override
  public ObservableScrollView createRefreshableView(Context context, AttributeSet attrs) {
    ObservableScrollView scrollView;
    // Only the API 9+ subclass overrides overScrollBy, so older devices get no overscroll-driven
    // pull detection from the inner view.
    if (Build.VERSION.SDK_INT >= 9) {
      scrollView = new InternalScrollViewSDK9(context, attrs);
    } else {
      scrollView = new ObservableScrollView(context, attrs);
    }


    // The fixed id gives the inner scroll view a stable identity inside the container.
    scrollView.setId(R.id.scrollview);
    return scrollView;
  }

  @Override
  public boolean isReadyForPullStart() {
    return getRefreshableView().getScrollY() == 0;
  }

  @Override
  public boolean isReadyForPullEnd() {
    View scrollViewChild = getRefreshableView().getChildAt(0);
    if (null != scrollViewChild) {
      // The inner child's height is compared with this container's height. For example, a child
      // 1500 tall in an 800-tall container is ready from scrollY 700.
      return getRefreshableView().getScrollY() >= (scrollViewChild.getHeight() - getHeight());
    }
    return false;
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  final class InternalScrollViewSDK9 extends ObservableScrollView {

    public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
        int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
        boolean isTouchEvent) {

      // The platform result is returned unchanged. The helper call only adds pull handling on top
      // of it.
      final boolean returnValue =
          super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
              maxOverScrollX, maxOverScrollY, isTouchEvent);



      final int scrollRange = getScrollRange();
      // OverscrollHelper#overScrollBy进行下拉刷新检测
      OverscrollHelper.overScrollBy(FadePullToRefreshScrollView.this, deltaX, scrollX, deltaY,
          scrollY, scrollRange, isTouchEvent);
      return returnValue;
    }

    /**
     * The range is the child's height minus the inner view's height less its padding, floored at
     * 0. Example: child 1500, height 800, padding 20 and 20 gives 1500 - 760 = 740.
     */
    private int getScrollRange() {
      int scrollRange = 0;
      if (getChildCount() > 0) {
        View child = getChildAt(0);
        scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
      }
      return scrollRange;
    }
  }

  @Override
  public View getHead() {
    // Throws until setHeaderView has been called.
    if (headerView == null) {
      throw new ExceptionInInitializerError(
          "you must set a view with id name headView or call the methodd setHeadView");
    }

    return headerView;
  }


  private View headerView;

  @Override
  public void setOnScrollChangedCallBack(final OnScrollChangedCallback callback) {
    // Delegates to the inner view, which calls the callback after each scroll change.
    getRefreshableView().setOnScrollChangedCallBack(callback);
  }

  public void setHeaderView(View view) {
    // Only records the view. Unlike the list version, nothing is added to the layout.
    headerView = view;
  }

}
