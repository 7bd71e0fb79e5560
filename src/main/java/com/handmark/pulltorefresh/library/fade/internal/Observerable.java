/*
 * Implemented by the scrolling views themselves; FadeHelper uses both methods.
 */
package com.handmark.pulltorefresh.library.fade.internal;

import android.view.View;

/**
 * A scrolling view that FadeHelper can watch: it reports its scroll changes to one callback and
 * names the header whose height sets the fade distance.
 */
public interface Observerable {

  /**
   * Hands the view the single callback it reports to.
   */
  void setOnScrollChangedCallBack(OnScrollChangedCallback callback);

  View getHead();
}
