/*
 * Holds circles, polygons and polylines in the vector z-index band and reports drags of them to
 * the drag listener, without moving anything itself. The first onScroll of a gesture sets
 * isScrolling, finds the topmost object under the down point and calls onDragStart. The next
 * ACTION_UP in onTouchEvent rebuilds the boundary, calls onDragEnd with that same object and
 * clears both fields. With no drag listener set, neither method changes this state.
 */
package com.jalrolix.maps.layers;

import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

import com.jalrolix.maps.MapView;
import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.objects.Circle;
import com.jalrolix.maps.objects.CircleOptions;
import com.jalrolix.maps.objects.MapObject;
import com.jalrolix.maps.objects.Polygon;
import com.jalrolix.maps.objects.PolygonOptions;
import com.jalrolix.maps.objects.Polyline;
import com.jalrolix.maps.objects.PolylineOptions;

import java.util.List;

/**
 * Vector layer holding circles, polygons and polylines
 */

public class VectorLayer extends MapLayer<MapObject> {
	/**
	 * These paints are static, so every vector layer and object that uses them shares their
	 * settings.
	 */
	public static Paint mFillPaint = new Paint();
	public static Paint mBorderPaint = new Paint();
	public static Paint mRoundBorderPaint = new Paint();

	protected static final String VECTER_LAYER_ID = "VL";

	// drag states
	private boolean isScrolling = false;
	private MapObject scrollingObject = null;

	static {
		mFillPaint.setStyle(Paint.Style.FILL);
		mFillPaint.setAntiAlias(true);

		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setAntiAlias(true);

		mRoundBorderPaint.setStyle(Paint.Style.STROKE);
		mRoundBorderPaint.setAntiAlias(true);
		mRoundBorderPaint.setDither(true);
		mRoundBorderPaint.setStyle(Paint.Style.STROKE);
		mRoundBorderPaint.setStrokeJoin(Paint.Join.ROUND);
		mRoundBorderPaint.setStrokeCap(Paint.Cap.ROUND);
		// The corner effect rounds path corners with a radius of 10, on top of the round joins and
		// caps.
		mRoundBorderPaint.setPathEffect(new CornerPathEffect(10));
	}

	public VectorLayer() {
		mZIndex = MapLayer.LAYER_VECTOR_ZINDEX;

		// custom id
		--zCounter;
		mId = VECTER_LAYER_ID + (zCounter);
		++zCounter;
	}

	public Circle addCircle(CircleOptions opts) {
		if (opts == null)
			return null;
		Circle circle = new Circle(opts);
		add(circle);
		return circle;
	}

	public Polygon addPolygon(PolygonOptions opts) {
		if (opts == null)
			return null;
		Polygon polygon = new Polygon(opts);
		add(polygon);
		return polygon;
	}

	public Polyline addPolyline(PolylineOptions opts) {
		if (opts == null)
			return null;
		Polyline polyLine = new Polyline(opts);
		add(polyLine);
		return polyLine;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		if (mDragListener == null)
			return false;

		// Only the first scroll of a drag reports onDragStart, using the gesture's down position
		// e1 and the topmost object under it (null over none); later scroll events return false.
		if (!isScrolling) {
			isScrolling = true;
			Point point = new Point((int)e1.getX(), (int)e1.getY());
			LatLng geo = mMapView.getProjection().fromViewPixel(point);
			for (Integer nIndex : mReversedIndex) {
				List<MapObject> lstObjs = mMapObj.get(nIndex);
				// Once an object is found the condition stops every remaining loop, so the first
				// hit (highest z-index, last added) wins; if nothing matches, onDragStart receives
				// null.
				for (int i = lstObjs == null ? -1 : lstObjs.size() - 1; i >= 0 && this.scrollingObject == null; i--) {
					if (lstObjs.get(i).pointInObject(point, geo))
						this.scrollingObject = lstObjs.get(i);
				}
			}
			return mDragListener.onDragStart(point, geo, this.scrollingObject);
		} else
			return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e, MapView mapView) {
		if (mDragListener == null)
			return false;
		// An ACTION_UP without an earlier scroll in this gesture returns false and leaves the
		// state untouched.
		if (isScrolling && e.getAction() == MotionEvent.ACTION_UP){
			updateBoundary();
			// repainting
			mMapView.invalidate();

			// callback
			Point point = new Point((int)e.getX(), (int)e.getY());
			boolean bResult = mDragListener.onDragEnd(point, mMapView.getProjection().fromViewPixel(point), this.scrollingObject);
			this.scrollingObject = null;
			isScrolling = false;
			return bResult;
		}
		return false;
	}
}
