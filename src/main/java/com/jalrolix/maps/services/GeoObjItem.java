/*
 * Mutable record of one geocoding result, filled field by field through setters; only name,
 * address and location can be read back, and each field keeps its Java default (null, 0 or false)
 * until its setter runs.
 */
package com.jalrolix.maps.services;

import com.jalrolix.maps.base.LatLng;

/**
 * One place returned by the geocoding service.
 */
public class GeoObjItem {
	private long id;
	private String name;
	private String address;
	private LatLng location;
	/**
	 * Stored as the raw int it is given; no range is checked or meaning attached here.
	 */
	private int type;
	private String website;
	private String phone;
	private String fax;
	private String email;
	private String description;
	private String tourismInfo;
	private boolean hasImage;

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public LatLng getLocation() {
		return location;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Keeps the given reference without copying, so later changes to that LatLng by the caller
	 * also show through getLocation.
	 */
	public void setLocation(LatLng location) {
		this.location = location;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTourismInfo(String tourismInfo) {
		this.tourismInfo = tourismInfo;
	}

	public void setHasImage(boolean hasImage) {
		this.hasImage = hasImage;
	}
}
