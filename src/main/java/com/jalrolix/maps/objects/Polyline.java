/*
 * Draws an open line on a map canvas from a private copy of PolylineOptions, and answers length,
 * touch hit tests and equality from those options. Point changes rebuild the lat/lng bounds and
 * clear the zoom-specific simplified path, which draw recomputes when the zoom changes. draw
 * returns early when the line is hidden, off-screen or left with under two simplified points.
 * Otherwise it strokes a screen-space Path with the shared VectorLayer paints. Hit tests measure
 * distance to the full point list, not the simplified one.
 */
package com.jalrolix.maps.objects;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;

import com.jalrolix.maps.MapView;
import com.jalrolix.maps.Projection;
import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;
import com.jalrolix.maps.layers.VectorLayer;
import com.jalrolix.maps.util.GeometryUtils;

import java.util.ArrayList;

public class Polyline extends MapObject {

	/**
	 * With the static counter this prefix forms mId, e.g. "L0" for the first polyline, then "L1".
	 * The separate counter keeps polyline numbering independent of polygon numbering.
	 */
	protected static final String POLYLINE_OBJECT_ID = "L";
	protected static int zCounterPolylineObject;

	private PolylineOptions options = null;

	private ArrayList<LatLng> mReducePath = null;

	private int mCurrentZoomLevel = -1;

	/**
	 * Clones the options so later edits by the caller are not seen here; null gives defaults and
	 * no points.
	 */
	public Polyline(PolylineOptions polylineOptions) {
		super();
		if(polylineOptions != null) {
			this.options = polylineOptions.clone();
		} else {
			this.options = new PolylineOptions();
		}
		updatePolyline();
	}

	/**
	 * Stores the caller's list by reference through addAll.
	 */
	public Polyline(ArrayList<LatLng> points) {
		super();
		this.options = new PolylineOptions();
		if(points != null) {
			this.options.addAll(points);
		}
		updatePolyline();
	}

	private void updatePolyline() {
		this.zIndex = this.options.getZIndex();
		this.zCounter--;

		this.mId = POLYLINE_OBJECT_ID + String.valueOf(zCounterPolylineObject);
		zCounterPolylineObject++;

		updateBoundary();
	}

	@Override
	public void destroy() {
		this.options = null;
		if(mReducePath != null) {
			mReducePath.clear();
			this.mReducePath = null;
		}
		super.destroy();
	}

	/**
	 * Replaces the points by reference and rebuilds the bounds, which also forces
	 * re-simplification on the next draw.
	 */
	public void setPoints(ArrayList<LatLng> points) {
		this.options.addAll(points);
		updateBoundary();
	}

	public ArrayList<LatLng> getPoints() {
		return this.options.getPoints();
	}

	public void setStrokeColor(int color) {
		this.options.strokeColor(color);
	}

	public int getStrokeColor() {
		return this.options.getStrokeColor();
	}

	public void strokeWidth(float width) {
		this.options.strokeWidth(width);
	}

	public float getStrokeWidth() {
		return this.options.getStrokeWidth();
	}

	public void setVisible(boolean visible) {
		this.options.visible(visible);
	}

	public boolean isVisible() {
		return this.options.isVisible();
	}

	public void setRoundCorner(boolean isRoundCorner) {
		this.options.roundCorner(isRoundCorner);
	}

	public boolean getRoundCorner () {
		return this.options.getRoundCorner();
	}

