package com.jalrolix.maps.objects;

import com.jalrolix.maps.base.LatLng;

import java.util.ArrayList;

/**
 * Chainable settings for a Polyline. Every setter except roundCorner returns this.
 */
public class PolylineOptions {

	private ArrayList<LatLng> points;

	private boolean visible;
	private int strokeColor;
	private float strokeWidth;
	private boolean isRoundCorner;
	private int zIndex;

	public PolylineOptions() {
		this.points = null;
		this.visible = true;
		this.strokeColor = MapObject.STROKE_COLOR_DEFAULT;
		this.strokeWidth = MapObject.STROKE_WIDTH_DEFAULT;
		this.isRoundCorner = false;
		this.zIndex = 0;
	}

	public PolylineOptions(ArrayList<LatLng> points) {
		this.points = points;
		this.visible = true;
		this.strokeColor = MapObject.STROKE_COLOR_DEFAULT;
		this.strokeWidth = MapObject.STROKE_WIDTH_DEFAULT;
		this.isRoundCorner = false;
		this.zIndex = 0;
	}

	/**
	 * The list is created on first use. A null coordinate is skipped.
	 */
	public PolylineOptions add(LatLng coordinate) {
		if(this.points == null) {
			this.points = new ArrayList<LatLng>();
		}
		if(coordinate != null)
			this.points.add(coordinate);
		return this;
	}

	/**
	 * Replaces the list by reference; it is neither copied nor appended. Null clears the points.
	 */
	public PolylineOptions addAll(ArrayList<LatLng> points) {
		this.points = points;
		return this;
	}

	/**
	 * Set the color of the polyline outline in ARGB format.
	 * @param color
	 * @return
	 */
	public PolylineOptions strokeColor(int color) {
		this.strokeColor = color;
		return this;
	}

	/**
	 * Set the width of the polyline outline in screen pixels.
	 * @param width
	 * @return
	 */
	public PolylineOptions strokeWidth(float width){
		this.strokeWidth = width;
		return this;
	}

	/**
	 * Sets whether this polyline is visible or not.
	 * Default value true; the polyline is visible
	 * @param visible
	 * @return
	 */
	public PolylineOptions visible(boolean visible) {
		this.visible = visible;
		return this;
	}

	/**
	 * Sets the polyline's z-index, i.e. the order in which it will be drawn.
	 * Default z-index = 0.
	 * @param zIndex
	 * @return
	 */
	public PolylineOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	public ArrayList<LatLng> getPoints() {
		return this.points;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public int getStrokeColor() {
		return this.strokeColor;
	}

	public float getStrokeWidth() {
		return this.strokeWidth;
	}

	public boolean getRoundCorner() {
		return this.isRoundCorner;
	}

	public void roundCorner(boolean isRoundCorner) {
		this.isRoundCorner = isRoundCorner;
	}

	public int getZIndex() {
		return this.zIndex;
	}

	@Override
	public PolylineOptions clone() {
		PolylineOptions polylineOptions = new PolylineOptions();

		if(this.points == null || this.points.isEmpty()) {

		} else {
			polylineOptions.points = new ArrayList<LatLng>();
			for(LatLng coodinate : this.points) {
				if(coodinate != null)
					polylineOptions.points.add(coodinate.clone());
				else
					polylineOptions.points.add(null);
			}
		}
		polylineOptions.visible = this.visible;
		polylineOptions.strokeColor = this.strokeColor;
		polylineOptions.strokeWidth = this.strokeWidth;
		polylineOptions.isRoundCorner = this.isRoundCorner;
		polylineOptions.zIndex = this.zIndex;
		return polylineOptions;
	}

}
