/*
 * Draws a filled, outlined polygon on a map canvas from a private copy of PolygonOptions, and
 * answers hit tests, perimeter, area and equality from those options. The constructors and both
 * point setters rebuild the lat/lng bounding box and clear the zoom-specific simplified path, so
 * draw recomputes that path the next time it runs. draw skips the work when the polygon is hidden,
 * off-screen or left with under three simplified vertices. Otherwise it fills and strokes a
 * screen-space Path using Paint objects held by VectorLayer. Style setters write straight into the
 * options and take effect on the next draw.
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

public class Polygon extends MapObject {

	/**
	 * Together with the static counter this prefix forms mId, e.g. "G0" for the first polygon
	 * built, then "G1".
	 */
	protected static final String POLYGON_OBJECT_ID = "G";//G for polygon
	protected static int zCounterPolygonObject;

	private PolygonOptions options = null;

	/**
	 * Holds the vertices simplified by GeometryUtils.reducePath for mCurrentZoomLevel; null means
	 * no path has been built for the current points yet.
	 */
	private ArrayList<LatLng> mReducePath = null;

	//Cursor de dam bao khi muon update lai mReducePath
	private int mCurrentZoomLevel = -1;

	/**
	 * Clones the options so later edits by the caller are not seen here; null gives the default
	 * style and no points.
	 */
	public Polygon(PolygonOptions options) {
		super();
		if(options != null) {
			this.options = options.clone();
		} else {
			this.options = new PolygonOptions();
		}
		updatePolygon();
	}

	/**
	 * Keeps the caller's list itself through addAll, so this polygon and the caller share the same
	 * points.
	 */
	public Polygon(ArrayList<LatLng> points) {
		super();
		this.options = new PolygonOptions();
		if(points != null) {
			this.options.addAll(points);
		}
		updatePolygon();
	}

	private  void updatePolygon(){
		this.zIndex = options.getZIndex();
		this.zCounter--;
		this.mId  = POLYGON_OBJECT_ID + String.valueOf(zCounterPolygonObject);
		zCounterPolygonObject ++;

		updateBoundary();
	}

	@Override
	public void destroy() {
		this.options = null;
		if(mReducePath != null) {
			mReducePath.clear();
			mReducePath = null;
		}
		super.destroy();
	}

	/**
	 * Appends through PolygonOptions.add, which creates the list if needed and ignores a null
	 * point, then rebuilds the bounds and clears the cached path.
	 */
	public void setPoint(LatLng point) {
		this.options.add(point);
		updateBoundary();
	}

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

	public void setFillColor(int color) {
		this.options.fillColor(color);
	}

	public int getFillColor() {
		return this.options.getFillColor();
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

	public double getPerimeter() {
		return GeometryUtils.getLength(this.options.getPoints(), true);
	}

	public double getArea() {
		return GeometryUtils.computeArea(this.options.getPoints());
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, Projection projection,
			LatLngBounds boundingBoxE6) {
		if(!this.options.isVisible())
			return;
		if(this.mBoundary == null) {
			updateBoundary();
			if(this.mBoundary == null || this.mBoundary.isEmpty())
				return;
		}
		boolean intersects = boundingBoxE6.intersects(this.mBoundary);
		if (intersects == false)
			return;
		// Simplification is cached per zoom: going from zoom 12 to 13 reruns reducePath, while
		// panning at zoom 12 reuses the cached path.
		if(this.mCurrentZoomLevel != mapView.getZoom()
				|| this.mReducePath == null) {
			this.mCurrentZoomLevel = mapView.getZoom();
			this.mReducePath = GeometryUtils.reducePath(this.options.getPoints(),
					this.mCurrentZoomLevel);
		}
		// A filled ring needs at least three vertices.
		if(this.mReducePath == null
				|| this.mReducePath.size() < 3)
			return;

		int nodeCount = this.mReducePath.size();
		Point point = null;
		Path path = new Path();

		//Screen location
		point = mapView.getProjection().toViewPixel(this.mReducePath.get(0));
		path.moveTo(point.x, point.y);

		for(int i = 1; i < nodeCount; i++) {
			//Screen location
			point = mapView.getProjection().toViewPixel(this.mReducePath.get(i));
			path.lineTo(point.x, point.y);
		}
		path.close();
		// The VectorLayer paints are static and shared by all objects, so their color and width
		// are set on every draw.
		VectorLayer.mFillPaint.setColor(options.getFillColor());
		/* Draw polygon */
		canvas.save();

		// The fill is drawn first so the border stroke sits on top of it.
		canvas.drawPath(path, VectorLayer.mFillPaint);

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
	 * Setting the zoom cursor to -1 and dropping mReducePath makes the next draw re-simplify; the
	 * bounds stay empty for a null or empty list.
	 */
	private void updateBoundary() {
		mBoundary = null;
		mCurrentZoomLevel = -1;
		mReducePath = null;
		mBoundary = new LatLngBounds();
		ArrayList<LatLng> polygon = this.options.getPoints();
		if (polygon == null || polygon.isEmpty())
			return;
		//Update mBoundary
		for (LatLng coodinate : polygon) {
			if (polygon != null) {
				mBoundary.extend(coodinate);
			}
		}
	}

	/**
	 * Tests location against the path last simplified by draw if one is cached, otherwise against
	 * the full points; point matters only for the both-null case.
	 */
	@Override
	public boolean pointInObject(Point point, LatLng location) {
		if(point == null && location == null)
			return false;
		if(this.mReducePath != null) {
			return GeometryUtils.pointInPolygon(location, this.mReducePath);
		} else {
			return GeometryUtils.pointInPolygon(location, this.options.getPoints());
		}
	}

	/**
	 * Two polygons are equal when their class, zIndex, point sequence (null entries matching only
	 * null) and style all match. mId is not compared, so separately built polygons with the same
	 * shape and style are equal.
	 */
	@Override
	public boolean equals(Object object) {
		if(object == null)
			return false;
		if(this == object)
			return true;
		if( ! (Polygon.class.equals(object.getClass())) )
			return false;

		Polygon polygon = (Polygon) object;
		if( polygon.zIndex != this.zIndex)
			return false;
		PolygonOptions options = polygon.options;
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
				} else if(point0 != null || point1 != null) {
					return false;
				}
			}
		}
		if(options.getRoundCorner() != this.options.getRoundCorner())
			return false;
		if(options.getFillColor() != this.options.getFillColor())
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
