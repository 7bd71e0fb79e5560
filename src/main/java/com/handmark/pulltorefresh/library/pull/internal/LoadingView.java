/*
 * Base for the view shown while pulling. It keeps the mode and scroll direction it was built for,
 * and subclasses report their content size and react to pull progress and to the four state calls.
 */
package com.handmark.pulltorefresh.library.pull.internal;

import android.content.Context;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.pull.PullToRefreshBase;

/**
 * The view shown in the space a pull opens. PullToRefreshBase sizes it to the largest pull and
 * drives it through the pull states; subclasses draw their own content inside it.
 */
public abstract class LoadingView extends FrameLayout {

  /**
   * Both are fixed at construction, so one instance serves a single mode and direction for its
   * whole life.
   */
  protected final PullToRefreshBase.Mode mMode;
  protected final PullToRefreshBase.Orientation mScrollDirection;

  public LoadingView(Context context, PullToRefreshBase.Mode mode,
      PullToRefreshBase.Orientation scrollDirection) {
    super(context);
    mMode = mode;
    mScrollDirection = scrollDirection;
  }

  /**
   * The pull distance in pixels past which a release starts a refresh, and where the view is
   * held while refreshing.
   */
  public abstract int getContentSize();

  /**
   * Called while pulling, with the pulled distance divided by getContentSize().
   */
  public abstract void onPull(float scaleOfLayout);

  /**
   * The state calls take no arguments, so each subclass decides what its content shows in each
   * state.
   */
  public abstract void pullToRefresh();

  public abstract void releaseToRefresh();

  public abstract void refreshing();

  public abstract void reset();
}
