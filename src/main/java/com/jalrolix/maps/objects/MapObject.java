package com.jalrolix.maps.objects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;

import com.jalrolix.maps.MapView;
import com.jalrolix.maps.Projection;
import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;
import com.jalrolix.maps.layers.MapLayer;

/**
 * Base class for objects drawn in a map layer. Each instance takes an id from a counter shared by
 * all instances and refers to at most one layer.
 */
public abstract class MapObject {
	
	/**
	 * Color value default for stroke color
	 */
	public static int STROKE_COLOR_DEFAULT = Color.argb(255, 0, 0, 255);
	
	/**
	 * Width value default for stroke color
	 */
	public static float STROKE_WIDTH_DEFAULT = 1f;
	
	/**
	 * Color value default for fill color
	 */
	public static int FILL_COLOR_DEFAULT = Color.argb(80, 0, 0, 255);
	
	/**
	 * Z-index default
	 */
	public static final int DEFAULT_ZINDEX = 0;
	
	/**
	 * z-counter use for counting total instances.
	 */
	protected static long zCounter = 0;
	
	/**
	 * Prefix of map object ids
	 */
	protected static String MAP_OBJECT_ID = "O";
	
	/**
	 * The layer contained objects
	 */
	protected MapLayer<? extends MapObject> layer = null;
	
	/**
	 * Z-index
	 */
	protected int zIndex = 0;
	
	/**
	 * The boundary around this object
	 */
	protected LatLngBounds mBoundary = null;
	
	protected String mId = null;
	
	public MapObject(){
		zIndex = DEFAULT_ZINDEX;
		// Ids run "O0", "O1", and so on in creation order. Subclasses may overwrite mId after this
		// runs.
		mId = MAP_OBJECT_ID + zCounter;
		zCounter++;
	}
	
	public String getId(){
		return mId;
	}
	
	/**
	 * Destroy this object
	 */
	public void destroy(){
		// This only drops references; it does not remove the object from its layer.
		mBoundary = null;
		layer = null;
	}
	
	/**
	 * Gets boundary around this object.
	 * @return - boundary around this object.
	 */
	public final LatLngBounds getBoundary(){
		return mBoundary;
	}
	
	/**
	 * Gets layer contained this map object  
	 * @return the layer contained
	 */
	public MapLayer<? extends MapObject> getLayer(){
		return layer;
	}
	
	/**
	 * Sets new layer to contain this object
	 * @param l the new layer to contain this object
	 */
	public void setLayer(MapLayer<? extends MapObject> l){
		//If the old layer is settle, to remove object from this layer
		if(layer != null) this.remove();
		
		//set the new layer
		layer = l;
	}
	
	/**
	 * Get z-index for this object
	 * @return z-index value for this object
	 */
	public int getZIndex() {
		return zIndex;
	}
	
	/**
	 * Set new z-index to draw in Layer
	 * It will call to reposition object in array
	 * this method have effect while layer is settle
	 * @param index the new z-index
	 */
	@SuppressWarnings("unchecked")
	public void setZIndex(int index) {
		if(zIndex != index){
			MapLayer<MapObject> l = (MapLayer<MapObject>) layer;
			
			//reposition the object in its layer
			if(l != null){
				// Taking the object out and adding it back lets the layer place it again. Without
				// a layer, only the field changes. The object is not destroyed on the way.
				l.remove(this, false);
				zIndex = index;
				l.add(this);
			}
		}
		zIndex = index;
	}
	
	/**
	 * Remove this object from the layer.
	 * @return true - successful; false - failure
	 */
	@SuppressWarnings("unchecked")
	public boolean remove(){
		// With no layer there is nothing to remove, so this reports false.
		if(layer==null)
			return false;
		
		return ((MapLayer<MapObject>) layer).remove(this, false);
	}
	
	
	/**
	 * To check that the "point" on "map" contain this object or not
	 * @param point the point on map in view-pixel
	 * @param mapCenter the map position
	 * @return true if contain or otherwise
	 */
	public abstract boolean pointInObject(Point point, LatLng mapCenter);
	
	
	/**
	 * To draw object
	 * @param canvas the canvas to draw in
	 * @param view The parent MapView
	 * @param projection projection object to convert from geo to pixel and vice versa (from MapView)  
	 * @param boundary boundary of this view
	 */
	public abstract void draw(Canvas canvas, MapView view, Projection projection, LatLngBounds boundary);
	
}
