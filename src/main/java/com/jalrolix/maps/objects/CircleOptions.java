package com.jalrolix.maps.objects;

import com.jalrolix.maps.base.LatLng;

/**
 * The Class CircleOptions.
 */
public class CircleOptions {
	/**
	 * Defaults to no center and a radius of 0, and draw skips both. A fresh instance draws nothing
	 * until center and radius are set.
	 */
	private LatLng center = null;
	private double radius = 0;
	private boolean visible = true;
	private int strokeColor = MapObject.STROKE_COLOR_DEFAULT;
	private float strokeWidth = MapObject.STROKE_WIDTH_DEFAULT;
	private int fillColor = MapObject.FILL_COLOR_DEFAULT;
	private int zIndex = 0;

	/**
	 * Sets the center.
	 * 
	 * @param p  
	 *            the new center position
	 * @return the CircleOptions
	 */
	public CircleOptions center(final LatLng p) {
		// Stored as given, not copied.
		center = p;
		return this;
	}

	/**
	 * Set radius for circle.
	 * 
	 * @param r
	 *            the radius
	 * @return the CircleOptions
	 */
	public CircleOptions radius(double r) {
		radius = r;
		// Negative radii are clamped to 0, which draw then skips. NaN fails the test and is kept
		// as it is.
		if (radius < 0) {
			radius = 0;
		}
		return this;
	}

	/**
	 * Set border color for circle.
	 * 
	 * @param color
	 *            the color
	 * @return the CircleOptions
	 */
	public CircleOptions strokeColor(final int color) {
		strokeColor = color;
		return this;
	}

	/**
	 * Set width border.
	 * 
	 * @param width
	 *            the width in pixel of border width
	 * @return the circle options
	 */
	public CircleOptions strokeWidth(final float width) {
		strokeWidth = width;
		return this;
	}

	/**
	 * Set color fill inside circle.
	 * 
	 * @param color
	 *            the color
	 * @return the CircleOptions
	 */
	public CircleOptions fillColor(final int color) {
		fillColor = color;
		return this;
	}

	/**
	 * Set visible for  a object.
	 * 
	 * @param visible
	 *            set true if visible
	 * @return the Circle Options
	 */
	public CircleOptions visible(final boolean visible) {
		this.visible = visible;
		return this;
	}

	/**
	 * Set the z index of Circle object.
	 * 
	 * @param zIndex
	 *            the new zIndex value
	 * @return the circle options
	 */
	public CircleOptions zIndex(int zIndex) {
		// Circle copies this into its zIndex once, when it is constructed.
		this.zIndex = zIndex;
		return this;
	}

	/**
	 * Get the center.
	 * 
	 * @return the center
	 */
	public LatLng getCenter() {
		return center;
	}

	/**
	 * Get the radius.
	 * 
	 * @return the radius
	 */
	public double getRadius() {
		return radius;
	}

	/**
	 * Checks if is visible.
	 * 
	 * @return true, if is visible
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Get the stroke color.
	 * 
	 * @return the stroke color
	 */
	public int getStrokeColor() {
		return strokeColor;
	}

	/**
	 * Get width the stroke.
	 * 
	 * @return the stroke width
	 */
	public float getStrokeWidth() {
		return strokeWidth;
	}

	/**
	 * Get fill color.
	 * 
	 * @return the fill color
	 */
	public int getFillColor() {
		return fillColor;
	}

	/**
	 * Get the z index.
	 * 
	 * @return the z index
	 */
	public int getZIndex() {
		return zIndex;
	}

	@Override
	public CircleOptions clone() {
		CircleOptions circleOptions = new CircleOptions();
		if (center != null) {
			// Calls LatLng.clone instead of sharing the reference, so a Circle built from a clone
			// is not moved by later edits to the original center.
			circleOptions.center = center.clone();
		}
		else
			circleOptions.center = null;
		circleOptions.radius = radius;
		circleOptions.visible = visible;
		circleOptions.strokeColor = strokeColor;
		circleOptions.strokeWidth = strokeWidth;
		circleOptions.fillColor = fillColor;
		circleOptions.zIndex = zIndex;
		return circleOptions;
	}

}
