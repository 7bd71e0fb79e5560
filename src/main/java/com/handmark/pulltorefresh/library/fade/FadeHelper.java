/*
 * Fades a title bar's background in as a watched scroll view or list scrolls, and reports when
 * scrolling crosses the bar's height. A caller attaches the title view with setCustomTitle and the
 * scrolling source with setObserverableScrollView, which registers the private callback. That
 * callback turns each scroll event into a Y offset, and onNewScroll maps the offset onto an alpha
 * between 0 and maxAlpla relative to the header's height. The current colour lives in
 * barBackGroundColor and is rewritten with a new alpha on every scroll, so the bar starts fully
 * transparent.
 */
package com.handmark.pulltorefresh.library.fade;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.fade.internal.Observerable;
import com.handmark.pulltorefresh.library.fade.internal.OnScrollChangedCallback;
import com.handmark.pulltorefresh.library.fade.internal.ScrollOverHeadListener;
import com.handmark.pulltorefresh.library.fade.internal.Utils;

public class FadeHelper {

  /**
   * Upper bound of the bar's alpha, reached once the scroll covers the whole header minus the
   * bar's height.
   */
  private int maxAlpla = 255;
  private Observerable myScrollView;
  private int barBackGroundColor;// 背景色
  private View titleBar;


  public FadeHelper(Context context) {
    this.mContex = context;

  }

  public void setObserverableScrollView(Observerable scrollView) {
    // The callback only fires after this registration, so onNewScroll can rely on myScrollView
    // being set.
    this.myScrollView = scrollView;
    this.myScrollView.setOnScrollChangedCallBack(mOnScrollChangedListener);
  }

  public void setCustomTitle(View title) {
    this.titleBar = title;

    // Either path ends with the bar drawn in its colour at alpha 0, so the title starts invisible
    // until the first scroll.
    if (barBackGroundColor != 0) {
      barBackGroundColor = Utils.changeAlpha(barBackGroundColor, 0);
      titleBar.setBackgroundColor(barBackGroundColor);
    } else {
      barBackGroundColor = titleBar.getDrawingCacheBackgroundColor();
      barBackGroundColor = Utils.changeAlpha(barBackGroundColor, 0);
      titleBar.setBackgroundColor(barBackGroundColor);
    }
  }



  /**
   * Every event is ignored until setCustomTitle has given a title bar.
   */
  private OnScrollChangedCallback mOnScrollChangedListener = new OnScrollChangedCallback() {

    public void onScrollChanged(int x, int y, int oldX, int oldY) {

      if (isActionBarNull()) {
        return;
      }

      if (mScrollOverHeadListener != null) {
        // The first branch fires on a downward crossing of the bar height, e.g. bar 100, oldY 80,
        // y 120 gives true. The second fires on an upward crossing, e.g. oldY 120, y 80 gives
        // false. If oldY equals y equals the height, only the first branch runs.
        if (oldY <= getActionBarHeight() && getActionBarHeight() <= y) {
          mScrollOverHeadListener.onScrollOverHead(true);
        } else if (oldY >= getActionBarHeight() && getActionBarHeight() >= y) {
          mScrollOverHeadListener.onScrollOverHead(false);
        } else if (y < 0 && oldY < 0) {
          // 下拉往上滚动
          int pullUpDistance = y * -1;
          int pullDownDistance = oldY * -1;

          int actionbarHeight = getActionBarHeight() / 2;

          // With bar 100 the threshold is 50, so oldY -40 and y -60 give distances 40 and 60 and
          // report true; the reverse move reports false.
          if (pullUpDistance >= actionbarHeight && actionbarHeight >= pullDownDistance) {

            mScrollOverHeadListener.pullDownOverHead(true);
          } else if (pullDownDistance >= actionbarHeight && actionbarHeight >= pullUpDistance) {

            mScrollOverHeadListener.pullDownOverHead(false);

          }

        }
      }


      onNewScroll(y);
    }


    // The list's three int arguments are not read. The offset comes from the first visible child's
    // top instead.
    @Override
    public void onScrollChanged(AbsListView l, int oldX, int oldY, int y) {
      View currentView = l.getChildAt(0);
      if (isActionBarNull()) {
        return;
      }
      // An empty list gets offset 0, which means a transparent bar.
      if (currentView == null) {
        onNewScroll(0);
        return;
      }

      // Once the head has scrolled above the top, the full head height is passed, which the clamp
      // in onNewScroll turns into maximum alpha.
      if (currentView != myScrollView.getHead() && myScrollView.getHead().getTop() < 0) {
        onNewScroll(myScrollView.getHead().getHeight());
      } else {
        onNewScroll(-currentView.getTop());
      }

    }

  };

  private ScrollOverHeadListener mScrollOverHeadListener;

  /**
   * Example: head 300 and bar 100 give maxY 200. scrollY 50 gives f = 0.25 and alpha 63. Negative
   * offsets clamp to 0, and anything above 200 clamps to maxAlpla.
   */
  private void onNewScroll(int scrollY) {
    int maxY = myScrollView.getHead().getHeight() - getActionBarHeight();
    float f = Math.min(Math.max(scrollY, 0), maxY) / (float) maxY;
    int alpla = (int) (maxAlpla * f);
    barBackGroundColor = Utils.changeAlpha(barBackGroundColor, alpla);
    titleBar.setBackgroundColor(barBackGroundColor);

  }


  protected int getActionBarHeight() {

    return titleBar == null ? 0 : titleBar.getHeight();

  }

  protected boolean isActionBarNull() {
    return titleBar == null;
  }

  public void setBarBackGroundColor(int barBackGroundColorId) {

    // Both an unchanged colour and a resolved value of 0 leave the bar as it is. Any other colour
    // replaces it at alpha 0, and the title bar must already be set.
    int color = Utils.getResourcesColor(mContex, barBackGroundColorId);

    if (barBackGroundColor == color || color == 0) {
      return;
    }
    barBackGroundColor = color;
    barBackGroundColor = Utils.changeAlpha(barBackGroundColor, 0);
    titleBar.setBackgroundColor(barBackGroundColor);

  }

  private Context mContex;

  public void setMaxAlpla(int alpla) {
    this.maxAlpla = alpla;
  }

  public void setmScrollOverHeadListener(ScrollOverHeadListener mScrollOverHeadListener) {
    this.mScrollOverHeadListener = mScrollOverHeadListener;
  }



}
