package com.jalrolix.maps.layers;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jalrolix.maps.MapView;
import com.jalrolix.maps.Projection;
import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;
import com.jalrolix.maps.objects.MapObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Base layer holding map objects grouped by their zindex.
 */
public abstract class MapLayer<T extends MapObject> {
	// Constant
	public final static int LAYER_VECTOR_ZINDEX = 100;
	/**
	 * Consecutive constants bound the zindex ranges in the getters at the end of this class:
	 * vector 100..299, marker 300..599, info box 600..799, custom 800..Integer.MAX_VALUE.
	 */
	public final static int LAYER_MARKER_ZINDEX = 300;
	public final static int LAYER_INFOBOX_ZINDEX = 600;
	public final static int LAYER_CUSTOM_ZINDEX = 800;
	/**
	 * Shared by every layer instance and never reset, so each constructed layer gets a distinct
	 * number in its id.
	 */
	protected static int zCounter = 0;

	public final static int ACTION_SINGLE_TAP = 0;
	public final static int ACTION_LONG_TAP = 1;

	private static final String CUSTOME_LAYER_ID = "CL";

	protected String mId = null;
	protected int mZIndex = LAYER_CUSTOM_ZINDEX;
	private LatLngBounds mBoundary = null;
	/**
	 * Keys of mMapObj in descending order, for hit tests from the top zindex down; rebuilt only
	 * when a zindex key is added or removed.
	 */
	protected List<Integer> mReversedIndex = null;
	protected int maxZoomLevel = -1; // maximum zoom level for the layer support
	protected int minZoomLevel = -1;
	protected MapView mMapView = null;
	protected boolean isDefaultLayer = false;
	protected OnClickListener mClickListener = null;
	protected OnLongClickListener mLongClickListener = null;
	protected OnDoubleClickListener mDoubleClickListener = null;
	protected OnDragListener mDragListener = null;

	/**
	 * TreeMap keeps zindex keys ascending, so iteration order is drawing order: higher zindex is
	 * drawn later, on top.
	 */
	protected SortedMap<Integer, List<T>> mMapObj = new TreeMap<Integer, List<T>>();

	/**
	 * constructor
	 * 
	 */
	public MapLayer() {
		mReversedIndex = new ArrayList<Integer>();
		mBoundary = null;
		mMapView = null;
		mZIndex = LAYER_CUSTOM_ZINDEX;
		// For example, with zCounter at 4 this gives "CL4" and leaves zCounter at 5.
		mId = CUSTOME_LAYER_ID + (zCounter++);
		isDefaultLayer = false;
	}

	public String getId() {
		return mId;
	}

	/**
	 * The map view is notified before mZIndex changes, so getZIndex still returns the old value
	 * during updateLayerIndex.
	 */
	public void setZIndex(int zIndex) {
		if (mMapView != null)
			mMapView.updateLayerIndex(this, zIndex);
		mZIndex = zIndex;
	}

	public int getZIndex() {
		return mZIndex;
	}

	/**
	 * Rebuilds the descending key list, e.g. keys {100, 150, 300} give [300, 150, 100]; an empty
	 * map leaves it empty.
	 */
	private void updateReversedLayers() {
		if (mReversedIndex == null)
			mReversedIndex = new ArrayList<Integer>();
		else
			mReversedIndex.clear();
		if (!mMapObj.isEmpty()) {
			mReversedIndex.addAll(mMapObj.keySet());
			Collections.sort(mReversedIndex, Collections.reverseOrder());
		}
	}

	/**
	 * get the boundary of the map layer. boundary is updated after adding or
	 * removing an object in this layer
	 * 
	 * @return boundary of this layer or <b>NULL</b> if layer is empty
	 */
	public final LatLngBounds getBoundary() {
		// Null marks the boundary as stale; it is rebuilt here on first request after a removal or
		// destroy.
		if (mBoundary == null)
			updateBoundary();
		return mBoundary;
	}

