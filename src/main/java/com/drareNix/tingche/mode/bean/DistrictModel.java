/*
 * Leaf of the place hierarchy: a district's name, zip code and coordinates, with a toString for
 * debugging.
 */
package com.drareNix.tingche.mode.bean;

public class DistrictModel {
	
	private String name;
	private String zipcode;
    /**
     * Boxed so they can be null, which they are after the no-argument constructor; only the
     * four-argument constructor sets them.
     */
    private Double longitude,latitude;

	public DistrictModel() {
		super();
	}

	public DistrictModel(String name, String zipcode, Double longitude, Double latitude) {
		super();
		this.name = name;
		this.zipcode = zipcode;
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getZipcode() {
		return zipcode;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public Double getLongitude() {
		return longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	@Override
	public String toString() {
		// The coordinates are left out of this text.
		return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
	}
	
}
