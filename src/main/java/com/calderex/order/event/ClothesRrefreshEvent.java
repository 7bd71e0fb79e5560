/*
 * Carries clothes_info text and an isLuxury flag, set through either constructor or the setters.
 */
package com.calderex.order.event;

public class ClothesRrefreshEvent {

	private String clothes_info;
	private boolean isLuxury;

	public String getClothes_info() {
		return clothes_info;
	}

	public void setClothes_info(String clothes_info) {
		this.clothes_info = clothes_info;
	}

	public boolean isLuxury() {
		return isLuxury;
	}

	public void setLuxury(boolean isLuxury) {
		this.isLuxury = isLuxury;
	}

	/**
	 * This constructor leaves isLuxury at its default, false.
	 */
	public ClothesRrefreshEvent(String clothes_info) {
		super();
		this.clothes_info = clothes_info;
	}

	public ClothesRrefreshEvent(String clothes_info, boolean isLuxury) {
		super();
		this.clothes_info = clothes_info;
		this.isLuxury = isLuxury;
	}

	
}
