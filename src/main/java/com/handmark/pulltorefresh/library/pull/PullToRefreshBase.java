/*
 * Touches go from onInterceptTouchEvent to onTouchEvent, and checkDragStart decides when a pull
 * begins. pullEvent turns the finger's travel into a scroll of this layout and advances the State.
 * setState drives the LoadingView, the spring-back or hold animation and the listeners.
 * refreshLoadingViewSize recomputes the largest gap and the head's size and padding whenever the
 * size, the mode or the head changes.
 */
package com.handmark.pulltorefresh.library.pull;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.pull.internal.LoadingView;

/**
 * Wraps a scrolling view T. When T is at its start (or end) and the user keeps dragging, this
 * layout itself scrolls to open a gap of up to half its size, showing the head LoadingView. A
 * release past the LoadingView's content size starts a refresh; onRefreshComplete closes the gap.
 * Children declared inside this view in XML are added to T.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

  /** A drag of 2 px opens 1 px. */
  static final float FRICTION = 2.0f;
  /**
   * Length of every animated move of the gap, both the spring back to 0 and the slide to the
   * refresh position.
   */
  static final int SMOOTH_SCROLL_DURATION_MS = 200;
  /**
   * Key of the LinearLayout's own saved state inside the bundle, so a subclass must not store its
   * own values under it.
   */
  private static final String STATE_SUPER = "ptr_super";

  /**
   * Only one edge can be pulled at a time. The head LoadingView is used only in PULL_FROM_START,
   * so a pull from the end opens a gap with no view in it.
   */
  public enum Mode {
    /** Pull down (or right) at the start of the content. */
    PULL_FROM_START,
    /** Pull up (or left) at the end of the content. */
    PULL_FROM_END,
    /** The user can't pull; the view only scrolls. */
    MANUAL_REFRESH_ONLY
  }

  /**
   * A pull runs RESET, then PULL_TO_REFRESH while the gap is within the LoadingView's content
   * size, then RELEASE_TO_REFRESH beyond it. Release gives REFRESHING, and onRefreshComplete
   * returns to RESET.
   */
  public enum State {
    RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
  }

  public enum Orientation {
    VERTICAL, HORIZONTAL
  }

  /**
   * This fork has a single style; what a pull shows is the LoadingView given to
   * setHeadLoadingView.
   */
  public enum AnimationStyle {
    ROTATE
  }

  /**
   * Called last in setState, after the state is REFRESHING and the hold animation has started.
   */
  public interface OnRefreshListener<V extends View> {
    void onRefresh(PullToRefreshBase<V> refreshView);
  }

  public interface OnPullEventListener<V extends View> {
    void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
  }

  private Mode mMode = Mode.PULL_FROM_START;
  private State mState = State.RESET;
  private T mRefreshableView;
  private FrameLayout mRefreshableViewWrapper;
  private LoadingView mHeadLoadingView;
  private int mTouchSlop;
  /**
   * Positions of the down event or drag start, and of the latest move. pullEvent measures the pull
   * as initial minus last along the axis.
   */
  private float mInitialMotionX, mInitialMotionY, mLastMotionX, mLastMotionY;
  /**
   * Set by checkDragStart and cleared on up, cancel or RESET. While it is set, the intercept takes
   * every event away from the child.
   */
  private boolean mIsBeingDragged;
  /**
   * Half this view's size along the axis. It is 0 before the first layout, and then
   * setHeaderScroll clamps every value to 0.
   */
  private int mMaximumPullScroll;
  private ValueAnimator mScrollAnimator;
  private OnRefreshListener<T> mOnRefreshListener;
  private OnPullEventListener<T> mOnPullEventListener;

  public PullToRefreshBase(Context context) {
    super(context);
    // init calls getPullToRefreshScrollDirection and createRefreshableView from this constructor,
    // before the subclass's own fields are initialised, so those methods must not depend on them.
    init(context, null);
  }

  public PullToRefreshBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public PullToRefreshBase(Context context, Mode mode) {
    super(context);
    mMode = mode;
    init(context, null);
  }

  public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
    super(context);
    mMode = mode;
    init(context, null);
  }

  private void init(Context context, AttributeSet attrs) {
    // The head is later added at index 0, so this orientation places it before the content along
    // the pull axis.
    setOrientation(isVertical() ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    mRefreshableView = createRefreshableView(context, attrs);
    mRefreshableViewWrapper = new FrameLayout(context);
    mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    // Uses super.addView because this class's addView passes children on to the refreshable view.
    super.addView(mRefreshableViewWrapper, -1, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public abstract Orientation getPullToRefreshScrollDirection();

  protected abstract T createRefreshableView(Context context, AttributeSet attrs);

  /**
   * Checked on the down event and on every move until a drag starts.
   */
  protected abstract boolean isReadyForPullStart();

  protected abstract boolean isReadyForPullEnd();

  /** Lets a subclass add its own state to what this view saves. */
  protected void onPtrSaveInstanceState(Bundle saveState) {
  }

  protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
  }

  public final T getRefreshableView() {
    return mRefreshableView;
  }

  public final void setOnRefreshListener(OnRefreshListener<T> listener) {
    mOnRefreshListener = listener;
  }

  public final void setOnPullEventListener(OnPullEventListener<T> listener) {
    mOnPullEventListener = listener;
  }

  public final void setMode(Mode mode) {
    if (mode != mMode) {
      mMode = mode;
      refreshLoadingViewSize();
    }
  }

  /**
   * The view shown when pulling from the start. It replaces any view set before.
   */
  public final void setHeadLoadingView(LoadingView view) {
    if (mHeadLoadingView != null) {
      super.removeView(mHeadLoadingView);
    }
    mHeadLoadingView = view;
    // Added with super.addView at index 0, so it sits before the wrapper and is not routed into
    // the refreshable view.
    super.addView(view, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    refreshLoadingViewSize();
  }

  public final boolean isRefreshing() {
    return mState == State.REFRESHING;
  }

  /** Ends a refresh: the gap closes and the LoadingView is reset. */
  public final void onRefreshComplete() {
    // Does nothing outside REFRESHING, so a stray or repeated call can't cut off a pull the user
    // is still making.
    if (isRefreshing()) {
      setState(State.RESET);
    }
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    // ViewGroup's other addView overloads end in this one, so children inflated from XML arrive
    // here.
    if (mRefreshableView instanceof ViewGroup) {
      ((ViewGroup) mRefreshableView).addView(child, index, params);
    } else {
      throw new UnsupportedOperationException("The refreshable view can't hold children");
    }
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event) {
    if (mMode == Mode.MANUAL_REFRESH_ONLY) {
      return false;
    }
    final int action = event.getActionMasked();
    // Up and cancel end any drag and are never intercepted, so the child still sees its own
    // gesture end.
    if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
      mIsBeingDragged = false;
      return false;
    }
    if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
      return true;
    }
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        // The down is recorded but not taken, so taps and ordinary scrolling stay with the child.
        mLastMotionX = mInitialMotionX = event.getX();
        mLastMotionY = mInitialMotionY = event.getY();
        mIsBeingDragged = false;
        break;
      case MotionEvent.ACTION_MOVE:
        checkDragStart(event);
        break;
    }
    return mIsBeingDragged;
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    if (mMode == Mode.MANUAL_REFRESH_ONLY) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // Claiming the down only at the edge is what makes the following moves come here.
        // Otherwise the touch is refused.
        if (!isRefreshing() && isReadyForPull()) {
          mLastMotionX = mInitialMotionX = event.getX();
          mLastMotionY = mInitialMotionY = event.getY();
          return true;
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // Without a child taking the touch, the moves come here and not to the intercept.
        if (mIsBeingDragged || checkDragStart(event)) {
          mLastMotionX = event.getX();
          mLastMotionY = event.getY();
          pullEvent();
          return true;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (mIsBeingDragged) {
          mIsBeingDragged = false;
          // Without a listener, the release springs back instead of refreshing.
          if (mState == State.RELEASE_TO_REFRESH && mOnRefreshListener != null) {
            setState(State.REFRESHING);
          } else {
            setState(State.RESET);
          }
          return true;
        }
        break;
    }
    return false;
  }

  /**
   * Starts a pull once the content is at the pullable edge and the touch has moved past the slop
   * in the pulling direction, more along the scroll axis than across it.
   */
  private boolean checkDragStart(MotionEvent event) {
    if (!isRefreshing() && isReadyForPull()) {
      // Before a drag starts, the last motion is still the down point, so diff is the distance
      // from it. With a slop of 8, a move of 12 down and 3 across starts a pull from the start.
      final float diff = isVertical() ? event.getY() - mLastMotionY : event.getX() - mLastMotionX;
      final float oppositeDiff =
          isVertical() ? event.getX() - mLastMotionX : event.getY() - mLastMotionY;
      if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > Math.abs(oppositeDiff)
          && (mMode == Mode.PULL_FROM_START ? diff > 0 : diff < 0)) {
        // The gap opens from where the drag is taken over, so it starts without a jump.
        mLastMotionX = mInitialMotionX = event.getX();
        mLastMotionY = mInitialMotionY = event.getY();
        mIsBeingDragged = true;
        if (mScrollAnimator != null) {
          // Stops a spring-back or hold animation that would otherwise fight the finger.
          mScrollAnimator.cancel();
        }
      }
    }
    return mIsBeingDragged;
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    // Subclass values and the super state share one bundle, and restore reads them back in the
    // other order.
    Bundle bundle = new Bundle();
    onPtrSaveInstanceState(bundle);
    bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
    return bundle;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    if (state instanceof Bundle) {
      Bundle bundle = (Bundle) state;
      super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
      onPtrRestoreInstanceState(bundle);
      return;
    }
    super.onRestoreInstanceState(state);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    refreshLoadingViewSize();
    // The refreshable view keeps exactly this view's size; the head lies outside it.
    ViewGroup.LayoutParams lp = mRefreshableViewWrapper.getLayoutParams();
    if (isVertical()) {
      lp.height = h;
    } else {
      lp.width = w;
    }
    mRefreshableViewWrapper.setLayoutParams(lp);
    // Size changes made during a layout pass take effect on the next one.
    post(new Runnable() {
      @Override
      public void run() {
        requestLayout();
      }
    });
  }

  final Mode getMode() {
    return mMode;
  }

  final boolean isVertical() {
    return getPullToRefreshScrollDirection() == Orientation.VERTICAL;
  }

  final int getHeaderScroll() {
    return isVertical() ? getScrollY() : getScrollX();
  }

  /**
   * Scrolls this layout, a negative value opening the gap at the start, a positive one at the end.
   */
  final void setHeaderScroll(int value) {
    // The value is clamped to the largest gap in either direction: with a height of 800 the limit
    // is 400, so -500 becomes -400.
    value = Math.min(mMaximumPullScroll, Math.max(-mMaximumPullScroll, value));
    if (isVertical()) {
      scrollTo(0, value);
    } else {
      scrollTo(value, 0);
    }
  }

  final void setState(State state) {
    mState = state;
    // The head view belongs only to pulls from the start. From the end, the states change with no
    // view to update.
    LoadingView view = mMode == Mode.PULL_FROM_START ? mHeadLoadingView : null;
    switch (state) {
      case RESET:
        // Clearing the flag here means no drag survives a reset, whoever asks for it.
        mIsBeingDragged = false;
        if (view != null) {
          view.reset();
        }
        smoothScrollTo(0);
        break;
      case PULL_TO_REFRESH:
        if (view != null) {
          view.pullToRefresh();
        }
        break;
      case RELEASE_TO_REFRESH:
        if (view != null) {
          view.releaseToRefresh();
        }
        break;
      case REFRESHING:
        if (view != null) {
          view.refreshing();
        }
        // While refreshing, the gap is held open at the LoadingView's content size. With no view,
        // it closes to 0.
        int hold = view != null ? view.getContentSize() : 0;
        smoothScrollTo(mMode == Mode.PULL_FROM_END ? hold : -hold);
        break;
    }
    if (mOnPullEventListener != null) {
      mOnPullEventListener.onPullEvent(this, state, mMode);
    }
    // onRefresh comes last, so the listener already sees isRefreshing() as true and may call
    // onRefreshComplete right away.
    if (state == State.REFRESHING && mOnRefreshListener != null) {
      mOnRefreshListener.onRefresh(this);
    }
  }

  private boolean isReadyForPull() {
    switch (mMode) {
      case PULL_FROM_START:
        return isReadyForPullStart();
      case PULL_FROM_END:
        return isReadyForPullEnd();
      default:
        return false;
    }
  }

  private void pullEvent() {
    final float initial = isVertical() ? mInitialMotionY : mInitialMotionX;
    final float last = isVertical() ? mLastMotionY : mLastMotionX;
    final int newScrollValue;
    // Initial minus last, halved by FRICTION, with a pull the wrong way clamped to 0. A down at
    // 100 and a finger now at 260 give min(-160, 0) / 2 = -80, an 80 px gap at the start.
    if (mMode == Mode.PULL_FROM_END) {
      newScrollValue = Math.round(Math.max(initial - last, 0) / FRICTION);
    } else {
      newScrollValue = Math.round(Math.min(initial - last, 0) / FRICTION);
    }
    setHeaderScroll(newScrollValue);

    LoadingView view = mMode == Mode.PULL_FROM_START ? mHeadLoadingView : null;
    // Without a LoadingView, half the largest gap is the point of release.
    final int itemDimension = view != null ? view.getContentSize() : mMaximumPullScroll / 2;
    if (newScrollValue != 0 && !isRefreshing()) {
      if (view != null && itemDimension > 0) {
        // The fraction passes 1 once the gap is wider than the content: 80 / 60 gives 1.33.
        view.onPull(Math.abs(newScrollValue) / (float) itemDimension);
      }
      // RELEASE_TO_REFRESH is reached only from PULL_TO_REFRESH, and going back under the content
      // size returns to PULL_TO_REFRESH. With a content size of 60, a gap of 50 gives
      // PULL_TO_REFRESH and then 80 gives RELEASE_TO_REFRESH. A gap of 0 leaves the state as it
      // is.
      if (mState != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
        setState(State.PULL_TO_REFRESH);
      } else if (mState == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
        setState(State.RELEASE_TO_REFRESH);
      }
    }
  }

  private void smoothScrollTo(int value) {
    if (mScrollAnimator != null) {
      mScrollAnimator.cancel();
    }
    final int oldValue = getHeaderScroll();
    // The earlier animation is already cancelled, so an equal value leaves the view where it is
    // with nothing running.
    if (oldValue == value) {
      return;
    }
    mScrollAnimator = ValueAnimator.ofInt(oldValue, value);
    mScrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
    mScrollAnimator.setInterpolator(new DecelerateInterpolator());
    mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // Every frame goes through setHeaderScroll and is clamped like a drag.
        setHeaderScroll((Integer) animation.getAnimatedValue());
      }
    });
    mScrollAnimator.start();
  }

  /**
   * The largest gap is half this view's size. The head LoadingView gets that size and sits just
   * before the visible area, hidden by a negative padding, while pulling from the start is on.
   */
  private void refreshLoadingViewSize() {
    // A height of 1000 gives 500. Before the first layout the size is 0, so no pull moves the view
    // until onSizeChanged calls this again.
    mMaximumPullScroll = Math.round((isVertical() ? getHeight() : getWidth()) / FRICTION);
    int startPadding = 0;
    if (mHeadLoadingView != null) {
      boolean shown = mMode == Mode.PULL_FROM_START;
      mHeadLoadingView.setVisibility(shown ? View.VISIBLE : View.GONE);
      ViewGroup.LayoutParams lp = mHeadLoadingView.getLayoutParams();
      if (isVertical()) {
        // The head is as long as the largest gap, so a full pull shows all of it.
        lp.height = mMaximumPullScroll;
      } else {
        lp.width = mMaximumPullScroll;
      }
      mHeadLoadingView.setLayoutParams(lp);
      if (shown) {
        // Outside PULL_FROM_START the padding stays 0, because the head is GONE and takes no room.
        startPadding = -mMaximumPullScroll;
      }
    }
    if (isVertical()) {
      setPadding(getPaddingLeft(), startPadding, getPaddingRight(), getPaddingBottom());
    } else {
      setPadding(startPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }
  }
}
