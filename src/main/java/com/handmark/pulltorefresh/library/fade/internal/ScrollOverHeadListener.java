/*
 * Notified when scrolling crosses the action bar height, or a pull-down crosses half of it.
 */
package com.handmark.pulltorefresh.library.fade.internal;

public interface ScrollOverHeadListener {
    public void onScrollOverHead(boolean isOverHead);

    public void pullDownOverHead(boolean isPullOverHead);

}