	public double getLength() {
		return GeometryUtils.getLength(this.options.getPoints());
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, Projection projection,
			LatLngBounds boundingBoxE6) {
		if(!this.options.isVisible()) return;
		if(this.mBoundary == null) {
			updateBoundary();
			if(mBoundary == null || mBoundary.isEmpty())
				return;
		}
		boolean intersects = boundingBoxE6.intersects(this.mBoundary);
		if(intersects== false)
			return;
		// Re-simplifies only when the zoom changed or the cache was cleared. Going from zoom 12 to
		// 13 recomputes the path, while panning at zoom 12 reuses it.
		if(this.mCurrentZoomLevel != mapView.getZoom()
				|| this.mReducePath == null) {
			this.mCurrentZoomLevel = mapView.getZoom();
			this.mReducePath = GeometryUtils.reducePath(this.options.getPoints(),
					this.mCurrentZoomLevel);
		}
		// Two points is the minimum for a visible segment.
		if(this.mReducePath == null
				|| this.mReducePath.size() < 2)
			return;
		int nodeCount = this.mReducePath.size();
		Point point = null;
		Path path = new Path();

		// Unlike Polygon, the Path is never closed, so the last point is not joined back to the
		// first.
		point = mapView.getProjection().toViewPixel(this.mReducePath.get(0));
		path.moveTo(point.x, point.y);

		for(int i = 1; i < nodeCount; i++) {
			//Screen location
			point = mapView.getProjection().toViewPixel(this.mReducePath.get(i));
			path.lineTo(point.x, point.y);
		}

		/* Draw line */
		canvas.save();
		// The paints are static and shared, so their color and width are set on every draw.
		if(this.options.getRoundCorner()) {
			VectorLayer.mRoundBorderPaint.setColor(this.options.getStrokeColor());
			VectorLayer.mRoundBorderPaint.setStrokeWidth(this.options.getStrokeWidth());
			canvas.drawPath(path, VectorLayer.mRoundBorderPaint);
		} else {
			VectorLayer.mBorderPaint.setColor(this.options.getStrokeColor());
			VectorLayer.mBorderPaint.setStrokeWidth(this.options.getStrokeWidth());
			canvas.drawPath(path, VectorLayer.mBorderPaint);
		}
		canvas.restore();

	}

	/**
	 * Resets the zoom cursor to -1 and drops the cached path so the next draw re-simplifies; the
	 * bounds stay empty for a null or empty list.
	 */
	private void updateBoundary() {
		mBoundary = null;
		mReducePath = null;
		mCurrentZoomLevel = -1;
		mBoundary = new LatLngBounds();
		ArrayList<LatLng> polyline = this.options.getPoints();
		if (polyline == null || polyline.isEmpty())
			return;
		//Update mBoundary
		for (LatLng coodinate : polyline) {
			if (polyline != null) {
				mBoundary.extend(coodinate);
			}
		}
	}

	@Override
	public boolean pointInObject(Point touchPoint, LatLng extLocation) {
		if(touchPoint == null && extLocation == null)
			return false;
		// The distance is computed in meters against the full point list and converted to pixels
		// with metersToEquatorPixels. This needs layer to be set, since layer.getMapView() is
		// dereferenced. For example, 7.5 px counts as a hit, while exactly 8 does not.
		GeometryUtils.ProjPointInfo projPointInfo = GeometryUtils.distancePointToPoly(extLocation,
			       this.getPoints());
		if(projPointInfo == null)
			return false;
		double distIn6Dig = projPointInfo.distance;
		double distInPx = this.layer.getMapView().getProjection().metersToEquatorPixels(
						distIn6Dig);
		// a touch counts as a hit within 8 pixels of the line
		return distInPx < 8;
	}
 
	/**
	 * Follows the same rules as Polygon.equals but has no fill color to compare; null points match
	 * only null entries.
	 */
	@Override
	public boolean equals(Object object) {
		if(object == null)
			return false;
		if(this == object)
			return true;
		if( ! (Polyline.class.equals(object.getClass())) )
			return false;

		Polyline polyline = (Polyline) object;
		if( polyline.zIndex != this.zIndex)
			return false;
		PolylineOptions options = polyline.options;
		if(options == null && this.options == null)
			return true;
		if(options == null || this.options == null) {
			return false;
		}
		if(options.getPoints() == null || this.options.getPoints() == null) {
			if(options.getPoints() != null || this.options.getPoints() != null)
				return false;
		} else {
			ArrayList<LatLng> points0 = options.getPoints();
			ArrayList<LatLng> points1 = this.options.getPoints();
			if(points0.size() != points1.size())
				return false;
			int count = points0.size();
			LatLng point0 = null;
			LatLng point1 = null;
			for(int i = 0; i < count; i++) {
				point0 = points0.get(i);
				point1 = points1.get(i);
				if(point0 != null && point1 != null) {
					if( !point0.equals(point1))
						return false;
				} else if(point0 != point1) {
					return false;
				}
			}
		}
		if(options.getRoundCorner() != this.options.getRoundCorner())
			return false;
		if(options.getStrokeColor() != this.options.getStrokeColor())
			return false;
		if(options.getStrokeWidth() != this.options.getStrokeWidth())
			return false;
		if(options.isVisible() != this.options.isVisible())
			return false;
		return true;
	}
}
