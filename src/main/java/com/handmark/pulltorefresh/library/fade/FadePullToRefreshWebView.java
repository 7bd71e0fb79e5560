/*
 * Pull-to-refresh container around an ObserverableWebView in which pulling reloads the page. Each
 * constructor installs a default refresh listener that calls reload and a chrome client that ends
 * the refresh once page progress reaches 100, so one pull runs from gesture to reload to
 * completion with no caller code. Pull readiness is measured against the scaled content height.
 * From API 9 the inner view forwards overscrolls to OverscrollHelper to drive the gesture. Saving
 * and restoring instance state also saves the web view's history and page state.
 */
package com.handmark.pulltorefresh.library.fade;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.R;
import com.handmark.pulltorefresh.library.fade.internal.Observerable;
import com.handmark.pulltorefresh.library.fade.internal.OnScrollChangedCallback;
import com.handmark.pulltorefresh.library.pull.OverscrollHelper;
import com.handmark.pulltorefresh.library.pull.PullToRefreshBase;

/**
 * 修改下拉刷新的效果，添加渐变的效果
 * 
 */
@SuppressLint("Override")
public class FadePullToRefreshWebView extends PullToRefreshBase<ObserverableWebView> implements
    Observerable {

  /**
   * Static and stateless, so a single instance serves every container. It acts on whichever view
   * it is handed.
   */
  private static final OnRefreshListener<ObserverableWebView> defaultOnRefreshListener =
      new OnRefreshListener<ObserverableWebView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ObserverableWebView> refreshView) {
          refreshView.getRefreshableView().reload();
        }

      };

  /**
   * This is a per-instance field because it calls onRefreshComplete on its own container. If a
   * caller later replaces the chrome client, this completion is no longer triggered.
   */
  private final WebChromeClient defaultWebChromeClient = new WebChromeClient() {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {

      if (newProgress == 100) {
        onRefreshComplete();
      }
    }
  };

  public FadePullToRefreshWebView(Context context) {
    super(context);

    // The same two defaults are set in each constructor after the superclass has created the
    // refreshable view.
    setOnRefreshListener(defaultOnRefreshListener);
    getRefreshableView().setWebChromeClient(defaultWebChromeClient);
  }


  public FadePullToRefreshWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOnRefreshListener(defaultOnRefreshListener);
    getRefreshableView().setWebChromeClient(defaultWebChromeClient);
  }

  public FadePullToRefreshWebView(Context context, Mode mode) {
    super(context, mode);
    setOnRefreshListener(defaultOnRefreshListener);
    getRefreshableView().setWebChromeClient(defaultWebChromeClient);
  }

  public FadePullToRefreshWebView(Context context, Mode mode, AnimationStyle style) {
    super(context, mode, style);
    setOnRefreshListener(defaultOnRefreshListener);
    getRefreshableView().setWebChromeClient(defaultWebChromeClient);
  }

  @Override
  public final Orientation getPullToRefreshScrollDirection() {
    return Orientation.VERTICAL;
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  @Override
  public ObserverableWebView createRefreshableView(Context context, AttributeSet attrs) {
    ObserverableWebView webView;
    if (Build.VERSION.SDK_INT >= 9) {
      webView = new InternalWebViewSDK9(context, attrs);
    } else {
      webView = new ObserverableWebView(context, attrs);
    }
    // The fixed id gives the inner web view a stable identity inside the container.
    webView.setId(R.id.webview);
    return webView;
  }

  @Override
  public boolean isReadyForPullStart() {
    return getRefreshableView().getScrollY() == 0;
  }

  @Override
  public boolean isReadyForPullEnd() {
    // The content height is in unscaled units, so it is multiplied by the zoom scale and floored.
    // For example, 1000 at scale 1.5 gives 1500, so an 800-tall view is ready from scrollY 700.
    float exactContentHeight =
        (float) Math.floor(getRefreshableView().getContentHeight() * getRefreshableView().getScale());
    return getRefreshableView().getScrollY() >= (exactContentHeight - getRefreshableView()
        .getHeight());
  }

  @Override
  public void onPtrRestoreInstanceState(Bundle savedInstanceState) {
    super.onPtrRestoreInstanceState(savedInstanceState);
    // The web view's state goes into the same bundle after the container's own state.
    getRefreshableView().restoreState(savedInstanceState);
  }

  @Override
  public void onPtrSaveInstanceState(Bundle saveState) {
    super.onPtrSaveInstanceState(saveState);
    getRefreshableView().saveState(saveState);
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  final class InternalWebViewSDK9 extends ObserverableWebView {

    /**
     * These two values are forwarded unchanged to OverscrollHelper as extra tuning arguments.
     */
    static final int OVERSCROLL_FUZZY_THRESHOLD = 2;
    static final float OVERSCROLL_SCALE_FACTOR = 1.5f;

    public InternalWebViewSDK9(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
        int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
        boolean isTouchEvent) {

      // The platform result is returned as is, with the helper call added after it.
      final boolean returnValue =
          super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
              maxOverScrollX, maxOverScrollY, isTouchEvent);

      // Does all of the hard work...
      OverscrollHelper.overScrollBy(FadePullToRefreshWebView.this, deltaX, scrollX, deltaY,
          scrollY, getScrollRange(), OVERSCROLL_FUZZY_THRESHOLD, OVERSCROLL_SCALE_FACTOR,
          isTouchEvent);

      return returnValue;
    }

    /**
     * Same formula as isReadyForPullEnd, except padding is also taken off and the result is
     * floored at 0. Example: 1500 scaled content, height 800 and no padding gives 700.
     */
    private int getScrollRange() {
      return (int) Math.max(
          0,
          Math.floor(getRefreshableView().getContentHeight()
              * getRefreshableView().getScale())
              - (getHeight() - getPaddingBottom() - getPaddingTop()));
    }

  }



  @Override
  public View getHead() {
    // There is no header, so this cannot supply the head height that FadeHelper's fade calculation
    // reads.
    return null;
  }

  @Override
  public void setOnScrollChangedCallBack(OnScrollChangedCallback callback) {

  }
}
