/*
 * Top of the place hierarchy: a province name and its cities, each of which holds its own
 * districts.
 */
package com.drareNix.tingche.mode.bean;

import java.util.List;

public class ProvinceModel {

	private String name;
	private List<CityModel> cityList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	@Override
	public String toString() {
		// Nests each city's and district's text, so the output grows with the whole tree.
		return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
	}

}
