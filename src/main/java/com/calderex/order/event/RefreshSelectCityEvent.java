/*
 * Carries a package-visible tempCity string, given at construction and replaceable through
 * setTempCity.
 */
package com.calderex.order.event;

public class RefreshSelectCityEvent {

	String tempCity;

	public String getTempCity() {
		return tempCity;
	}

	public void setTempCity(String tempCity) {
		this.tempCity = tempCity;
	}

	public RefreshSelectCityEvent(String tempCity) {
		super();
		this.tempCity = tempCity;
	}

}
