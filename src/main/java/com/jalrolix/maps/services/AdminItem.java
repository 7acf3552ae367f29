/*
 * Holds one administrative area returned by the admin service: its id, level, code, name, a list
 * of coordinate paths, a bounding box and a color index. Paths are kept as a list of LatLng lists.
 * addPath creates the outer list on first use, and getPathTotal and getPath treat a null list as
 * empty, so callers can index paths without checking for null.
 */
package com.jalrolix.maps.services;

import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;

import java.util.ArrayList;

/**
 * AdminItem result respond from
 * Admin service
 *
 */
public class AdminItem {
	private String id;
	private AdminLevelType level;
	private String code;
	private String name;
	/**
	 * Each inner list is one path. The field stays null until setPaths or addPath is called.
	 */
	private ArrayList<ArrayList<LatLng>> paths;
	private LatLngBounds boundary;
	private int colorIndex;

	public AdminItem() {
	};

	public AdminItem(String pId, AdminLevelType pLevel, String pCode,
			String pName, ArrayList<ArrayList<LatLng>> pPaths,
			LatLngBounds pBoundary, int pColorIndex) {
		this.id = pId;
		this.level = pLevel;
		this.code = pCode;
		this.name = pName;
		this.paths = pPaths;
		this.boundary = pBoundary;
		this.colorIndex = pColorIndex;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public AdminLevelType getLevel() {
		return level;
	}

	public void setLevel(AdminLevelType level) {
		this.level = level;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<ArrayList<LatLng>> getPaths() {
		return paths;
	}

	public void setPaths(ArrayList<ArrayList<LatLng>> paths) {
		this.paths = paths;
	}

	/**
	 * Null paths are ignored. The outer list is created on the first add, so an item made with the
	 * no-argument constructor can still receive paths.
	 */
	public void addPath(ArrayList<LatLng> path) {
		if (path == null)
			return;

		if (this.paths == null) {
			this.paths = new ArrayList<ArrayList<LatLng>>();
		}

		this.paths.add(path);
	}
	
	public int getPathTotal() {		
		return this.paths != null ? paths.size() : 0;
	}
	
	/**
	 * An out-of-range index returns null instead of throwing. For example, with two paths, index 2
	 * returns null, and any index returns null while paths is null.
	 */
	public ArrayList<LatLng> getPath(int pIndex) {
		if (pIndex >= 0 && pIndex < getPathTotal()) {
			return paths.get(pIndex);
		} else {
			return null;
		}
	}

	public LatLngBounds getBoundary() {
		return boundary;
	}

	public void setBoundary(LatLngBounds boundary) {
		this.boundary = boundary;
	}

	public int getColorIndex() {
		return colorIndex;
	}

	public void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	@Override
	public String toString() {
		return "AdminItem [id=" + id + ", level=" + level + ", code=" + code
				+ ", name=" + name + ", paths=" + paths + ", boundary="
				+ boundary + ", colorIndex=" + colorIndex + "]";
	}
}
