/*
 * Mutable node of a place hierarchy: a city name plus its list of districts, kept by reference as
 * given.
 */
package com.drareNix.tingche.mode.bean;

import java.util.List;

public class CityModel {

	private String name;
	private List<DistrictModel> districtList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	@Override
	public String toString() {
		// Prints each district through the list's own toString.
		return "CityModel [name=" + name + ", districtList=" + districtList + "]";
	}

}
