/*
 * Defines no members besides a no-argument constructor with an empty body.
 */
package com.calderex.user.event;

public class ViewPagerClick {
    public ViewPagerClick() {
    }
}
