/*
 * Lets CustomTabIndicator ask a pager adapter for each page's tab view.
 */
package com.calderex.uikit.viewpagerindicator;

import android.view.View;

/**
 * A pager adapter that builds the tab view CustomTabIndicator shows for each page.
 */
public interface CustomTabIndicatorAdapter {

    View getTabItem(int position);
}
