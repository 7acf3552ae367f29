/*
 * Holds the vertices and drawing style of a polygon in a mutable builder whose setters return this
 * for chaining. Polygon clones an instance at construction and then edits that copy through the
 * same setters. clone deep-copies each vertex and all style fields.
 */
package com.jalrolix.maps.objects;

import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;

import java.util.ArrayList;

public class PolygonOptions {

	/**
	 * Stays null until the first add or addAll. addAll and the list constructor keep the caller's
	 * list itself, so outside changes to that list show up here.
	 */
	private ArrayList<LatLng> points;

	private boolean visible;

	private int strokeColor;

	private float strokeWidth;
	private int fillColor;
	private boolean isRoundCorner;

	private int zIndex;

	public PolygonOptions() {
		this.points = null;
		this.visible = true;
		this.strokeColor = MapObject.STROKE_COLOR_DEFAULT;
		this.strokeWidth = MapObject.STROKE_WIDTH_DEFAULT;
		this.fillColor = MapObject.FILL_COLOR_DEFAULT;
		this.isRoundCorner = false;
		this.zIndex = 0;
	}

	public PolygonOptions(ArrayList<LatLng> points) {
		this.points = points;
		this.visible = true;
		this.strokeColor = MapObject.STROKE_COLOR_DEFAULT;
		this.strokeWidth = MapObject.STROKE_WIDTH_DEFAULT;
		this.fillColor = MapObject.FILL_COLOR_DEFAULT;
		this.isRoundCorner = false;
		this.zIndex = 0;
	}

	/**
	 * Creates the list on the first call even when coordinate is null, so add(null) turns a null
	 * list into an empty one.
	 */
	public PolygonOptions add(LatLng coordinate) {
		if(this.points == null) {
			this.points = new ArrayList<LatLng>();
		}
		if(coordinate != null)
			this.points.add(coordinate);
		return this;
	}

	public PolygonOptions addAll(ArrayList<LatLng> points) {
		this.points = points;
		return this;
	}

	/**
	 * Discards any existing points and writes the four corners of the bounds. For example, SW
	 * (10,20) and NE (11,22) give (10,20), (10,22), (11,22), (11,20), running south-west,
	 * south-east, north-east, north-west. Clearing the list also empties a list shared through
	 * addAll.
	 */
	public PolygonOptions add(LatLngBounds rectangle) {
		if(this.points == null) {
			this.points = new ArrayList<LatLng>();
		} else {
			this.points.clear();
		}
		LatLng southWest = rectangle.getSouthWest();
		LatLng northEast = rectangle.getNorthEast();

		this.points.add(new LatLng(southWest));

		this.points.add(new LatLng(southWest.getLatitude(), northEast.getLongitude()));

		this.points.add(new LatLng(northEast));

		this.points.add(new LatLng(northEast.getLatitude(), southWest.getLongitude()));
		return this;
	}

	/**
	 * Set the color of the polygon outline in ARGB format.
	 * @param color
	 * @return
	 */
	public PolygonOptions strokeColor(int color) {
		this.strokeColor = color;
		return this;
	}

	/**
	 * Set the width of the polygon outline in screen pixels.
	 * @param width
	 * @return
	 */
	public PolygonOptions strokeWidth(float width){
		this.strokeWidth = width;
		return this;
	}

	public PolygonOptions fillColor(int color) {
		this.fillColor = color;
		return this;
	}

	/**
	 * Sets whether this polygon is visible or not.
	 * Default value true; the polygon is visible
	 * @param visible
	 * @return
	 */
	public PolygonOptions visible(boolean visible) {
		this.visible = visible;
		return this;
	}

	/**
	 * Sets the polygon's z-index, i.e. the order in which it will be drawn.
	 * Default z-index = 0.
	 * @param zIndex
	 * @return
	 */
	public PolygonOptions zIndex(int zIndex) {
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

	public int getFillColor() {
		return this.fillColor;
	}

	public boolean getRoundCorner() {
		return this.isRoundCorner;
	}

	/**
	 * Unlike the other setters, this one returns void, so it cannot be chained.
	 */
	public void roundCorner(boolean isRoundCorner) {
		this.isRoundCorner = isRoundCorner;
	}

	public int getZIndex() {
		return this.zIndex;
	}

	@Override
	public PolygonOptions clone() {
		PolygonOptions polygonOptions = new PolygonOptions();

		// A null list and an empty list both produce a clone whose points are null, not an empty
		// list.
		if(this.points == null || this.points.isEmpty()) {

		} else {
			polygonOptions.points = new ArrayList<LatLng>();
			for(LatLng coodinate : this.points) {
				if(coodinate != null)
					polygonOptions.points.add(coodinate.clone());
				else
					polygonOptions.points.add(null);
			}
		}

		polygonOptions.visible = this.visible;
		polygonOptions.strokeColor = this.strokeColor;
		polygonOptions.strokeWidth = this.strokeWidth;
		polygonOptions.fillColor = this.fillColor;
		polygonOptions.isRoundCorner = this.isRoundCorner;
		polygonOptions.zIndex = this.zIndex;

		return polygonOptions;
	}

}
