package com.calderex.swipemenu.widget;

/**
 * Implementations fill the given menu by adding items to it.
 */
public interface SwipeMenuCreator {
	/* 
	 * How to design menus
	 */
	void create(SwipeMenu menu);
}
