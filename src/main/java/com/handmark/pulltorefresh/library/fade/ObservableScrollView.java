/*
 * ScrollView that passes every scroll position change to a single registered callback. Below API
 * 11 it also turns off the top and bottom fading edges while mDisableEdgeEffects is true. It
 * returns no head view itself; subclasses or wrappers supply one.
 */
package com.handmark.pulltorefresh.library.fade;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.fade.internal.Observerable;
import com.handmark.pulltorefresh.library.fade.internal.OnScrollChangedCallback;

/**
 * 监听滑动事件
 */
public class ObservableScrollView extends ScrollView implements Observerable {
   private OnScrollChangedCallback mOnScrollChangedListener;
  private boolean mDisableEdgeEffects = true;


  public ObservableScrollView(Context paramContext) {
    super(paramContext);
  }

  public ObservableScrollView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
  }

  public ObservableScrollView(Context paramContext, AttributeSet paramAttributeSet,
      int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
  }

  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
      // The superclass runs first so the view's own state is updated before the callback sees the
      // new offsets. With no callback set, only the superclass runs.
      super.onScrollChanged(l, t, oldl, oldt);
      if (mOnScrollChangedListener != null) {
          mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
      }
  }

  @Override
  protected float getTopFadingEdgeStrength() {
      // From API 11 on, the platform strength is always used, whatever the flag says.
      if (mDisableEdgeEffects && Build.VERSION.SDK_INT < 11)
          return 0.0f;
      else
          return super.getTopFadingEdgeStrength();
  }

  @Override
  protected float getBottomFadingEdgeStrength() {
      if (mDisableEdgeEffects && Build.VERSION.SDK_INT < 11)
          return 0.0f;
      else
          return super.getBottomFadingEdgeStrength();
  }


  @Override
  public void setOnScrollChangedCallBack(OnScrollChangedCallback onScrollChangedListener) {
      // Setting another callback replaces the previous one, and null stops notifications.
      mOnScrollChangedListener = onScrollChangedListener;
  }


  public View getHead() {
    return null;
  }

}
