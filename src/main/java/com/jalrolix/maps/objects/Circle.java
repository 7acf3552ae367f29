package com.jalrolix.maps.objects;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

import com.jalrolix.maps.MapView;
import com.jalrolix.maps.Projection;
import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;
import com.jalrolix.maps.layers.VectorLayer;
import com.jalrolix.maps.util.GeometryUtils;

/**
 * The Class Circle.
 */
public class Circle extends MapObject {
	/**
	 * Ids are this prefix plus a running count, so the first circles get "C0", "C1" and so on.
	 */
	private static final String CIRCLE_OBJECT_ID = "C";

	/** Counter used to build unique ids for Circle objects. */
	private static int zCounterCircleObject = 0;

	private CircleOptions options = null;

	/**
	 * Instantiates a new circle object.
	 * 
	 * @param center
	 *            the center
	 * @param radius
	 *            the radius
	 */
	public Circle(LatLng center, double radius) {
		// No clone is taken here: the center LatLng is stored by reference.
		options = new CircleOptions();
		options.center(center);
		options.radius(radius);
		updateCirle();
	}

	public Circle(CircleOptions opts) {
		if (opts != null) {
			// Cloned so that later changes to the caller's options do not affect this circle.
			options = opts.clone();
		} else {
			options = new CircleOptions();
		}
		updateCirle();
	}

	private void updateCirle() {
		zIndex = options.getZIndex();
		// Each new circle lowers the shared zCounter by one.
		zCounter -= 1;
		mId = CIRCLE_OBJECT_ID + zCounterCircleObject;
		zCounterCircleObject++;
		// Must run last, once options holds the center and radius, because draw tests mBoundary
		// against the view.
		updateBoundary();
	}

	@Override
	public void destroy() {
		// Setters and getters must not be called after this, since they all read options.
		options = null;
		super.destroy();
	}

	/**
	 * Sets the center of the Circle.
	 * 
	 * @param centerPoint
	 *            LatLng specifying the new center
	 */
	public void setCenter(final LatLng centerPoint) {
		options.center(centerPoint);
		// Only center and radius change the boundary; style setters leave it alone.
		updateBoundary();
	}

	/**
	 * Returns the Center of the Circle.
	 * 
	 * @return LatLng specifying the new center
	 */
	public LatLng getCenter() {
		return options.getCenter();
	}

	/**
	 * Set radius of circle in meter.
	 * 
	 * @param meters
	 *            the meters
	 */
	public void setRadius(double meters) {
		options.radius(meters);
		updateBoundary();
	}

	/**
	 * Returns the Radius of the Circle.
	 * 
	 * @return the Radius in meter.
	 */
	public double getRadius() {
		return options.getRadius();
	}

	/**
	 * Set colour of border of the Circle.
	 * 
	 * @param color
	 *            RGB color of the border
	 */
	public void setStrokeColor(int color) {
		options.strokeColor(color);
	}

	/**
	 * Get the current stroke color of the Circle.
	 * 
	 * @return strokeColor
	 */
	public int getStrokeColor() {
		return options.getStrokeColor();
	}

	/**
	 * Set width of the border of Circle.
	 * 
	 * @param strokeWidth
	 *            Width in pixels
	 */
	public void strokeWidth(float strokeWidth) {
		options.strokeWidth(strokeWidth);
	}

	/**
	 * Get the current stroke width of the Circle.
	 * 
	 * @return width border of circle object
	 */
	public float getStrokeWidth() {
		return options.getStrokeWidth();
	}

	/**
	 * Set the RGB color of the circle.
	 * 
	 * @param fillColor
	 *            RGB color for filling the Circle
	 */
	public void setFillColor(int fillColor) {
		options.fillColor(fillColor);
	}

	/**
	 * Get the RGB color of the circle.
	 * 
	 * @return RGB color for filling the Circle
	 */
	public int getFillColor() {
		return options.getFillColor();
	}

	public double getArea() {
		return 0;
	}

	public double getPerimeter() {
		return 0;
	}

	public void setVisible(boolean b) {
		options.visible(b);
	}

	public boolean isVisible() {
		return options.isVisible();
	}

