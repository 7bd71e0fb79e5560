/*
 * Carries a city id and a city name as public fields, both set by the constructor.
 */
package com.calderex.user.event;

public class ChangeCityEvent {
    public String cityName;
    public String cityId;
    public ChangeCityEvent(String cityId,String cityName){
        this.cityId = cityId;
        this.cityName = cityName;
    }
}
