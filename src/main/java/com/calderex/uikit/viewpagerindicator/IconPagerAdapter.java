/*
 * Declares a per-page icon resource lookup for pager adapters to implement.
 */
package com.calderex.uikit.viewpagerindicator;

/**
 * A pager adapter that names an icon per page.
 */
public interface IconPagerAdapter {

    int getIconResId(int index);
}
