/*
 * WebView that passes every scroll position change to a single registered callback so it can serve
 * as an observable scroll source. Setting another callback replaces the previous one, and getHead
 * always reports no header.
 */
package com.handmark.pulltorefresh.library.fade;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.fade.internal.Observerable;
import com.handmark.pulltorefresh.library.fade.internal.OnScrollChangedCallback;

public class ObserverableWebView extends WebView implements Observerable {

  public ObserverableWebView(Context context) {
    super(context);
  }

  public ObserverableWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ObserverableWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * This four-argument superclass constructor exists only from API 21, as the target annotation
   * marks.
   */
  @SuppressLint("ObsoleteSdkInt")
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ObserverableWebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
  }

  private OnScrollChangedCallback callback;

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    // The platform handling runs before the callback, and with no callback set, only it runs.
    super.onScrollChanged(l, t, oldl, oldt);
    if (callback != null) {
      callback.onScrollChanged(l, t, oldl, oldt);
    }
  }

  public void setOnScrollChangedCallBack(OnScrollChangedCallback onScrollChanged) {
    callback = onScrollChanged;
  }


  @Override
  public View getHead() {
    return null;
  }

}
