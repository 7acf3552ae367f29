/*
 * Keeps markers in the marker z-index band and handles gestures on them, hit-testing each marker's
 * screen rectangle from the highest z-index down and, within one z-index, from the last-added
 * marker back. A single tap goes to the click listener first, and the marker's info window opens
 * only if no listener handled it. A long tap on a draggable marker that the long-click listener
 * did not consume starts a drag. It records draggingMarker and the grab offset, which onTouchEvent
 * then uses on each move until ACTION_UP ends the drag, so onLongTap or setDraggingMarker must run
 * first.
 */
package com.jalrolix.maps.layers;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.jalrolix.maps.MapView;
import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.objects.Marker;
import com.jalrolix.maps.objects.MarkerOptions;
import com.jalrolix.maps.util.AppInfo;

import java.util.List;

/**
 * A drawable-layer which represents a set of markers that is drawn atop an
 * interactive map.
 * 
 * 
 */
public class MarkerLayer extends MapLayer<Marker> {
	protected static final String MARKER_LAYER_ID = "ML";

	protected Marker draggingMarker = null;
	protected int offsetX = 0;
	protected int offsetY = 0;

	/**
	 * The base constructor has already used the counter for a "CL" id and incremented it; stepping
	 * back and forward reuses that number, so a base id of CL3 becomes ML3 and the counter stays
	 * at 4.
	 */
	public MarkerLayer() {
		mZIndex = MapLayer.LAYER_MARKER_ZINDEX;

		// custom id
		--zCounter;
		mId = MARKER_LAYER_ID + (zCounter);
		++zCounter;
	}

	public Marker addMarker(MarkerOptions opts) {
		if (opts == null)
			return null;
		Marker marker = new Marker(opts);
		add(marker);
		return marker;
	}

	/**
	 * Only the topmost marker under the point is considered. A true result from the listener
	 * consumes the tap with no drag; a null listener or a false result lets a draggable marker
	 * start a drag, and a non-draggable one returns false.
	 */
	@Override
	public boolean onLongTap(Point point, LatLng geo, MapView view) {
		Rect rect;

		if (mMapObj == null || mMapObj.isEmpty())
			return false;

		for (Integer nIndex : mReversedIndex) {
			List<Marker> lstObjs = mMapObj.get(nIndex);
			if (lstObjs == null)
				continue;

			for (int i = lstObjs.size() - 1; i>=0; i--) {
				Marker mark = lstObjs.get(i);
				rect = mark.getRect();
				if (rect != null && rect.contains(point.x, point.y)) {
					if ((mLongClickListener != null && !mLongClickListener
							.onLongClick(point, geo, mark))
							|| mLongClickListener == null) {
						if (mark.isDraggable()) {
							draggingMarker = mark;
							LatLng position = mark.getPosition();
							Point p = mMapView.getProjection().toViewPixel(
									position);
							AppInfo.logE("Marker Position: " + position);
							AppInfo.logE("Marker Point: " + p);
							// The offset keeps the grab point under the finger: a touch at
							// (120,210) on a marker drawn at (100,200) gives (20,10), so a later
							// move to (150,260) places the marker at pixel (130,250).
							offsetX = point.x - p.x;
							offsetY = point.y - p.y;
							if (mDragListener != null)
								mDragListener.onDragStart(point, geo, mark);
							return true;
						} else
							return false;
					} else
						return true;
				}
			}
		}

		return false;
	}

	/**
	 * Returns the listener's true, or otherwise whatever showInfoWindow returns for the topmost
	 * hit marker.
	 */
	@Override
	public boolean onSingleTap(Point point, LatLng geo, MapView view) {
		Rect rect;

		if (mMapObj == null || mMapObj.isEmpty())
			return false;

		for (Integer nIndex : mReversedIndex) {
			List<Marker> lstObjs = mMapObj.get(nIndex);
			if (lstObjs == null)
				continue;
			for (int i = lstObjs.size() - 1; i>=0; i--) {
				Marker mark = lstObjs.get(i);
				rect = mark.getRect();
				if (rect != null && rect.contains(point.x, point.y)) {
					boolean existed = false;
					if (mClickListener != null)
						existed = mClickListener.onClick(point, geo, mark);

					if (!existed) {
						return mark.showInfoWindow(view);
					} else
						return existed;
				}
			}
		}

		return false;
	}

	/**
	 * The topmost marker under the point decides the result through the listener's return value.
	 */
	@Override
	public boolean onDoubleTap(Point point, LatLng geo, MapView view) {
		Rect rect;

		if (mDoubleClickListener == null)
			return false;

		if (mMapObj == null || mMapObj.isEmpty())
			return false;

		for (Integer nIndex : mReversedIndex) {
			List<Marker> lstObjs = mMapObj.get(nIndex);
			if (lstObjs == null)
				continue;

			for (int i = lstObjs.size() - 1; i>=0; i--) {
				Marker mark = lstObjs.get(i);
				rect = mark.getRect();
				if (rect != null && rect.contains(point.x, point.y))
					return mDoubleClickListener.onDoubleClick(point, geo, mark);
			}
		}

		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	/**
	 * Only ACTION_UP and ACTION_MOVE are handled while a drag is active; every other event, or any
	 * event with no drag, returns false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e, MapView mapView) {
		if (draggingMarker != null) {
			if (e.getAction() == MotionEvent.ACTION_UP) {
				// update the boundary of layer
				updateBoundary();

				// repainting
				mMapView.invalidate();
				// callback
				if (mDragListener != null) {
					Point p = mMapView.getProjection().toViewPixel(
							draggingMarker.getPosition());
					mDragListener.onDragEnd(p, draggingMarker.getPosition(),
							draggingMarker);
				}

				draggingMarker = null;
				return true;
			} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
				AppInfo.logE("MotionEvent: x=" + e.getX() + " - y="
						+ e.getY());
				AppInfo.logE("Original Postion: "
						+ draggingMarker.getPosition());
				LatLng newPos = mMapView.getProjection().fromViewPixel(
						(int) e.getX() - offsetX, (int) e.getY() - offsetY);
				AppInfo.logE("New Postion: " + newPos);
				draggingMarker.setPosition(newPos);
				if (mDragListener != null) {
					Point p = mMapView.getProjection().toViewPixel(newPos);
					mDragListener.onDrag(p, newPos, draggingMarker);
				}
				// repainting
				mMapView.invalidate();
				return true;
			}
		}
		return false;
	}

	/**
	 * A marker that is not yet in any z-index list is also added to this layer.
	 */
	public void setDraggingMarker(Marker marker) {
		this.draggingMarker = marker;

		boolean found = false;
		for (Integer nIndex : mMapObj.keySet()) {
			List<Marker> lstObjs = mMapObj.get(nIndex);
			if (lstObjs == null)
				continue;
			int objLayerId = lstObjs.indexOf(marker);
			if (objLayerId >= 0) {
				found = true;
				break;
			}
		}
		if (!found) {
			add(marker);
		}
	}
}