	/**
	 * add an overlay item to this layer. the object's zindex is used to
	 * decided where the object will be inserted into
	 * 
	 * @param oItem
	 *            object to be inserted, if NULL this method does nothing
	 * @return <code>true</code> if successful, <code>false</code> otherwise
	 */
	public boolean add(T oItem) {

		if (oItem == null)
			return false;

		// Objects are filed under their zindex at the time of adding; remove(T) and indexOf look
		// them up by the current zindex, so they find the object only while that value is
		// unchanged.
		List<T> lstItems = mMapObj.get(oItem.getZIndex());
		if (lstItems == null) {
			lstItems = new ArrayList<T>();
			mMapObj.put(oItem.getZIndex(), lstItems);
			// A new zindex key changes the hit test order, so the reversed list must be rebuilt
			// before the next tap.
			updateReversedLayers();
		}

		// No duplicate check: adding the same object twice stores it twice.
		lstItems.add(oItem);
		oItem.setLayer(this);
		// A stale (null) boundary stays null and is rebuilt lazily; only a computed one is
		// extended.
		if (mBoundary != null)
			mBoundary.union(oItem.getBoundary());
		return true;
	}

	/**
	 * remove an object with the id from this layer, the object will be
	 * destroyed
	 * 
	 * @param oId
	 *            if of the object to be removed
	 * @return return <code>true</code> if successful, <code>false</code>
	 *         otherwise (layer does not contain this object)
	 * @see #remove(String, boolean)
	 */
	public boolean remove(String oId) {
		return remove(oId, true);
	}