	// draw circle
	@Override
	public void draw(Canvas canvas, MapView mapView, Projection pj,
			LatLngBounds viewBound) {

		// check valide circle object
		if ((options.getCenter() == null) || !options.isVisible()
				|| options.getRadius() <= 0) {
			return;
		}

		// check circle in current MapView
		if (!viewBound.intersects(mBoundary)) {
			return;
		}

		// draw circle
		Point ne_point = pj.toViewPixel(mBoundary.getSouthWest());
		Point sw_point = pj.toViewPixel(mBoundary.getNorthEast());
		final RectF oval = new RectF(ne_point.x, sw_point.y, sw_point.x,
				ne_point.y);

		// draw fill color
		VectorLayer.mFillPaint.setColor(options.getFillColor());
		canvas.drawOval(oval, VectorLayer.mFillPaint);
		// draw stroke color
		VectorLayer.mBorderPaint.setColor(options.getStrokeColor());
		VectorLayer.mBorderPaint.setStrokeWidth(options.getStrokeWidth());
		canvas.drawOval(oval, VectorLayer.mBorderPaint);
	}

	// ///////////////////////////////////////////////////////////// //////////
	// private methods

	private void updateBoundary() {
		// Stays null when there is no center.
		mBoundary = null;
		if (options.getCenter() == null) {
			return;
		}
		double latRadian = getLatRadius();
		double lngRadian = getLngRadius();

		final LatLng center = options.getCenter();
		LatLng southWest = new LatLng(center.getLatitude() - latRadian,
				center.getLongitude() - lngRadian);
		LatLng northEast = new LatLng(center.getLatitude() + latRadian,
				center.getLongitude() + lngRadian);
		mBoundary = new LatLngBounds(southWest, northEast);
	}

	/*
	 * radius in meters converted to degrees of latitude using the Earth's
	 * circumference
	 */
	private double getLatRadius() {
		// Radius as a share of the Earth's circumference, in degrees. For example, 1000 m gives
		// 1000 / 40075016.69 * 360, about 0.00898 degrees.
		return (options.getRadius() / 40075016.68557849) * 360;
	}

	private double getLngRadius() {
		/*
		 * one-degree of longitude varies depending on the latitude where it
		 * is measured
		 */
		double a = getLatRadius() / Math.cos(Math.toRadians(options.getCenter()
				.getLatitude()));
		return a;
	}

	/**
	 * check a point inside circle
	 * 
	 * @param local
	 *            is a Point in view coordinate
	 * @param geo
	 *            is a geographic point, used instead of local when not null
	 * @return true if a point is inside the circle.
	 */
	@Override
	public boolean pointInObject(Point local, LatLng geo) {
		if ((local == null && geo == null) || options.getCenter() == null) {
			return false;
		}
		if (geo == null) {
			// View pixels are converted through the map view of the layer the circle belongs to.
			geo = layer.getMapView().getProjection().fromViewPixel(local);
		}
		// Strict comparison, so a point at exactly the radius counts as outside.
		return (GeometryUtils.getLength(geo, options.getCenter()) < options
				.getRadius());
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		// Exact class match, so an instance of a subclass is never equal to a Circle.
		if (!Circle.class.equals(obj.getClass())) {
			return false;
		}
		Circle circle = (Circle) obj;
		// The id is not compared. Two circles with the same zIndex and options are equal.
		if (circle.zIndex != this.zIndex) {
			return false;
		}
		CircleOptions opts = circle.options;
		if (opts == null && options == null) {
			return true;
		}
		if (opts == null || options == null) {
			return false;
		}
		{
			if (opts.getCenter() == null || options.getCenter() == null) {
				if (opts.getCenter() != null || options.getCenter() != null) {
					return false;
				}
			} else if (!opts.getCenter().equals(options.getCenter())) {
				return false;
			}
		}
		if (opts.getRadius() != options.getRadius()) {
			return false;
		}
		if (opts.getFillColor() != options.getFillColor()) {
			return false;
		}
		if (opts.getStrokeColor() != options.getStrokeColor()) {
			return false;
		}
		if (opts.getStrokeWidth() != options.getStrokeWidth()) {
			return false;
		}

		if (opts.isVisible() != options.isVisible()) {
			return false;
		}
		return true;
	}
}
