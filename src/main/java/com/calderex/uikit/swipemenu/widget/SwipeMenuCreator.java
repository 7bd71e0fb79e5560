package com.calderex.uikit.swipemenu.widget;

/**
 * Creates swip menu for a swiped view.
 * 
 */
public interface SwipeMenuCreator {

	/**
	 * Called once per swiped view to fill the given menu with its items.
	 */
	public void create(SwipeMenu menu);

}