	/**
	 * remove an object with the id from this layer, and destroy <em>
	 * <b>depending</b>
	 * </em> on the second parameter
	 * 
	 * @param oId
	 *            if of the object to be removed
	 * @param bDestroy
	 *            signal that object should be destroyed
	 * @return return <code>true</code> if successful, <code>false</code>
	 *         otherwise (layer does not contain this object)
	 */
	public boolean remove(String oId, boolean bDestroy) {
		if (oId == null)
			return false;

		for (List<T> lstObj : mMapObj.values()) {
			for (T obj : lstObj) {

				// Returning right after removal means the iteration never continues over the list
				// it just modified.
				if (oId.equals(obj.getId())) {
					// An emptied list stays under its key, so the zindex remains in mMapObj and
					// mReversedIndex.
					lstObj.remove(obj);

					if (bDestroy)
						obj.destroy();
					obj.setLayer(null);
					mBoundary = null;
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * remove an object from this layer, the object will be destroyed
	 * 
	 * @param oItem
	 *            object to be removed
	 * @return return <code>true</code> if successful, <code>false</code>
	 *         otherwise (layer does not contain this object)
	 * @see #remove(Object, boolean)
	 */
	public boolean remove(T oItem) {
		return remove(oItem, true);
	}

	/**
	 * remove an object from this layer, and destroy <em> <b>depending</b>
	 * </em> on the second parameter
	 * 
	 * @param oItem
	 *            object to be removed
	 * @param bDestroy
	 *            signal that object should be destroyed
	 * @return return <code>true</code> if successful, <code>false</code>
	 *         otherwise (layer does not contain this object)
	 */
	public boolean remove(T oItem, boolean bDestroy) {
		if (oItem == null)
			return false;

		List<T> lstItems = mMapObj.get(oItem.getZIndex());
		if (lstItems != null && lstItems.contains(oItem)) {

			lstItems.remove(oItem);
			// free the item resources if needed: eg bitmap
			if (bDestroy)
				oItem.destroy();
			oItem.setLayer(null);
			mBoundary = null;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * remove all objects with given zindex
	 * 
	 * @param nIndex
	 *            zindex of objects to be removed
	 * @return <code>true</code> if removed, <code>false</code> otherwise
	 * @see #remove(int, boolean)
	 */
	public boolean remove(int nIndex) {
		return remove(nIndex, true);
	}

	/**
	 * remove all objects with given zindex, and destroy <em> <b>depending</b>
	 * </em> on the second parameter
	 * 
	 * @param nIndex
	 *            zindex of objects to be removed
	 * @param bDestroy
	 *            signal that objects should be destroyed
	 * @return <code>true</code> if removed, <code>false</code> otherwise
	 */
	public boolean remove(int nIndex, boolean bDestroy) {
		List<T> lstObj = mMapObj.get(nIndex);
		if (lstObj == null)
			return false;

		// The key is dropped and the reversed list rebuilt before the objects are released.
		mMapObj.remove(nIndex);
		updateReversedLayers();

		for (MapObject obj : lstObj) {
			if (obj == null)
				continue;

			if (bDestroy)
				obj.destroy();
			obj.setLayer(null);
		}
		mBoundary = null;
		return true;
	}

	/**
	 * remove an object at a given index
	 * 
	 * @param nZIndex
	 *            zindex of object in this layer
	 * @param nIndex
	 *            position of object in the same zindex
	 * @return <code>true</code> if removed, <code>false</code> otherwise
	 * @see #remove(int, int, boolean)
	 */
	public boolean remove(int nZIndex, int nIndex) {
		return remove(nZIndex, nIndex, true);
	}

	/**
	 * remove an object at a given index and destroy <em> <b>depending</b>
	 * </em> on the third parameter
	 * 
	 * @param nZIndex
	 *            zindex of object in this layer
	 * @param nIndex
	 *            position of object in the same zindex
	 * @param bDestroy
	 *            signal that objects should be destroyed
	 * @return <code>true</code> if removed, <code>false</code> otherwise
	 */
	public boolean remove(int nZIndex, int nIndex, boolean bDestroy) {
		List<T> lstItems = mMapObj.get(nZIndex);
		if (lstItems == null)
			return false;

		// check index
		if ((nIndex < 0) || (nIndex >= lstItems.size()))
			return false;

		T obj = lstItems.remove(nIndex);
		// release obj
		if (obj != null) {
			if (bDestroy)
				obj.destroy();
			obj.setLayer(null);
		}
		mBoundary = null;
		return true;
	}

	/**
	 * get an object at a given index from this layer
	 * 
	 * @param zIndex
	 *            zindex of object in this layer
	 * @param nIndex
	 *            position of object in the same zindex
	 * @return given object
	 */
	public T getMapObject(int zIndex, int nIndex) {
		List<T> lstObjs = mMapObj.get(zIndex);
		if (lstObjs == null)
			return null;

		// check index
		if ((nIndex < 0) || (nIndex >= lstObjs.size()))
			return null;

		return lstObjs.get(nIndex);
	}

	/**
	 * get an object by id from this layer
	 * 
	 * @param oId
	 *            object's id
	 * @return given object
	 */
	public T getMapObject(String oId) {
		if (oId == null)
			return null;

		for (List<T> lstObj : mMapObj.values()) {
			for (T obj : lstObj) {

				if (oId.equals(obj.getId()))
					return obj;

			}
		}
		return null;
	}

	/**
	 * get total number of map objects in this layer
	 * 
	 * @return total number of objects
	 */
	public int getMapObjectTotal() {
		int nCount = 0;

		for (List<T> lstObj : mMapObj.values())
			if (lstObj != null)
				nCount += lstObj.size();

		return nCount;
	}

	/**
	 * get all objects in a given zindex
	 * 
	 * @param nIndex
	 *            zindex of objects
	 * @return list of given objects.
	 */
	public final List<T> getLstMapObject(int nIndex) {
		// Returns the stored list itself, or null for an unused zindex; changes made through it
		// bypass boundary and layer updates.
		return mMapObj.get(nIndex);
	}

	/**
	 * get the object's position in layer
	 * 
	 * @param oItem
	 *            given object
	 * @return position of the object
	 */
	public int indexOf(T oItem) {
		if (oItem == null)
			return -1;

		List<T> lstItems = mMapObj.get(oItem.getZIndex());
		if (lstItems != null)
			return lstItems.indexOf(oItem);

		return -1;
	}

	/**
	 * Checks if the layer contains the object
	 * 
	 * @param oItem
	 *            given object
	 * @return <code>true</code> if the object is in this layer,
	 *         <code>false</code> otherwise
	 */
	public boolean contains(T oItem) {
		// Unlike indexOf, this scans every zindex, so it finds an object even after its zindex
		// changed.
		if (oItem == null || mMapObj == null || mMapObj.isEmpty())
			return false;

		for (List<T> obj : mMapObj.values()) {
			if (obj != null && obj.contains(oItem))
				return true;
		}

		return false;
	}

	/**
	 * remove all objects in this layer and destroy them all
	 * 
	 * @see MapObject#destroy()
	 */
	public void clear() {
		for (List<T> lstObjects : mMapObj.values()) {

			if (lstObjects == null)
				continue;

			for (int i = lstObjects.size() - 1; i >= 0; i--) {
				MapObject obj = lstObjects.get(i);
				if (obj != null)
					obj.destroy();
			}

			lstObjects.clear();
		}
		mMapObj.clear();
		mBoundary = null;
	}

	/**
	 * set zoom range in map view that's supported by the layer
	 * 
	 * @param minLevel
	 * @param maxLevel
	 */
	public void setZoomRange(int minLevel, int maxLevel) {
		// -1 on either side means no limit on that side.
		this.minZoomLevel = minLevel;
		this.maxZoomLevel = maxLevel;
	}

	public void setMapView(MapView mapView) {
		this.mMapView = mapView;
	}

	public MapView getMapView() {
		return mMapView;
	}

	public void setDefaultLayer(boolean isDefault) {
		this.isDefaultLayer = isDefault;
	}

	public boolean isDefaultLayer() {
		return this.isDefaultLayer;
	}

	/**
	 * draw on canvas in the area specified in <b>boundary</b>
	 * 
	 * @param canvas
	 *            Canvas used to draw objects
	 * @param mapView
	 *            parent MapView
	 * @param projection
	 *            model used to transform geodetic points into screen pixels
	 * @param localBoundary
	 *            specified area to be drawn correctly
	 * @see Projection
	 */
	public void draw(Canvas canvas, MapView mapView, Projection projection,
			LatLngBounds localBoundary) {

		// if we need to show object at this zoom levels
		if (minZoomLevel != -1 || maxZoomLevel != -1) {
			int zoomLevel = mapView.getZoom();
			if (minZoomLevel != -1 && zoomLevel < minZoomLevel)
				return;
			if (maxZoomLevel != -1 && zoomLevel > maxZoomLevel)
				return;
		}

		// mMapObj is null after destroy.
		if (mMapObj == null)
			return;
		// draw items, from low index to the high
		for (Integer nIndex : mMapObj.keySet()) {

			List<T> lstObjs = mMapObj.get(nIndex);
			if (lstObjs == null)
				continue;
			for (MapObject obj : lstObjs) {
				if (obj != null)
					obj.draw(canvas, mapView, projection, localBoundary);
			}
		}
	}

	/**
	 * destroy all objects of this layer and release the layer's references
	 * 
	 * @see MapObject#destroy()
	 */
	public void destroy() {

		if (mMapObj != null) {
			for (List<T> lstObjects : mMapObj.values()) {

				if (lstObjects == null)
					continue;

				for (int i = 0; i < lstObjects.size(); i++) {

					MapObject obj = lstObjects.get(i);
					if (obj != null)
						obj.destroy();
				}

				lstObjects.clear();
			}
			// After this, draw and the tap handlers return early because mMapObj is null.
			mMapObj = null;

		}

		mBoundary = null;
		mMapView = null;
	}

	// /////////////////////////////////////////////////////////////////////////
	// draw methods
	// /////////////////////////////////////////////////////////////////////////
	static protected synchronized void drawAt(Canvas canvas, Drawable drawable,
			int x, int y) {
		// The bounds are shifted by (x, y) while drawing and restored afterwards, e.g. bounds
		// (-8, -16, 8, 0) drawn at (100, 200) are drawn at (92, 184, 108, 200).
		Rect bound = drawable.copyBounds();

		drawable.copyBounds(bound);
		drawable.setBounds(bound.left + x, bound.top + y, bound.right + x,
				bound.bottom + y);
		drawable.draw(canvas);
		drawable.setBounds(bound);
	}

	// /////////////////////////////////////////////////////////////////////////
	// events
	// /////////////////////////////////////////////////////////////////////////
	public boolean onSingleTap(Point point, LatLng geo, MapView view) {
		// Hit test order: highest zindex first, and within one zindex the last added first,
		// matching what is drawn on top. An object consumes the tap only if the listener returns
		// true; otherwise objects beneath are tried.
		if (mClickListener == null)
			return false;

		if (mMapObj == null || mMapObj.isEmpty())
			return false;

		// check from the top zindex down
		for (Integer nIndex : mReversedIndex) {
			List<T> lstObjs = mMapObj.get(nIndex);
			if (lstObjs == null)
				continue;

			for (int i = lstObjs.size() - 1; i >= 0; i--) {
				MapObject obj = lstObjs.get(i);
				if (obj.pointInObject(point, geo)
						&& mClickListener.onClick(point, geo, obj))
					return true;
			}
		}

		return false;
	}

	public boolean onDoubleTap(Point point, LatLng geo, MapView view) {
		if (mDoubleClickListener == null)
			return false;

		if (mMapObj == null || mMapObj.isEmpty())
			return false;

		for (Integer nIndex : mReversedIndex) {
			List<T> lstObjs = mMapObj.get(nIndex);
			if (lstObjs == null)
				continue;

			for (int i = lstObjs.size() - 1; i >= 0; i--) {
				MapObject obj = lstObjs.get(i);
				if (obj.pointInObject(point, geo)
						&& mDoubleClickListener.onDoubleClick(point, geo, obj))
					return true;
			}
		}

		return false;
	}

	public boolean onLongTap(Point point, LatLng geo, MapView view) {
		if (mLongClickListener == null)
			return false;

		if (mMapObj == null || mMapObj.isEmpty())
			return false;

		for (Integer nIndex : mReversedIndex) {
			List<T> lstObjs = mMapObj.get(nIndex);
			if (lstObjs == null)
				continue;

			for (int i = lstObjs.size() - 1; i >= 0; i--) {
				MapObject obj = lstObjs.get(i);
				if (obj.pointInObject(point, geo)
						&& mLongClickListener.onLongClick(point, geo, obj))
					return true;
			}
		}

		return false;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public boolean onTrackballEvent(MotionEvent event, MapView view) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event, MapView view) {
		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event, MapView view) {
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event, MapView view) {
		return false;
	}

	/**
	 * With objects present or not, a non-destroyed layer gets a LatLngBounds (empty if nothing was
	 * unioned); only a destroyed layer leaves it null.
	 */
	protected void updateBoundary() {
		mBoundary = null;

		if (mMapObj != null) {
			mBoundary = new LatLngBounds();

			for (List<T> lstObjects : mMapObj.values()) {

				if (lstObjects == null)
					continue;

				for (MapObject obj : lstObjects) {
					if (obj != null)
						mBoundary.union(obj.getBoundary());
				}

			}
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// define event listeners
	// /////////////////////////////////////////////////////////////////////////
	public interface OnClickListener {
		/**
		 * Return true to consume the tap and stop checking objects beneath.
		 */
		boolean onClick(Point point, LatLng geo, MapObject obj);
	}

	public interface OnLongClickListener {
		boolean onLongClick(Point point, LatLng geo, MapObject obj);
	}

	public interface OnDoubleClickListener {
		boolean onDoubleClick(Point point, LatLng geo, MapObject obj);
	}

	public interface OnDragListener {
		boolean onDragEnd(Point point, LatLng geo, MapObject obj);

		boolean onDragStart(Point point, LatLng geo, MapObject obj);

		boolean onDrag(Point point, LatLng geo, MapObject obj);
	}

	/************************************************
	 * LISTENER SETTER FUNCTIONS /
	 ************************************************/
	public void setOnClickListener(OnClickListener listener) {
		mClickListener = listener;
	}

	public void setOnLongClickListener(OnLongClickListener listener) {
		mLongClickListener = listener;
	}

	public void setOnDoubleClickListener(OnDoubleClickListener listener) {
		mDoubleClickListener = listener;
	}

	public void setOnDragListener(OnDragListener listener) {
		mDragListener = listener;
	}

	// --------------------------------------------------------------------------
	// Custome ZIndex Ranges
	// --------------------------------------------------------------------------

	public static int getVectorZIndexMin() {
		return LAYER_VECTOR_ZINDEX;
	}

	/**
	 * For example 300 - 1 = 299, so vector and marker ranges do not overlap.
	 */
	public static int getVectorZIndexMax() {
		return LAYER_MARKER_ZINDEX - 1;
	}

	public static int getMarkerZIndexMin() {
		return LAYER_MARKER_ZINDEX;
	}

	public static int getMarkerZIndexMax() {
		return LAYER_INFOBOX_ZINDEX - 1;
	}

	public static int getInfoBoxZIndexMin() {
		return LAYER_INFOBOX_ZINDEX;
	}

	public static int getInfoBoxZIndexMax() {
		return LAYER_CUSTOM_ZINDEX - 1;
	}

	public static int getCustomZIndexMin() {
		return LAYER_CUSTOM_ZINDEX;
	}

	public static int getCustomZIndexMax() {
		return Integer.MAX_VALUE;
	}
}
