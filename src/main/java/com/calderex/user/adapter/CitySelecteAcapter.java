/*
 * Supplies the three linked wheels of CityPopWithTWheel from one ProCityAreaInfo list. The first
 * wheel shows the whole list, the second shows the cities of the chosen entry, and the third shows
 * the districts of the chosen city.
 */
package com.calderex.user.adapter;

import com.calderex.uikit.wheelpicker.widget.CityPopWithTWheel;
import com.calderex.user.model.ITextAbale;
import com.calderex.user.model.ProCityAreaInfo;

import java.util.List;

public class CitySelecteAcapter implements CityPopWithTWheel.ThreeWheelAdapter
{
	private List<ProCityAreaInfo> data;

	public	CitySelecteAcapter(List<ProCityAreaInfo> data){
		this.data=data;
	}

	public List<? extends ITextAbale> getFirstWheelData(){
		return data ;
	}
	public List<? extends ITextAbale> getSecondWheelData(int firstIndex){
		return data.get(firstIndex).cities;

	}
	/**
	 * Both indexes must be in range for the current lists; firstIndex 2 with secondIndex 0 reads
	 * the districts of cities[0] of data[2].
	 */
	public List<? extends ITextAbale> getThreeWheelData(int firstIndex, int secondIndex){
		return data.get(firstIndex).cities.get(secondIndex).districts;

	}

}
