/*
 * Renders a tile map inside an Android ViewGroup, draws layers of markers, vectors and info
 * windows above the tiles, and hosts control views as children on top. Touches go first to layers
 * from the highest zIndex down. Only events no layer claims reach the gesture detectors, which
 * pan, fling, pinch or tap-zoom the map by changing the shared center, zoom level and temporary
 * scale. Pans and flings run as runnables posted to the view. An animated zoom runs on its own
 * thread, steps scaleMap, and hands the final state back to the UI thread. Events reach listeners
 * through a Handler, which also debounces the idle signal with a timer.
 */
package com.jalrolix.maps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.jalrolix.maps.autoupdate.AutoUpdate;
import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;
import com.jalrolix.maps.controls.BaseControl;
import com.jalrolix.maps.controls.GPSControl;
import com.jalrolix.maps.controls.MapTypeControl;
import com.jalrolix.maps.controls.ScaleControl;
import com.jalrolix.maps.controls.UpdateControl;
import com.jalrolix.maps.controls.ZoomControl;
import com.jalrolix.maps.eventdetector.TwoFingerTapDetector;
import com.jalrolix.maps.layers.InfoBoxLayer;
import com.jalrolix.maps.layers.MapLayer;
import com.jalrolix.maps.layers.MarkerLayer;
import com.jalrolix.maps.layers.VectorLayer;
import com.jalrolix.maps.objects.Circle;
import com.jalrolix.maps.objects.CircleOptions;
import com.jalrolix.maps.objects.InfoWindow;
import com.jalrolix.maps.objects.InfoWindowOptions;
import com.jalrolix.maps.objects.MapObject;
import com.jalrolix.maps.objects.Marker;
import com.jalrolix.maps.objects.MarkerOptions;
import com.jalrolix.maps.objects.Polygon;
import com.jalrolix.maps.objects.PolygonOptions;
import com.jalrolix.maps.objects.Polyline;
import com.jalrolix.maps.objects.PolylineOptions;
import com.jalrolix.maps.services.GPSLocationSource;
import com.jalrolix.maps.services.LocationSource;
import com.jalrolix.maps.util.AppInfo;
import com.jalrolix.maps.util.MapConfig;
import com.jalrolix.maps.util.MapTile;
import com.jalrolix.maps.util.MapTileManager;
import com.jalrolix.maps.util.MapUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * Each child view is a control laid out over the whole map. dispatchDraw paints tiles, then
 * layers, then the children, so controls sit above everything the map draws itself. The view
 * registers itself as the listener of all three of its gesture detectors.
 */
public class MapView extends ViewGroup implements 
GestureDetector.OnGestureListener, 
GestureDetector.OnDoubleTapListener, 
ScaleGestureDetector.OnScaleGestureListener, 
TwoFingerTapDetector.OnTwoFingerListener{


	/**
	 * The constructors replace this default with options parsed from XML attributes in
	 * updateMapOptions. That happens before initMapView reads the control flags from it.
	 */
	MapOptions mapOptions = new MapOptions();
	
	/**
	 * Starts at 0 and is set to the screen width in initMapView. It then tracks the real size
	 * through onLayout and onSizeChanged, and half of it is the default pivot for zooms and
	 * animated moves.
	 */
	private int viewWidth = 0;
	
	private int viewHeight = 0;
	
	/**
	 * Handed to every Projection and tile grid computation. onLayout stores the view's bounds
	 * here, in its parent's coordinates, whenever the layout changes.
	 */
	private Rect rectView = new Rect();

	/**
	 * Built while the constructor runs, so it is bound to the Looper of the constructing thread.
	 * All listener callbacks and control updates triggered by its messages run there, even when
	 * the zoom or timer threads send the message.
	 */
	Handler handlerMapEvent = new MapEventHandler();
	
	MapEventListener mapEventListener = null;
	
	/**
	 * Receives only the move and zoom start and end callbacks; taps and center changes go to
	 * mapEventListener.
	 */
	MapEventListenerEx mapEventListnerEx = null;
	
    private GestureDetector gdGestureScan;

    private TwoFingerTapDetector mTwoFingerTapDetector;

	private ScaleGestureDetector mScaleDetector;

	/**
	 * Created on the first fling that is fast enough and reused afterwards; start re-initialises
	 * its scroller each time.
	 */
	private FlingRunnable mapFling;
	

	private MapTileManager mapTileManager;
	
	/**
	 * Rebuilt from center, view rectangle and zoom level on every draw outside a zoom. During a
	 * zoom the same list is kept and its rectangles are rescaled in place. When the zoom ends it
	 * becomes the placeholder cache.
	 */
	private List<MapTile> gridTiles;
	
	/**
	 * Geographic center of the view. moveBy converts this very object to the projected system and
	 * back, and getCenter returns it without copying, so a caller holding it sees it change.
	 */
	private LatLng ptCenter;
	
	/**
	 * Last center announced to listeners. setCenter and ACTION_UP compare against it to decide
	 * whether a center-changed event is due, then overwrite it with a copy of the current center.
	 */
	private LatLng ptOldCenter;
	
	/**
	 * Set by onDoubleTap and cleared at each ACTION_DOWN. onLongPress consumes it, so a long press
	 * that ends a double-tap gesture does not also fire a long tap.
	 */
	private boolean hasJustDoubleTap = false;
	
	/**
	 * Holds tiles from the previous zoom level, kept after an animated zoom and drawn under the
	 * new level's tiles while those load. moveBy shifts their rectangles with the map. setCenter,
	 * setMapType and the animated-move handler clear it, because the rectangles no longer match.
	 */
	private List<MapTile> cacheScreenGridTiles = new LinkedList<MapTile>();

	/**
	 * Index into MapConfig.RESOLUTIONS. zoom() keeps it between getZoomMin() and getZoomMax(),
	 * while setZoom stores the value as given.
	 */
	private int mZoomLevel;
	
	/**
	 * While this thread exists and has not completed, onTouchEvent swallows every event and zoom()
	 * refuses new requests.
	 */
	private AutoZoom autoZoom = null;
	
	/**
	 * Copy of the center taken when a zoom begins. Every center computed during and at the end of
	 * that zoom is an offset from this point, not from the changing ptCenter.
	 */
	private LatLng centerAutoZoom = null;
	
	/**
	 * View pixel that becomes the center once the zoom ends. It is the view's middle when the zoom
	 * starts, and calculateGridTilesWhenZoom moves it each frame as tiles rescale around the
	 * pivot.
	 */
	private float centerPointAfterZoomX;
	
	private float centerPointAfterZoomY;

	/**
	 * Pivot pixel that stays fixed while tiles scale: the view's middle, the point passed to
	 * zoomIn or zoomBy, or the pinch focus.
	 */
	private Point centerTouchWhenZoom = null;
	
	/**
	 * Extra scale applied to the current level's tiles while zooming, for example 2 while showing
	 * one level deeper before the level switches. AutoZoom resets it to 1 when done, and every
	 * Projection is built with it.
	 */
	private float scaleMap = 1;
	
	/**
	 * Holds a TouchMode value. -1 is both TOUCH_MODE_REST and the value set when flings and
	 * animated moves finish, and CheckIdleTask reports idle only at -1.
	 */
	private int modeTouch = -1;
	
	/**
	 * Pointer count of the last event that reached the gesture detectors; scrolling, long taps and
	 * double taps act only when it is 1.
	 */
	private int fingerTouchNumber = 0;

	private AnimateMoveMapHandler handlerAnimateMoveMap = new AnimateMoveMapHandler();

	/**
	 * Holds an ActionMode value. ZOOM makes drawing use the rescaled grid and makes onScroll
	 * ignore movement until AutoZoom sets it back to NONE.
	 */
	private int actionMode = 0;
	
	/**
	 * Each entry is scaleMap just before an onScale step multiplied it. checkScaleZoom reads it at
	 * pinch end, and onScale clears it when a new pinch starts zooming.
	 */
	private ArrayList<Float> historyMovementZoom = new ArrayList<Float>();

	/**
	 * Static, so every MapView shares one Paint; only its color is set, right before the
	 * background fill.
	 */
	private static Paint paintBackground = new Paint();

	/**
	 * TreeMap keyed by zIndex, so keySet runs from the lowest zIndex up. drawLayers uses that
	 * order so higher layers paint last, and event dispatch uses mReversedIndex so the topmost
	 * group is asked first.
	 */
	private SortedMap<Integer, ArrayList<MapLayer<? extends MapObject>>> mLayers = null;
	/**
	 * Descending copy of the mLayers keys. updateReversedLayers must run after any key is added to
	 * or removed from mLayers, so that dispatch covers exactly the current groups.
	 */
	private List<Integer> mReversedIndex = null;
	
	/**
	 * initMapView creates the three default layers. isDefaultLayer compares against these fields,
	 * and the removal methods clear a default layer instead of detaching it.
	 */
	private MarkerLayer defaultMarkerLayer = null;
	private VectorLayer defaultVectorLayer = null;
	private InfoBoxLayer defaultInfoWindowLayer = null;
	
	/**
	 * Kept in step with the child views added through addControl. getControl returns the first
	 * entry of a type, and addControl(int) reuses it, so one control per type is kept.
	 */
	private List<BaseControl> mControls = null;
	
	/**
	 * Replaced on every idle check, so only the most recent 300 ms countdown can report idle.
	 */
	private Timer idleTimer = null;
	

	/**
	 * A GPSLocationSource is created here on first use when none was set. It is activated when the
	 * GPS control is shown, and deactivated when that control is hidden or the map is destroyed.
	 */
	LocationSource mLocationSource = null;
	
	OnMyLocationButtonClickListener locationButtonClickListener = null;
	InfoWindowAdapter infoWindowAdapter = null;

	/**
	 * Order matters here. AppInfo must hold the context and screen metrics before initMapView
	 * sizes the view and the cache, and mapOptions must be final before initMapView reads which
	 * controls to add.
	 */
	public MapView (Context context) {
		super(context);
		disableHardwareAcceleration();
		initAppInfo(null);
		updateMapOptions(null);
		initMapView(context);
		
		// Runs on a Timer background thread 5000 ms after construction; updateApp starts the auto
		// update only if the options allow it.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				updateApp();
			}
		}, 5000);
	}

	public MapView (Context context, AttributeSet attrs) {
		super(context, attrs);
		disableHardwareAcceleration();
		initAppInfo(attrs);
		updateMapOptions(attrs);
		initMapView(context);
		// Same construction order and delayed update check as the single-argument constructor,
		// with the app key and options read from the XML attributes.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				updateApp();
			}
		}, 5000);
	}

	public MapView (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		disableHardwareAcceleration();
		initAppInfo(attrs);
		updateMapOptions(attrs);
		initMapView(context);
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				updateApp();
			}
		}, 5000);
	}
	
	/**
	 * Called from the Timer thread, not the UI thread. The option is read at that moment, so
	 * changing it within the first five seconds still takes effect.
	 */
	private void updateApp(){
		if(mapOptions.getAutoUpdateEnabled()){
			AutoUpdate.startUpdate(this);
		}
	}

	/**
	 * The map cannot be used after this: layers, detectors, the tile manager and the caches are
	 * null. Controls are removed and destroyed first, and the location source is deactivated.
	 */
	public void destroy(){
		removeAllControl();
		if(mLocationSource != null){
			mLocationSource.deactivate();
		}
		// Every layer, default or not, is destroyed before its group list is cleared.
		if(mLayers != null){
			for(ArrayList<MapLayer<? extends MapObject>> list : mLayers.values())
			{
				for(MapLayer<?> layer : list){
					if(layer != null)
					{
						layer.destroy();
					}
				}
				list.clear();
			}
			mLayers.clear();
			mLayers = null;
		}

		gdGestureScan = null;
		mScaleDetector = null;
		mTwoFingerTapDetector = null;
		mapFling = null;
		handlerAnimateMoveMap = null;

		if(cacheScreenGridTiles != null)
		{
			cacheScreenGridTiles.clear();
			cacheScreenGridTiles = null;
		}
		if(gridTiles != null)
		{
			gridTiles.clear();
			gridTiles = null;
		}
		
		if(mapTileManager != null)
		{
			mapTileManager.destroy();
			mapTileManager = null;
		}

		if(historyMovementZoom != null)
		{
			historyMovementZoom.clear();
			historyMovementZoom = null;
		}
	}
    /**
     * Returns the same object as getMapOptions. Changes made through it are read at the next use,
     * but controls are not added, removed or updated the way the dedicated setters do.
     */
    public final MapOptions getOptions() {
        return mapOptions;
    }

    /**
     * The app key and id live in static AppInfo, so they are shared by every MapView in the
     * process.
     */
    public final String getAppKey() {
        return AppInfo.getAppKey();
    }
    
    public final String getAppId() {
        return AppInfo.getAppId();
    }

    public final MapOptions getMapOptions(){
    	return this.mapOptions;
    }
    
    public Handler getMapEventHandler(){
    	return handlerMapEvent;
    }
    
    public void setMapEventListener(MapEventListener listener){
    	mapEventListener = listener;
    }

    public void setMapEventListenerEx(MapEventListenerEx listener){
    	mapEventListnerEx = listener;
    }
    
    public void setMarkerClickListener(MapLayer.OnClickListener listener){
    	if(defaultMarkerLayer != null){
    		defaultMarkerLayer.setOnClickListener(listener);
    	}
    }
    
    public void setMarkerLongClickListener(MapLayer.OnLongClickListener listener){
    	if(defaultMarkerLayer != null){
    		defaultMarkerLayer.setOnLongClickListener(listener);
    	}
    }
    
    public void setMarkerDoubleClickListener(MapLayer.OnDoubleClickListener listener){
    	if(defaultMarkerLayer != null){
    		defaultMarkerLayer.setOnDoubleClickListener(listener);
    	}
    }
    
    public void setMarkerDragListener(MapLayer.OnDragListener listener){
    	if(defaultMarkerLayer != null){
    		defaultMarkerLayer.setOnDragListener(listener);
    	}
    }
    
    public void setVectorClickListener(MapLayer.OnClickListener listener){
    	if(defaultVectorLayer != null){
    		defaultVectorLayer.setOnClickListener(listener);
    	}
    }
    
    public void setVectorLongClickListener(MapLayer.OnLongClickListener listener){
    	if(defaultVectorLayer != null){
    		defaultVectorLayer.setOnLongClickListener(listener);
    	}
    }
    
    public void setVectorDoubleClickListener(MapLayer.OnDoubleClickListener listener){
    	if(defaultVectorLayer != null){
    		defaultVectorLayer.setOnDoubleClickListener(listener);
    	}
    }
    
    public void setVectorDragListener(MapLayer.OnDragListener listener){
    	if(defaultVectorLayer != null){
    		defaultVectorLayer.setOnDragListener(listener);
    	}
    }
    
    public void setInfoWindowClickListener(MapLayer.OnClickListener listener){
    	if(defaultInfoWindowLayer != null){
    		defaultInfoWindowLayer.setOnClickListener(listener);
    	}
    }
    
    public void setInfoWindowLongClickListener(MapLayer.OnLongClickListener listener){
    	if(defaultInfoWindowLayer != null){
    		defaultInfoWindowLayer.setOnLongClickListener(listener);
    	}
    }
    
    public void setInfoWindowDoubleClickListener(MapLayer.OnDoubleClickListener listener){
    	if(defaultInfoWindowLayer != null){
    		defaultInfoWindowLayer.setOnDoubleClickListener(listener);
    	}
    }
    
    public void setInfoWindowHyperlinkListener(InfoBoxLayer.OnHyperlinkListener listener){
    	if(defaultInfoWindowLayer != null){
    		defaultInfoWindowLayer.setOnHyperlinkListener(listener);
    	}
    }
    
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener){
    	locationButtonClickListener = listener;
    }
    
    public OnMyLocationButtonClickListener getMyLocationButtonClickListener(){
    	return locationButtonClickListener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter){
    	infoWindowAdapter = adapter;
    }
    
    public void setMapKey(String mapKey) {
    	AppInfo.setAppKey(mapKey);
    }

    public int getMapWidth() {
    	return viewWidth;
    }
    
    public int getMapHeight() {
    	return viewHeight;
    }

    /**
     * Zoom levels run from 0 to the last index of MapConfig.RESOLUTIONS; with 20 resolutions
     * getZoomMax returns 19.
     */
    public int getZoomMin() {
        return 0;
    }
    
    public int getZoomMax() {
        return MapConfig.RESOLUTIONS.length - 1;
    }

    
    public MapTileManager _getMapTileManager() {
    	return mapTileManager;
    }
    
    public int getMapMode() {
    	return actionMode;
    }
    
    public void refresh(){
    	invalidate();
    }
    
    /**
     * Sets the level with no animation and no range check. The value indexes RESOLUTIONS when
     * drawing, so callers must stay between getZoomMin() and getZoomMax(). An unchanged level
     * returns early and sends no boundary event.
     */
    public void setZoom(int zoom, boolean refreshView){

		if (this.mZoomLevel == zoom) {
			return;
		}

		mZoomLevel = zoom;
		
		if(refreshView)
		{
			refresh();
			handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_BOUNDRY_CHANGED);
		}
    }
    
    public void setZoom(int zoom){
    	setZoom(zoom, true);
    }

    public int getZoom(){
    	return mZoomLevel;
    }

	/**
	 * Clears the placeholder tiles, because their rectangles were placed for the old position. The
	 * point is cloned, so later changes to the caller's object do not move the map. With
	 * refreshView false nothing is sent and ptOldCenter keeps the earlier center, so a later
	 * refreshing call or ACTION_UP can still detect the change.
	 */
	public void setCenter(LatLng pt, boolean refreshView) {
		cacheScreenGridTiles.clear();
		ptOldCenter = ptCenter;
		ptCenter = pt.clone();

		if(refreshView)	{
			refresh();
			if (ptCenter != null && !ptCenter.equals(ptOldCenter)) {
				handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_CENTER_CHANGED);
				handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_BOUNDRY_CHANGED);
				ptOldCenter = ptCenter.clone();
			}
		}
	}

	public void setCenter(LatLng ptCenter) {
		setCenter(ptCenter, true);
	}

	public final LatLng getCenter() {
        return ptCenter;
    }
	

    /**
     * Drops tiles of the previous type from both grids and from the tile manager, so the next draw
     * loads tiles of the new type.
     */
    public void setMapType(int mapType, boolean refreshView){
		mapOptions.mapType(mapType);
		if (gridTiles != null) {
			gridTiles.clear();
		}
		if (cacheScreenGridTiles != null) {
			cacheScreenGridTiles.clear();
		}
		if (mapTileManager != null) {
			mapTileManager.clearTiles();
		}

		if(refreshView)
		{
			refresh();
			updateControl(BaseControl.TYPE_CONTROL_MAPTYPE);
		}

    }
    
    
    public void setMapType(int mapType){
    	setMapType(mapType, true);
    }

    public int getMapType(){
    	return mapOptions.getMapType();
    }

    /* Gestures */
    public void setZoomGesturesEnabled(boolean zoomGestureEnable){
    	// Stored only in the options; onScale and onDoubleTap read it at each gesture.
    	mapOptions.zoomGesturesEnabled(zoomGestureEnable);
    }
    
    public boolean isZoomGesturesEnabled(){
    	return mapOptions.getZoomGesturesEnabled();
    }
    
    public void setPanGesturesEnabled(boolean panGestureEnable){
    	mapOptions.panGesturesEnabled(panGestureEnable);
    }
    
    public boolean isPanGesturesEnabled(){
    	return mapOptions.getPanGesturesEnabled();
    }
    
    public void setAllGestureEnabled(boolean gestureEnable){
    	mapOptions.allGesturesEnabled(gestureEnable);
    }
    

    
    
    /**
	 * Shows or hides the zoom control.
	 * 
	 * @param visible
	 * 		is ZoomControl visible or not
	 * @param updateControls
	 * 		true if ZoomControl can update
	 */
    public void setZoomControlEnabled(boolean visible, boolean updateControls){
		// checkZoomControl runs after the control is added, so its buttons match canZoomIn and
		// canZoomOut at the current level.
		mapOptions.zoomControlEnabled(visible);
		if(visible){
			addControl(BaseControl.TYPE_CONTROL_ZOOM);
		}else{
			removeControl(BaseControl.TYPE_CONTROL_ZOOM, true);
		}

		checkZoomControl();

		if(updateControls){
			updateControl(BaseControl.TYPE_CONTROL_ZOOM);
		}
    }
    
    /**
	 * Shows or hides the zoom control.
	 * @param visible
	 * 		is ZoomControl visible or not
	 */
    public void setZoomControlEnabled(boolean visible){
    	setZoomControlEnabled(visible, true);
    }
    
    public boolean isZoomControlEnabled(){
    	return mapOptions.getZoomControlEnabled(); 
    }
    
    /**
	 * Shows or hides the map type control, which switches the map type.
	 * 
	 * @param visible
	 * 		is MapTypeControl visible or not
	 * @param updateControls
	 * 		true if MapTypeControl can update
	 */
    public void setMapTypeControlEnabled(boolean visible, boolean updateControls){
		mapOptions.mapTypeControlEnabled(visible);
		if(visible){
			addControl(BaseControl.TYPE_CONTROL_MAPTYPE);
		}else{
			removeControl(BaseControl.TYPE_CONTROL_MAPTYPE, true);
		}

		if(updateControls){
			updateControl(BaseControl.TYPE_CONTROL_MAPTYPE);
		}
    }
	/**
	 * Shows or hides the map type control, which switches the map type.
	 * @param visible
	 * 		is MapTypeControl visible or not
	 */
    public void setMapTypeControlEnabled(boolean visible){
    	setMapTypeControlEnabled(visible, true);
    }
    
    public boolean isMapTypeControlEnabled(){
    	return mapOptions.getMapTypeControlEnabled();
    }
    
    /**
	 * Set LocationSource to get location when use GPS
	 * @param locationSource
	 * 		source to get location
	 */
    public void setLocationSource(LocationSource locationSource){
    	mLocationSource = locationSource;
    }
    
    /**
	 * Shows or hides the GPS control. When shown, the location source is activated
	 * and forwards location updates to the control; when hidden, it is deactivated.
	 * 
	 * @param visible
	 * 		is GPSControl visible or not
	 * @param updateControls
	 * 		true if GPSControl can update
	 */
    public void setGPSControlEnabled(boolean visible, boolean updateControls){
		mapOptions.gpsControlEnabled(visible);
		
		if(visible){
			// A source set earlier through setLocationSource is kept; the GPS source is only a
			// default.
			if(mLocationSource == null){
				mLocationSource = new GPSLocationSource();
			}

			addControl(BaseControl.TYPE_CONTROL_GPS);
			// addControl returns an existing GPS control or adds a new one, so this lookup finds
			// the control the listener will feed.
			final GPSControl gpsControl = (GPSControl)getControl(BaseControl.TYPE_CONTROL_GPS);

			// Each call activates the source again with a new listener bound to the current
			// control, including the call made from initMapView.
			mLocationSource.activate(new LocationSource.OnLocationChangedListener() {			
				@Override
				public void onLocationChanged(Location location) {
					gpsControl.onMyLocationChanged(location);
				}
			});
			
		}else{
			removeControl(BaseControl.TYPE_CONTROL_GPS, true);
			if(mLocationSource != null){
				mLocationSource.deactivate();
			}
		}
		
		if(updateControls){
			updateControl(BaseControl.TYPE_CONTROL_GPS);
		}
    }
   /**
   	 * Shows or hides the GPS control.
   	 * @param visible
   	 * 		is GPSControl visible or not
   	 */
     public void setGPSControlEnabled(boolean visible){
    	 setGPSControlEnabled(visible, true);
     }
    
    public boolean isGPSControlEnabled(){
    	return mapOptions.getGPSControlEnabled();
    }
    
    /**
	 * ScaleControl shows the length ratio of the map
	 * 
	 * @param visible
	 * 		is ScaleControl visible or not
	 * @param updateControls
	 * 		true if ScaleControl can update
	 */
    public void setScaleControlEnabled(boolean visible, boolean updateControls){
    	mapOptions.scaleControlEnabled(visible);
		if(visible){
			addControl(BaseControl.TYPE_CONTROL_SCALE);
		}else{
			removeControl(BaseControl.TYPE_CONTROL_SCALE, true);
		}

		if(updateControls){
			updateControl(BaseControl.TYPE_CONTROL_SCALE);
		}
    }
    
    /**
	 * ScaleControl shows the length ratio of the map
	 * 
	 * @param visible
	 * 		is ScaleControl visible or not
	 */
    public void setScaleControlEnabled(boolean visible){
    	setScaleControlEnabled(visible, true);
    }
    
    public boolean isScaleControlEnabled(){
    	return mapOptions.getScaleControlEnabled();
    }

    
    // Methods
    /**
     * zoom to absolute bounds
     * 
     * @param bounds
     * 			absolute bounds
     * @param minZoom
     * 			minimum zooming value
     * @param maxZoom
     * 			maximum zooming value
     * @param keepMargin
     * 			if true, zoom out one more level when the bounds nearly fill the view
     * @return
     * 		true if ZoomTo successfully	
     */
    public boolean fitBounds(LatLngBounds bounds, Integer minZoom, Integer maxZoom, boolean keepMargin){
    	// Returns false and changes nothing when the bounds or their center are missing, or when
    	// minZoom exceeds maxZoom. Null limits default to the full zoom range.
    	LatLng center = null;
    	if(bounds == null || bounds.getCenter() == null){
    		return false;
    	}

    	if(minZoom == null){
    		minZoom = getZoomMin();
    	}

    	if(maxZoom == null){
    		maxZoom = getZoomMax();
    	}

    	if(minZoom > maxZoom){
    		return false;
    	}
    	
    	// MapUtils chooses the level from the bounds and this view's size.
    	int zoom = MapUtils.getZoomFromBoundary(this, bounds);
    	//decrease zoom to 1 more for margin
    	if(keepMargin){
    		// Builds a projection centred on the bounds at the chosen level with scale 1, which is
    		// what the view would show after the fit.
    		Projection projection = new Projection(bounds.getCenter(), rectView, zoom, 1.0f);
    		LatLngBounds tmpBounds = projection.getViewBoundary();

    		// Example: if the view would span 100 units and the bounds 80, the spare 20 is under a
    		// quarter of 100, so the level drops by one. With bounds of 70 the spare 30 keeps the
    		// level. A drop below the minimum is corrected by the clamp that follows.
    		if(tmpBounds.width() - bounds.width() < tmpBounds.width()/4.0
    				|| tmpBounds.height() - bounds.height() < tmpBounds.height()/4.0){

    	    	zoom--;
    		}

    	}
    	
    	//if zoom is greater than Max Zoom, set zoom equal to Max Zoom
    	if(zoom > maxZoom){
    		zoom = maxZoom;
    	}

    	//if zoom is less than Min Zoom, set zoom equal to Min Zoom
    	if(zoom < minZoom){
    		zoom = minZoom;
    	}

    	//set zoom for mapView
    	setZoom(zoom, false);
    	// The zoom was set silently so the refreshing setCenter below draws once. Center and
    	// boundary events are sent only if the center actually moved.
    	center = bounds.getCenter();

    	//set mapView center is center of absolute bounds
    	setCenter(center, true);
    	
    	return true;
    }
    
    public boolean fitBounds(LatLngBounds bounds, boolean keepMargin){
    	return fitBounds(bounds, null, null, keepMargin);
    }
    
    public boolean fitBounds(LatLngBounds bounds){
    	return fitBounds(bounds, null, null, false);
    }
    /**
	 * moveTo LatLng have geo point.
	 * @param geoPoint
	 * 		geoPoint moved to center
	 */
	public void moveTo(LatLng geoPoint){
		// The target is cloned into the handler. The move happens when the message is processed on
		// the handler's thread, either animated or as a direct jump.
		handlerAnimateMoveMap.setNextCenter(geoPoint);
		handlerAnimateMoveMap.sendEmptyMessage(0);
	}
	
    /* Action zoom methods */
    
    /**
	 * When called, zoom by one level
	 * @return
	 * 		true if zoom to successfully
	 */
    public boolean zoomIn() {
    	// Zooms around the view's middle, animated by AutoZoom.
    	return this.zoomIn(null);
    }

    /**
	 * When called, zoom in by one level around the given view point
     * @param pointViewCenter
     * 		center point
	 * @return
	 * 		true if zoom to successfully
	 */
    public boolean zoomIn(Point pointViewCenter) {
    	// At the maximum level this returns false without starting anything.
    	if (canZoomIn()) {
    		int oldZoom = this.mZoomLevel;
    		return this.zoom(oldZoom, oldZoom + 1, pointViewCenter);
    	} else {
    		return false;
    	}
    }

    
    /**
	 * When called, zoom out by one level
	 * @return
	 * 		true if zoom to successfully
	 */
    public boolean zoomOut() {
    	return this.zoomOut(null);
    }

    /**
	 * When called, zoom out by one level around the given view point
     * @param pointViewCenter
     * 		center point
	 * @return
	 * 		true if zoom to successfully
	 */
    public boolean zoomOut(Point pointViewCenter) {
		if (canZoomOut()) {
			int oldZoom = mZoomLevel;
			return this.zoom(oldZoom, oldZoom - 1, pointViewCenter);
		} else {
			return false;
		}	
    }
    
    /**
	 * When called, zoom by zoomDelta levels around the view center
     * @param zoomDelta
     * 		number of levels to zoom
	 * @return
	 * 		true if zoom to successfully
	 */
    public boolean zoomBy(int zoomDelta){
    	return zoomBy(zoomDelta, null);
    }
    
    /**
	 * When called, zoom by zoomDelta levels around the given view point
	 * @return
	 * 		true if zoom to successfully
	 */
    public boolean zoomBy(int zoomDelta, Point pointViewCenter) {
    	// A zero delta returns false. Any other delta is clamped inside zoom, so zoomBy(5) two
    	// levels below the maximum ends at the maximum.
    	if(zoomDelta != 0){
    		int oldZoom = this.mZoomLevel;
    		return this.zoom(oldZoom, zoomDelta + oldZoom, pointViewCenter);
    	}
    		return false;
    }

    /**
	 * When called, zoom to zoomLevel
	 * @param zoomLevel
	 * 		level of zooming
	 * @return
	 * 		true if zoom to successfully
	 */
    public boolean zoomTo(int zoomLevel) {
    	// A level outside the range is clamped to it; zoomTo with the current level returns false.
    	return this.zoom(mZoomLevel, zoomLevel, null);
    }
    
    /**
     * Clamps both levels into range first. It returns false when the clamped levels are equal or
     * an animated zoom is still running. Otherwise it fixes the pivot, resets the post-zoom center
     * to the view's middle, switches to ZOOM mode, snapshots the center and starts the AutoZoom
     * thread, which does the rest.
     */
    private boolean zoom(int oldZoomLevel, int newZoomLevel, Point pointViewCenter) {

		// check Zoom Min
		if (oldZoomLevel < getZoomMin()) {
			oldZoomLevel = getZoomMin();
		} else {
			if (oldZoomLevel > getZoomMax()) {
				oldZoomLevel = getZoomMax();
			}
		}

		if (newZoomLevel < getZoomMin()) {
			newZoomLevel = getZoomMin();
		} else {
			if (newZoomLevel > getZoomMax()) {
				newZoomLevel = getZoomMax();
			}
		}

		if (oldZoomLevel == newZoomLevel) {
			return false;
		}

		if (autoZoom != null && !autoZoom.isCompleted()) {
			return false;
		}

		// set Center position when zooming
		if (pointViewCenter == null) {
			this.centerTouchWhenZoom = new Point(
					viewWidth / 2,
					viewHeight / 2);
		} else {
			this.centerTouchWhenZoom = new Point(pointViewCenter.x,
					pointViewCenter.y);
		}

		this.centerPointAfterZoomX = viewWidth / 2;
		this.centerPointAfterZoomY = viewHeight / 2;
		this.actionMode = ActionMode.ZOOM;

		// This snapshot is the base of every center computed until the zoom ends.
		centerAutoZoom = ptCenter.clone();
		autoZoom = new AutoZoom(oldZoomLevel, newZoomLevel);
		autoZoom.start();
		return true;
	}

    
    /**
     * Per-child layout information associated with ViewGroup.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Special value for the alignment requested by a View.
         * TOP_LEFT means that the location will at the left-top position which is defined
         * by geo point and offset.
         */
        public static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;

        /**
         * Special value for the alignment requested by a View.
         * BOTTOM_CENTER means that the location will at the center of bottom position which
         * is defined by geo point and offset.
         */
        public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        /**
         * The alignment constants reuse android.view.Gravity flags, so they can be combined and
         * tested the same way.
         */
        public static final int LEFT = Gravity.LEFT;
        public static final int RIGHT = Gravity.RIGHT;
        public static final int TOP = Gravity.TOP;
        public static final int BOTTOM = Gravity.BOTTOM;
        public static final int CENTER = Gravity.CENTER;
        public static final int CENTER_VERTICAL = Gravity.CENTER_VERTICAL;
        public static final int CENTER_HORIZONTAL = Gravity.CENTER_HORIZONTAL;
        
        /**
         * Special value to set the map point at top left of the view.
         */
        public static final int MODE_MAP = 0;
        /**
         * Special value to set at top left of the view.
         */
        public static final int MODE_VIEW = 1;
        /**
         * The family of the display for the MapPoint. ex: Left,Top...
         */
        public int alignment;
        /**
         * The horizontal offset value when display the MapPoint.
         */
        public int offsetX;
        /**
         * The vertical offset value when display the MapPoint.
         */
        public int offsetY;
        /**
         * The map point that this view should be anchored to.
         */
        public LatLng geoPoint;

        /**
         * Params inflated from XML start anchored at (0, 0) with BOTTOM_CENTER alignment and zero
         * offsets.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            this.geoPoint = new LatLng(0, 0);
            this.alignment = LayoutParams.BOTTOM_CENTER;
        }

        /**
         * A null geo point becomes (0, 0), so geoPoint is never null after this constructor.
         */
        public LayoutParams(int width, int height, LatLng geoPoint, int alignment) {
            super(width, height);
            if (geoPoint != null) {
                this.geoPoint = geoPoint;
            } else {
                this.geoPoint = new LatLng(0, 0);
            }
            this.alignment = alignment;
        }

        public LayoutParams(int width, int height, LatLng geoPoint, int offsetX, int offsetY, int alignment) {
            super(width, height);
            if (geoPoint != null) {
                this.geoPoint = geoPoint;
            } else {
                this.geoPoint = new LatLng(0, 0);
            }
            this.alignment = alignment;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        /**
         * x and y are passed straight into LatLng as its two coordinates.
         */
        public LayoutParams(int width, int height, int x, int y, int alignment) {
            super(width, height);
            this.geoPoint = new LatLng(x, y);
            this.alignment = alignment;
        }

        /**
         * Copies only width and height from the source; geoPoint stays null, and alignment and
         * offsets stay 0.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
    
    /**
     * The null geo point is turned into (0, 0) by the constructor.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, LayoutParams.BOTTOM_CENTER, 0, 0);
    }
    
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
    
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

	/**
	 * Add a layer in MapView.
	 * Layers are grouped by zIndex; layers with a higher zIndex are drawn above
	 * layers with a lower zIndex.
	 * 
	 * @param layer
	 * 			your layer
	 * @return true if add successfully
	 */
    public boolean addLayer(MapLayer<? extends MapObject> layer) {
    	// A null layer is rejected with false.
    	if (layer != null) {    			
    		ArrayList<MapLayer<? extends MapObject>> layerList = mLayers.get(layer.getZIndex());
    		
    		// A zIndex seen for the first time gets its own list, and only then does the
    		// descending index need rebuilding.
    		if(layerList == null){
    			layerList = new ArrayList<MapLayer<? extends MapObject>>();
    			mLayers.put(layer.getZIndex(),layerList);
    			updateReversedLayers();
    		}
    		
    		// Layers are appended. Among equal zIndex values, a later layer draws above an earlier
    		// one but is asked about events after it.
    		layerList.add(layer);
    		layer.setMapView(this);
    		return true;
    	}
    	return false;
    }

    /**
     * Remove a layer in MapView.
     * 
     * @param id
     * 			your custom id of the layer. This id is assigned for the layer by user.
     * @return layer associated with id first found
     */
    public MapLayer<? extends MapObject> removeLayer(String id) {
    	// Searches groups from the lowest zIndex up and acts on the first layer whose id matches.
    	// A default layer is only emptied and stays attached, and null is returned for it.
    	if(id == null){
    		return null;
    	}

    	for(ArrayList<MapLayer<? extends MapObject>> layers : mLayers.values())
    	{
    		for(MapLayer<? extends MapObject> layer : layers)
    		{
    			if(id.equals(layer.getId()))
    			{
    				if(isDefaultLayer(layer))
    				{
    					layer.clear();
    					return null;
    				}else{
    					// Returning right after the removal ends both loops, so the list is not
    					// iterated after it changes. The group's list stays in mLayers even when
    					// it becomes empty.
    					layers.remove(layer);
    					layer.setMapView(null);
            			return layer;
    				}
    			}
    		}
    	}

    	return null;
    }
    
    /**
     * Looks only in the group matching layer.getZIndex(). Returns true only when a non-default
     * layer was detached.
     */
    public boolean removeLayer(MapLayer<? extends MapObject> layer) {
    	int zIndex = layer.getZIndex();

    	ArrayList<MapLayer<? extends MapObject>> layers = mLayers.get(zIndex);

    	if(layers != null && layers.contains(layer))
    	{
			if(isDefaultLayer(layer))
			{
				layer.clear();
				return false;
			}else{
				layers.remove(layer);
				layer.setMapView(null);
				return true;
			}
    	}
    	return false;
    }
    
    public ArrayList<MapLayer<? extends MapObject>> removeLayers(int zIndex) {
    	// Takes the whole group out of mLayers before touching it. The loop walks a copy, so
    	// removing entries from the real list is allowed.
    	ArrayList<MapLayer<? extends MapObject>> layers = mLayers.remove(zIndex);
    	if(layers == null){
    		return null;
    	}
    	
    	for(MapLayer<? extends MapObject> layer : new ArrayList<MapLayer<? extends MapObject>>(layers)){
    		if(layer == null)
    		{
    			continue;
    		}else if(isDefaultLayer(layer))
    		{
    			// A default layer is emptied and put back through addLayer, which creates a fresh
    			// list at its zIndex. Example: a group holding the default marker layer and a
    			// custom layer A returns [A], and the marker layer lives on in a new group under
    			// the same key.
    			layers.remove(layer);
    			layer.clear();
    			addLayer(layer);
    		}else{
    			layer.setMapView(null);
    		}
    	}
    	
    	// Rebuilt because the key was removed and may have been re-added by addLayer.
    	updateReversedLayers();
    	
    	return layers;
    }

    /**
     * Returns false when no group had that zIndex; otherwise each layer handed back by
     * removeLayers is destroyed.
     */
    public boolean removeAndDestroyLayers(int zIndex) {
    	ArrayList<MapLayer<? extends MapObject>> layers = removeLayers(zIndex);

    	if(layers == null){
    		return false;
    	}
    	 
    	for(MapLayer<? extends MapObject> layer : layers){
    		if(isDefaultLayer(layer))
    		{
    			layers.remove(layer);
    			layer.clear();
    			addLayer(layer);
    		}else{
    			layer.destroy();
    		}
    	}
    	return true;
    }
    
    public boolean removeAndDestroyLayer(String id) {
    	MapLayer<? extends MapObject> layer = removeLayer(id);
    	if(layer == null)
    	{
    		return false;
    	}else{
    		layer.destroy();
    		return true;
    	}
    }

    public boolean removeAndDestroyLayer(MapLayer<? extends MapObject> layer) {
    	
    	if(removeLayer(layer))
    	{
    		layer.destroy();
    		return true;
    	}else{
    		return false;
    	}
    }

    /**
     * Walks the descending index while removing keys from mLayers. This is allowed because it
     * iterates the separate index list, and each group is copied before layers are removed from
     * it. Default layers are emptied, every other layer is destroyed, and groups left empty lose
     * their key.
     */
    public void reset() {
    	for(Integer zIndex : mReversedIndex)
    	{
    		ArrayList<MapLayer<? extends MapObject>> layers = mLayers.get(zIndex);
    		
    		if(layers == null)
    		{
    			continue;
    		}
    		
    		for(MapLayer<? extends MapObject> layer : new ArrayList<MapLayer<? extends MapObject>>(layers)){
    			if(isDefaultLayer(layer))
    			{
    				layer.clear();
    			}else{
    				layer.destroy();
    				layers.remove(layer);
    			}
    		}
    		
    		if(layers.size() == 0){
    			mLayers.remove(zIndex);
    		}
    	}
    	updateReversedLayers();
    }
    
    /**
     * Empties every layer in every group but keeps all layers attached and their groups in place.
     */
    public void clear() {
    	for(ArrayList<MapLayer<? extends MapObject>> layers : mLayers.values())
    	{
    		if(layers == null){
    			continue;
    		}
    		
    		for(MapLayer<? extends MapObject> layer : layers){
    			if(layer != null){
    				layer.clear();
    			}
    		}
    	}
    }
    
    public void clearDefault(){
    	if(defaultMarkerLayer != null)
    	{
    		defaultMarkerLayer.clear();
    	}
    	
    	if(defaultVectorLayer != null)
    	{
    		defaultVectorLayer.clear();
    	}
    	
    	if(defaultInfoWindowLayer != null)
    	{
    		defaultInfoWindowLayer.clear();
    	}
    }
    
    /**
     * Counts zIndex groups, not layers: two layers sharing a zIndex count as one.
     */
    public int getLayerSize() {
    	return mLayers.size();
    }

    /**
     * Return the layers associated with zIndex
     * 
     * @param zIndex
     * 			zIndex of the layers
     * @return list of layers
     */
    public final ArrayList<MapLayer<? extends MapObject>> getLayers(int zIndex){
    	// Returns the live list, or null when the zIndex has no group; changing the list changes
    	// what is drawn and asked about events.
    	return mLayers.get(zIndex);
    }
    
    /**
     * Return the layer associated with id. This id is assigned for the layer by user
     * 
     * @param id
     * 			assigned id for the layer by user
     * @return layer first found
     */
    public final MapLayer<? extends MapObject> getLayer(String id) {
    	// Returns the first match in ascending zIndex order, the same search removeLayer(String)
    	// uses.
    	if(id == null){
    		return null;
    	}
    	
    	for(ArrayList<MapLayer<? extends MapObject>> layers : mLayers.values())
    	{
    		for(MapLayer<? extends MapObject> layer : layers)
    		{
    			if(id.equals(layer.getId()))
    			{
    				return layer;
    			}
    		}
    	}
    	return null;
    }
   
    /**
     * Add one control on the screen.
     * @param control
     * 			the contol instance.
     * @return 
     * 			the control. null if having a error
     */
	public final BaseControl addControl(BaseControl control){
		// Order: the control gets the map, refreshes itself, becomes visible and then joins the
		// view tree; onLayout later gives it the whole map area. A null control returns null.
		if(control == null){
			return null;
		}
		control.setMapView(this);
		control.updateControl();
		control.setVisibility(View.VISIBLE);
		addView(control);
		
		mControls.add(control);
		return control;
	}

	// Control types: 1 zoom, 2 map type, 3 GPS, 4 scale, 5 update
	public final BaseControl addControl(int controlType){
		
		// A control of that type already present is only made visible again, so repeated calls
		// never add a second one.
		BaseControl bc = getControl(controlType);
		if(bc != null){
			bc.setVisibility(View.VISIBLE);
			return bc;
		}
		
		if(controlType == BaseControl.TYPE_CONTROL_ZOOM){
    		bc = new ZoomControl(getContext());
    	}else if(controlType == BaseControl.TYPE_CONTROL_MAPTYPE){
    		bc = new MapTypeControl(getContext());
    	}else if(controlType == BaseControl.TYPE_CONTROL_GPS){
    		bc = new GPSControl(getContext());
    	}else if(controlType == BaseControl.TYPE_CONTROL_SCALE){
        	bc = new ScaleControl(getContext());
    	}else if(controlType == BaseControl.TYPE_CONTROL_UPDATE){
        	bc = new UpdateControl(getContext());
    	}
		
		// An unknown type leaves bc null, which this call returns as null.
		return addControl(bc);
	}
	
	/**
	 * Linear search; the first control whose type matches wins.
	 */
	public BaseControl getControl(int controlType){

		BaseControl bc = null;
		int size = mControls.size();
		for(int i = 0; i < size; i++){
				bc = mControls.get(i);
			if(bc != null && bc.getControlType() == controlType){
				return bc;
			}
		}

		return null;
	}
	
	/**
	 * Matches by identity. It removes both the list entry and the child view and detaches the map
	 * before the optional destroy. Returns false for null or for a control not held here.
	 */
	public boolean removeControl(BaseControl control, boolean destroyControl){
		if(control == null){
			return false;
		}

		BaseControl bc = null;
		boolean removed = false;
		int size = mControls.size();
		for(int i = 0; i < size; i++){
			bc = mControls.get(i);
			if(bc == control){
				mControls.remove(i);
				removeView(control);
				control.setMapView(null);

				if(destroyControl){
					control.destroyControl();
				}
				removed = true;
				break;
			}
		}
		
		return removed;
	}
	
	public boolean removeControl(int controlType, boolean destroyControl){
		
		return removeControl(getControl(controlType), destroyControl);
	}
	
	/**
	 * Every control is removed and destroyed, so none can be reused afterwards.
	 */
	public void removeAllControl(){
		BaseControl bc = null;
		int size = mControls.size();

		for(int i = 0; i < size; i++){
			bc = mControls.get(i);
			if(bc != null){
				removeView(bc);
				bc.destroyControl();
			}
		}
		
		mControls.clear();
	}

	
    
    /**
     * Builds a fresh Projection from the current center, view rectangle, zoom level and scaleMap.
     * During a zoom it reflects the temporary scale, so pixel conversions match what is on screen.
     */
    public Projection getProjection(){

		return new Projection(ptCenter, rectView, mZoomLevel, scaleMap);
    }

    /**
     * View y grows downward, so pixel (0, height) is the bottom-left corner and (width, 0) the
     * top-right.
     */
    public LatLngBounds getViewBoundary(Projection projection){
    	LatLng bottomLeft = projection.fromViewPixel(new Point(0, viewHeight));
    	LatLng topRight = projection.fromViewPixel(new Point(viewWidth, 0));
    	return new LatLngBounds(bottomLeft, topRight);
    }
    
    public LatLngBounds getViewBoundary(){
    	return getViewBoundary(getProjection());
    }
    
    /**
     * Same corners as getViewBoundary, converted with fromOriginalViewPixel instead.
     */
    public LatLngBounds getOriginalViewBoundary(Projection projection){
    	LatLng bottomLeft = projection.fromOriginalViewPixel(new Point(0, viewHeight));
    	LatLng topRight = projection.fromOriginalViewPixel(new Point(viewWidth, 0));
    	return new LatLngBounds(bottomLeft, topRight);
    }
    
    public LatLngBounds getOriginalViewBoundary(){
    	return getOriginalViewBoundary(getProjection());
    }
    
	/**
	 * Add a Marker to the default marker layer of MapView.
	 * 
	 * @param options
	 * 			options of the marker
	 * @return the added marker, or null if options is null
	 */
    public Marker addMarker(MarkerOptions options) {
    	// Null options return null. The default layer normally exists from initMapView; it is
    	// rebuilt and added only if the field is null.
    	if(options == null){
    		return null;
    	}
    	if (defaultMarkerLayer == null) {

    		defaultMarkerLayer = new MarkerLayer();
	    	defaultMarkerLayer.setDefaultLayer(true);
    		addLayer(defaultMarkerLayer);

    	}
    	
        return defaultMarkerLayer.addMarker(options);
    }
    
    public void removeMarker(Marker m) {
    	if(defaultMarkerLayer != null)
    	{
    		defaultMarkerLayer.remove(m);
    	}
    }

    /**
     * Circles, polylines and polygons share the default vector layer, which is created on demand
     * the same way.
     */
    public Circle addCircle(CircleOptions options) {
    	if(options == null){
    		return null;
    	}
    	if(defaultVectorLayer == null) {
    		defaultVectorLayer = new VectorLayer();
	    	defaultVectorLayer.setDefaultLayer(true);
	    	addLayer(defaultVectorLayer);
    	}
    	
    	return defaultVectorLayer.addCircle(options);
    }

    public Polyline addPolyline(PolylineOptions options) {
    	if(options == null){
    		return null;
    	}
    	if(defaultVectorLayer == null) {
    		defaultVectorLayer = new VectorLayer();
	    	defaultVectorLayer.setDefaultLayer(true);
	    	addLayer(defaultVectorLayer);
    	}
    	
    	return defaultVectorLayer.addPolyline(options);
    }

    public Polygon addPolygon(PolygonOptions options) {
    	if(options == null){
    		return null;
    	}
    	if(defaultVectorLayer == null) {
    		defaultVectorLayer = new VectorLayer();
	    	defaultVectorLayer.setDefaultLayer(true);
	    	addLayer(defaultVectorLayer);
    	}
    	
    	return defaultVectorLayer.addPolygon(options);
    }

    /**
     * Does nothing when there is no default vector layer; vectors in other layers are not
     * affected.
     */
    public void removeVector(MapObject vector) {
    	if(defaultVectorLayer != null)
    	{
    		defaultVectorLayer.remove(vector);
    	}
    }
    
    public float getScaleMap(){
    	return scaleMap;
    }    
    /************************** Override methods ****************************/

   @Override
    protected void onDetachedFromWindow () {
		super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw (Canvas canvas) {
    	super.onDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent (MotionEvent ev) {
    	return super.dispatchTouchEvent(ev);
    }
    
    @Override
    protected void dispatchDraw (Canvas canvas) {
		// Tiles come first, layers above them, and children last so controls stay on top. save and
		// restore keep canvas state changed while drawing from leaking out.
		canvas.save();
		processingAndDrawMap(canvas);
		drawLayers(canvas);

		super.dispatchDraw(canvas);

		canvas.restore();
    }
    
    @Override
    public void onFocusChanged (boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    	super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp (int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Only a changed layout resets rectView and the size fields; every child is laid out on every
     * pass regardless.
     */
    @Override
    protected void onLayout (boolean changed, int left, int top, int right, int bottom) {

    	if (changed) {
			rectView.set(left, top, right, bottom);
			viewWidth = rectView.width();
			viewHeight = rectView.height();
    	}
		int count = getChildCount();

		for (int i = 0; i < count; i++) {
			// Every child is given the full map bounds, in the map's own coordinates.
			getChildAt(i).layout(0, 0, right - left, bottom - top);
		}
    }

    @Override
    protected final void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();

		// Each child is measured with the map's own specs, matching the full-size layout it gets
		// in onLayout.
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh) {
    	super.onSizeChanged(w, h, oldw, oldh);
    	
		// Keeps the size fields current between layout passes; rectView is updated only by
		// onLayout.
		viewWidth = w;
		viewHeight = h;

    }

    /**
     * Order matters. ACTION_DOWN first clears the double-tap flag. A disabled map or a running
     * zoom then consumes the event unseen, and layers from the highest zIndex get the next chance.
     * Only unclaimed events reach the detectors, so a layer that consumes a drag keeps the map
     * from panning.
     */
    @Override
    public boolean onTouchEvent (MotionEvent event) {
    	
		int actionCode = event.getAction();

		// Action_down is the first event of a DOWN/MOVE/UP chain
		if (actionCode == MotionEvent.ACTION_DOWN) {
			hasJustDoubleTap = false;
		}

		if (!this.isEnabled()) {
			return true;
		}

		// The detectors never see these events, so a gesture begun during a zoom animation is
		// ignored entirely.
		if (autoZoom != null && !autoZoom.isCompleted()) {
			return true;
		}

		//Process user touch event
	  	for (Integer zIndex : mReversedIndex){					

    		ArrayList<MapLayer<? extends MapObject>> layers = mLayers.get(zIndex);
    		
    		if(layers == null)
    		{
    			continue;
    		}	
    		
        	for(MapLayer<?> l : layers){
        		if(l != null && l.onTouchEvent(event, this)){
        			return true;
        		}
        	}
    	}
		
		// Recorded before the detectors run, because their callbacks read it.
		fingerTouchNumber = event.getPointerCount();
		
    	gdGestureScan.onTouchEvent(event);

    	mTwoFingerTapDetector.onTouchEvent(event);
    	
    	//Detect zoom event
    	mScaleDetector.onTouchEvent(event);
    	
    	
		// Lifting the finger ends a gesture. A changed center is announced here unless a fling is
		// running, since the fling announces its own end.
		if(actionCode == MotionEvent.ACTION_UP){
			if (ptCenter != null && !ptCenter.equals(ptOldCenter)) {
				if(modeTouch != TouchMode.TOUCH_MODE_FLING)
				{
					handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_CENTER_CHANGED);
					handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_BOUNDRY_CHANGED);
				}
				
				if(ptCenter != null){
					ptOldCenter = ptCenter.clone();
				}				
			}

			// A finished scroll returns to rest and schedules the idle check.
			if(modeTouch == TouchMode.TOUCH_MODE_SCROLL){
				modeTouch = TouchMode.TOUCH_MODE_REST;
				handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_IDLE_CHECKING);
			}
		}
		
		return true;
    }
    
    @Override
    public boolean onTrackballEvent (MotionEvent event) {
        return super.onTrackballEvent(event);
    }

    @Override
    public void onWindowFocusChanged (boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }
    
    public InfoWindow showInfoWindow(InfoWindow infoWindow, boolean moveTo){
    	if(infoWindow == null){
    		return null;
    	}
    	
    	if (defaultInfoWindowLayer == null) {    		
    		defaultInfoWindowLayer = new InfoBoxLayer();
    		defaultInfoWindowLayer.setDefaultLayer(true);
    		addLayer(defaultInfoWindowLayer);
    	}
    	else{
    		defaultInfoWindowLayer.clear();
    	}
 
    	defaultInfoWindowLayer.add(infoWindow);
    	if(moveTo){
    		moveTo(infoWindow.getPosition());
    	}else{
    		refresh();
    	}
    	return infoWindow;
    }
    
    public InfoWindow showInfoWindow(InfoWindow infoWindow){
    	return showInfoWindow(infoWindow, true);
    }
    
    public InfoWindow showInfoWindow(InfoWindowOptions infoWindowOption, boolean moveTo){
    	if(infoWindowOption == null){
    		return null;
    	}
    	InfoWindow infoWindow = new InfoWindow(infoWindowOption);
    	return showInfoWindow(infoWindow, moveTo);
    }
    
    public InfoWindow showInfoWindow(InfoWindowOptions infoWindowOption){
    	return showInfoWindow(infoWindowOption, true);
    }
    
    public void hideInfoWindow(boolean refreshView) {
    	if (defaultInfoWindowLayer != null) {
    		defaultInfoWindowLayer.clear();
    		if(refreshView){
    			refresh();
    		}

    	}
    }
    
    public void hideInfoWindow(){
    	hideInfoWindow(true);
    }

	/**
	 * Hide InfoWindow with your id defined before.
	 * @param id
	 * 		Your id define before
	 * @param refreshView
	 * 		true to refresh the map afterwards
	 */
    public void hideInfoWindow(String id, boolean refreshView) {
    	MapLayer<? extends MapObject> layer = getLayer(id);
    	if(layer == null){
    		return;
    	}
    	layer.clear();
		if(refreshView){
			refresh();
		}
    }
    
    public void hideInfoWindow(String id){
    	hideInfoWindow(id, true);
    }
    
    /************************************************ * ACTIONS ************************************************/
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){
		
		// No panning during a zoom; multi-finger scrolls return false and are left to the scale
		// detector.
		if(actionMode == ActionMode.ZOOM)
			return false;

		if(fingerTouchNumber == 1){
			for(Integer zIndex : mReversedIndex)
			{
				ArrayList<MapLayer<? extends MapObject>> layers = mLayers.get(zIndex);
				
				if(layers == null)
				{
					continue;
				}
				
				// Layers may claim one-finger scrolls, for example to drag an object, before the
				// map pans.
				for(MapLayer<? extends MapObject> layer : layers){
					if(layer != null && layer.onScroll(e1, e2, distanceX, distanceY)){
						return true;
					}
				}
			}
		}else{
			return false;
		}

		
    	if (this.mapOptions.getPanGesturesEnabled()) {
    		modeTouch = TouchMode.TOUCH_MODE_SCROLL;
    		// GestureDetector reports distance as previous minus current position, so the negated
    		// values move the map with the finger.
    		moveBy (-distanceX, -distanceY, false);
			refresh();
    		return true;
    	} else {
	    	return false;
    	}
    }

    /**
     * Moves the center by a pixel offset. Positive x moves the content right, so the center goes
     * west; positive y moves it down, so the center goes north. Example with RESOLUTIONS[z] of 10
     * and a screen scale of 2: distanceX 20 lowers the projected x by 20 × 10 / 2 = 100 units.
     */
    public void moveBy(float distanceX, float distanceY, boolean refreshView){
    	if (distanceX == 0 && distanceY == 0) {
    		return;
    	}

    	// Pixels are divided by this scale before the level's resolution is applied.
    	float scaleScreen = AppInfo.getMapScreenScale();
    	
		if (ptCenter != null) {
			// Records the pre-move center so a later comparison can see that something moved.
			ptOldCenter = ptCenter.clone();
		}
		
		// Placeholder tiles are shifted by the same pixels so they stay aligned under the new
		// position.
		for (int i = 0; i < cacheScreenGridTiles.size(); i++) {
	    	RectF tmp = cacheScreenGridTiles.get(i).getRect();
			tmp.left += distanceX;
			tmp.right += distanceX;
			tmp.top += distanceY;
			tmp.bottom += distanceY;
	    }
		
		// 4326 is WGS 84; the offset is applied in the map's projected SRS
		ptCenter.transform(4326, MapConfig.MAP_SRS_ID);
		// Inside the projected system, latitude and longitude hold its y and x values.
		ptCenter.setLatitude(ptCenter.getLatitude() + distanceY * MapConfig.RESOLUTIONS[mZoomLevel] / scaleScreen);
		ptCenter.setLongitude(ptCenter.getLongitude() - distanceX * MapConfig.RESOLUTIONS[mZoomLevel] / scaleScreen);
		ptCenter.transform(MapConfig.MAP_SRS_ID, 4326);
		
		// Without refreshView the caller must redraw and announce. onScroll and the fling redraw
		// directly and send events when the gesture ends.
		if(refreshView)
		{
			refresh();
			handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_CENTER_CHANGED);
			handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_BOUNDRY_CHANGED);
	    	if (ptCenter != null) {
	    		ptOldCenter = ptCenter.clone();
	    	}
		}
    }
    
    public void moveBy(float distanceX, float distanceY){
    	moveBy(distanceX, distanceY, true);
    }

    @Override
    protected void onAnimationEnd() {
    	// Any view animation that ends returns the touch state to rest.
    	modeTouch = TouchMode.TOUCH_MODE_REST;
    	super.onAnimationEnd();
    }

    /**
     * Pans smoothly by a pixel distance using a Scroller, reposting itself every frame until the
     * Scroller finishes.
     */
    class AnimateMoveMapRunnable implements Runnable
    {
      private Scroller mScroller;
      private int mX;
      private int mY;
      
      public AnimateMoveMapRunnable(Context context)
      {
        mScroller = new Scroller(context);
        mX = 0;
        mY = 0;
      }

      public void start(int distX, int distY) {

    	  // Distances beyond one view width or height take 2000 ms; shorter ones take 1000 ms.
    	  if(Math.abs(distX) > viewWidth || Math.abs(distY) > viewHeight){
    		  mScroller.startScroll(0, 0, distX, distY, 2000);
    	  }else{
    		  mScroller.startScroll(0, 0, distX, distY, 1000);
    	  }
    	  
    	  // FLING keeps ACTION_UP from announcing center changes mid-animation and tells the tile
    	  // loader the map is moving.
    	  modeTouch = TouchMode.TOUCH_MODE_FLING;

    	  MapView.this.post(this);
    	  handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_MOVE_START);
      }

      public void run() {
    	int viewW = viewWidth;
    	int viewH = viewHeight;
        boolean more = mScroller.computeScrollOffset();
        int newX = mScroller.getCurrX();
        int newY = mScroller.getCurrY();
        
        // The per-frame step is the negative change in scroller offset, added to the view's middle
        // to get the new center pixel. Example: a target 300 px right of center gives distX -300.
        // A frame at currX -120 yields x = width / 2 + 120, moving the center 120 px toward the
        // target, and a frame at -300 adds the other 180.
        int x = mX - newX;
        int y = mY - newY;

        if(more){
        	x = x + viewW/2;
        	y = y + viewH/2;
        	LatLng newCenter = getProjection().fromViewPixel(x, y);
        	// Set without refresh or events; the explicit refresh follows, and events are sent
        	// once when the scroller ends.
        	setCenter(newCenter,false);
        	mX = newX;
        	mY = newY;
        	MapView.this.post(this);
        	MapView.this.refresh();
        }else{
        	// Back to -1 so CheckIdleTask can report idle.
        	modeTouch = -1;
        	handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_MOVE_END);
        	handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_CENTER_CHANGED);
        	handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_BOUNDRY_CHANGED);
        }
      }
    }

    /**
     * Continues a fling by feeding Scroller positions into moveBy each frame, until the Scroller
     * stops or another touch changes modeTouch.
     */
    class FlingRunnable implements Runnable
    {
        private Scroller scroller;
        private int lastFlingX;
        private int lastFlingY;
        public FlingRunnable()
        {
            scroller = new Scroller(getContext());
        }

        /**
         * A finished fling announces move end and center and boundary changes, then schedules the
         * idle check.
         */
        private void endFling() {
        	modeTouch = -1;

        	refresh();
        	handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_MOVE_END);
        	handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_CENTER_CHANGED);
        	handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_BOUNDRY_CHANGED);
        	handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_IDLE_CHECKING);
        	if(ptCenter != null){
        		ptOldCenter = ptCenter.clone();
        	}
        }

        public void start(int velocityX, int velocityY) {  		
        	
	        // Scroller.fling is bounded here to 0 through Integer.MAX_VALUE. A negative velocity
	        // therefore starts at the top of the range so it has room to decrease, and a positive
	        // one starts at 0.
	        int initialX = velocityX < 0 ? Integer.MAX_VALUE : 0;
	        int initialY = velocityY < 0 ? Integer.MAX_VALUE : 0;
	        lastFlingX = initialX;
	        lastFlingY = initialY;
	        
	        scroller.fling(initialX, initialY, velocityX, velocityY, 0,
	                       Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
	        
			modeTouch = TouchMode.TOUCH_MODE_FLING;
			MapView.this.post(this);
			handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_MOVE_START);
	    }
        
        public void run() {

        	// A new down gesture that reaches the detector sets DOWN through onDown, so the fling
        	// stops at its next frame.
        	if (modeTouch != TouchMode.TOUCH_MODE_FLING) {
				return;
			}
        	
            boolean more = scroller.computeScrollOffset();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            // This is the difference from the last position. onFling passes the negated, halved
            // velocity, so a finger moving right gives falling scroller values, a positive diffX,
            // and content moving right.
            int diffX = lastFlingX - x;
            int diffY = lastFlingY - y;
            
            if (more) {
                moveBy(diffX, diffY, false);
                MapView.this.refresh();
                
                lastFlingX = x;
                lastFlingY = y;
                MapView.this.post(this);
            } else {
                endFling();
            }
        }
    }


    /** TouchMode enum */
    private interface TouchMode {
	
		/** Non-touch mode */
		int TOUCH_MODE_REST = -1;
	
		/** Down touch mode */
		int TOUCH_MODE_DOWN = 0;
	
		/** Scroll touch mode */
		int TOUCH_MODE_SCROLL = 1;
	
		/** Fling touch mode */
		int TOUCH_MODE_FLING = 2;
    }
    

    /**
     * Values for actionMode, read back through getMapMode.
     */
    public interface ActionMode {
	
		int NONE = 0;
	
		int DRAG = 1;
	
		int ZOOM = 2;
    }

    
    
    /**
     * Handles moveTo requests on the Looper of the constructing thread. The stored target is
     * cleared after use, so a message without a new target does nothing.
     */
    @SuppressLint("HandlerLeak")
    private class AnimateMoveMapHandler extends Handler {

    	private LatLng ptNextCenter = null;

    	void setNextCenter(LatLng nextCenter){
    		ptNextCenter = nextCenter.clone();
    	}
    	
		@Override
		public void handleMessage(android.os.Message msg) {
			if(ptNextCenter == null){
				return;
			}
			cacheScreenGridTiles.clear();
			int viewW = viewWidth;
			int viewH = viewHeight;
			Point pointCenter = new Point(viewW/2, viewH/2);//center map
			Point ptMoveTo = new Point();

			// Converts the target into view pixels with the current projection.
			getProjection().toViewPixel(ptNextCenter, ptMoveTo);

			// The threshold is the pixel distance between the target and the view's middle;
			// anything within 5000 animates through AnimateMoveMapRunnable.
			if(MapUtils.getDistanceBetween(ptMoveTo, pointCenter) <= 5000.0){
				double distX = pointCenter.x - ptMoveTo.x;
				double distY = pointCenter.y - ptMoveTo.y;
				new AnimateMoveMapRunnable(getContext()).start((int) distX, (int)distY);
			}else{
				// Too far away: jump without animation
				setCenter(ptNextCenter, true);
			}
			ptNextCenter = null;
		}

    }	
    
	/**
	 * Static fields, shared by every MapView, keep where the pivot sat inside its tile; gridNum -1
	 * means not found yet. The tile is found on the first zoom frame and reset when AutoZoom ends,
	 * so the next zoom looks again.
	 */
	private static class CalcCenterTouchZoomHelper {
		static float dx = -1f;
		static float dy = -1f;
		static float newDx = -1f;
		static float newDy = -1f;
		static int row = -1;
		static int col = -1;
		static int gridNum = -1;
		
		static void reset(){
			gridNum = -1;
			col = -1;
			row = -1;
			dx = -1f;
			dy = -1f;
			newDx = -1f;
			newDy = -1f;
		}
	}
	
	/**
	 * Same as the touch helper but for the view's middle. It needs no row or column, because its
	 * tile is repositioned together with the rest of the grid.
	 */
	private static class CalcCenterViewZoomHelper {
		static float dx = -1f;
		static float dy = -1f;
		static float newDx = -1f;
		static float newDy = -1f;
		static int gridNum = -1;
		
		static void reset(){
			gridNum = -1;
			dx = -1f;
			dy = -1f;
			newDx = -1f;
			newDy = -1f;
		}
	}
    

    /**
     * Animated zoom on a background thread. It steps scaleMap toward the ratio of the two
     * resolutions while the UI redraws, then the UI thread commits the new level.
     */
    private class AutoZoom extends Thread {

		private int oldZoomLevel;

		private int newZoomLevel;

		private boolean isAutoZoomCompleted = true;

		public AutoZoom(int oldZoomLevel, int newZoomLevel) {
			this.oldZoomLevel = oldZoomLevel;
			this.newZoomLevel = newZoomLevel;
			// Starts incomplete at construction, so the zoom counts as running even before start
			// is called.
			isAutoZoomCompleted = false;
		}

		public boolean isCompleted() {
			return this.isAutoZoomCompleted;
		}

		@Override
		public synchronized void start() {
			// Sent from the calling thread before the animation thread begins.
			handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_ZOOM_START);
			super.start();
		}

		@Override
		public void run() {
			processAutoZoom();
		}

		private void processAutoZoom() {

			// Example where each level halves the resolution: zooming from 10 to 11 gives scaleEnd
			// 2, and from 11 to 10 gives 0.5. After a pinch, scaleMap starts at the pinch value,
			// so the loops grow or shrink it toward scaleEnd.
			float scaleEnd = (float) (MapConfig.RESOLUTIONS[oldZoomLevel] / MapConfig.RESOLUTIONS[newZoomLevel]);

			if (scaleMap <= scaleEnd) {
				// Each step multiplies by VELOCITY_ZOOM_FACTOR and stops exactly at scaleEnd
				// instead of overshooting; postInvalidate requests redraws from this thread.
				while (scaleMap < scaleEnd) {
					postInvalidate();
					if (scaleMap * MapConfig.MapConstants.VELOCITY_ZOOM_FACTOR < scaleEnd) {
						scaleMap *= MapConfig.MapConstants.VELOCITY_ZOOM_FACTOR;
					} else {
						scaleMap = scaleEnd;
					}
					try {
						Thread.sleep(MapConfig.MapConstants.TIME_LOOP_WHEN_ZOOM);
					} catch (InterruptedException e) {
						if (MapConfig.ENABLE_MAP_LOG) {
							e.printStackTrace();
						}
					}

				}
			} else {
				while (scaleMap > scaleEnd) {
					postInvalidate();
					if (scaleMap / MapConfig.MapConstants.VELOCITY_ZOOM_FACTOR > scaleEnd) {
						scaleMap /= MapConfig.MapConstants.VELOCITY_ZOOM_FACTOR;
					} else {
						scaleMap = scaleEnd;
					}
					try {
						Thread.sleep(MapConfig.MapConstants.TIME_LOOP_WHEN_ZOOM);
					} catch (InterruptedException e) {
						if (MapConfig.ENABLE_MAP_LOG) {
							e.printStackTrace();
						}
					}
				}
			}
			((Activity) MapView.this.getContext()).runOnUiThread(new Runnable() {
				public void run() {
					invalidate();
					
					actionMode = ActionMode.NONE;
					// Resetting scaleMap and both helpers together ends the scaled drawing, and
					// the rescaled grid becomes the placeholder cache under the new level.
					scaleMap = 1f;
					CalcCenterTouchZoomHelper.reset();
					CalcCenterViewZoomHelper.reset();
					cacheScreenGridTiles = gridTiles;
					mZoomLevel = newZoomLevel;
					// Gives the center a frame drawn at scaleEnd would have. scaleMap is now 1 and
					// the resolution is the new level's, and scaleEnd × RESOLUTIONS[new] equals
					// RESOLUTIONS[old].
					ptCenter = getCurrentCenterWhenZoom();
					checkZoomControl();
					// Cleared only after level and center are committed, so touches and new zooms
					// resume with a consistent state.
					isAutoZoomCompleted = true;
					
					if(!ptCenter.equals(centerAutoZoom)){
						handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_CENTER_CHANGED);
					}
					
					if(oldZoomLevel != newZoomLevel){
						handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_BOUNDRY_CHANGED);
					}
					
					
					if(ptCenter != null){
						ptOldCenter = ptCenter.clone();
					}
					
					invalidate();
					
					handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_IDLE_CHECKING);
					handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_ZOOM_END);
				}
			});
		}
	}    
    
	/**
	 * Runs on the Timer thread 300 ms after the last idle check. It reports idle only if no touch
	 * mode and no action is active by then.
	 */
	private class CheckIdleTask extends TimerTask {
		@Override
		public void run() {
			if(modeTouch == -1 && actionMode == ActionMode.NONE && handlerMapEvent != null){
				handlerMapEvent.sendEmptyMessage(MapEventHandler.HANDLER_ON_IDLE);
			}
		}
	}
	
	/**
	 * onIdle, onCenterChanged, onBoundChanged and onMapUpdateData arrive through MapEventHandler.
	 * The tap methods are called directly from gesture callbacks, and only when no layer consumed
	 * the tap.
	 */
	public interface MapEventListener{
		/**
		 * Call when map has idle. Idle is not happen caused by move to next place, zoom, touching
		 */
		void onIdle();
		/**
		 * Call when the map center has changed.
		 */
		void onCenterChanged();
		
		/**
		 * Call when the map boundary has changed.
		 */
		void onBoundChanged();
		
		/**
		 * Call when process Map update data
		 * @param resultCode
		 * 		Update progress code.
		 * @param msg
		 * 		package name, or null
		 */
		void onMapUpdateData(int resultCode, String msg);
		
		/**
		 * Clicking on the map.
		 * @param gp
		 * 		Click point
		 * @return
		 * 		Is consumed or not
		 */
		boolean onSingleTap(LatLng gp, Point p);

		/**
		 * Long clicking on the map.
		 * @param gp
		 * 		Click point
		 * @return
		 * 		Is consumed or not
		 */
		boolean onLongTap(LatLng gp, Point p);

		/**
		 * Double clicking on the map.
		 * @param gp
		 * 		Click point
		 * @return
		 * 		Is consumed or not
		 */
		boolean onDoubleTap(LatLng gp, Point p);
	}
	
	/**
	 * Driven by the move and zoom start and end messages of MapEventHandler.
	 */
	public interface MapEventListenerEx{
		/**
		 * Call when moving
		 */
		void onMoveStart();
		/**
		 * Call when moving ends
		 */
		void onMoveEnd();
		/**
		 * Call when zooming
		 */
		void onZoomStart();
		/**
		 * Call when zooming ends
		 */
		void onZoomEnd();
	}

	/**
	 * Held in infoWindowAdapter after setInfoWindowAdapter; each method returns a View built for
	 * the given marker.
	 */
	public interface InfoWindowAdapter{

		public View getInfoWindow(Marker marker);
		
		public View getInfoContent(Marker marker);
	}
	
	/**
	 * Stored by setOnMyLocationButtonClickListener and handed back through
	 * getMyLocationButtonClickListener.
	 */
	public interface OnMyLocationButtonClickListener{
		public boolean onMyLocationButtonClick();
	}
    
    /**
     * Dispatches messages from the tile manager, the auto update and this view. Codes 10 to 31 are
     * private to this class; the tile and update codes come from MapConfig.MapMessage.
     */
    @SuppressLint("HandlerLeak")
	class MapEventHandler extends Handler{
		private static final int HANDLER_ON_CENTER_CHANGED = 10;

		private static final int HANDLER_ON_BOUNDRY_CHANGED = 11;

		private static final int HANDLER_ON_IDLE_CHECKING = 12;

		private static final int HANDLER_ON_IDLE = 13;
		
		private static final int HANDLER_ON_MOVE_START = 20;
		
		private static final int HANDLER_ON_MOVE_END = 21;
		
		private static final int HANDLER_ON_ZOOM_START = 30;
		
		private static final int HANDLER_ON_ZOOM_END = 31;
		
    	

		@Override
    	public void handleMessage(Message msg) {
    		switch(msg.what){
    		case MapConfig.MapMessage.MAP_TILE_INVIEW_LOADED:
    			if(MapConfig.DEBUG_MODE){
    				AppInfo.logE("MapTile is loaded. MapView invalidate");
    			}

    			// Only a tile inside the view forces a redraw; tiles loaded outside it wait for
    			// the next draw.
    			invalidate();
    			break;
    		case MapConfig.MapMessage.MAP_TILE_OUTVIEW_LOADED:
    			if(MapConfig.DEBUG_MODE){
    				AppInfo.logE("MapTile is loaded but MapTile is out of View. MapView don't invalidate");
    			}
    			break;
    		case HANDLER_ON_CENTER_CHANGED:
    			if(MapConfig.DEBUG_MODE){
    				AppInfo.logE("MapView has changed center");
    			}
    			if(mapEventListener != null){
    				mapEventListener.onCenterChanged();
    			}
    			break;
    		case HANDLER_ON_BOUNDRY_CHANGED:
    			if(MapConfig.DEBUG_MODE){
    				AppInfo.logE("MapView has changed boundary");
				}

    			if(mapEventListener != null){
    				mapEventListener.onBoundChanged();
    			}

    			// A boundary change also refreshes the scale control when one is shown.
    			ScaleControl scaleControl = (ScaleControl) getControl(BaseControl.TYPE_CONTROL_SCALE);  			
    			if(scaleControl != null){
    				scaleControl.updateControl();
    			}
    			break;
    		case HANDLER_ON_MOVE_START:
    			if(mapEventListnerEx != null){
    				mapEventListnerEx.onMoveStart();
    			}
    			break;
    		case HANDLER_ON_MOVE_END:
    			if(mapEventListnerEx != null){
    				mapEventListnerEx.onMoveEnd();
    			}
    			break;
    		case HANDLER_ON_ZOOM_START:
    			if(mapEventListnerEx != null){
    				mapEventListnerEx.onZoomStart();
    			}
    			break;
    		case HANDLER_ON_ZOOM_END:
    			if(mapEventListnerEx != null){
    				mapEventListnerEx.onZoomEnd();
    			}
    			break;
    		case HANDLER_ON_IDLE_CHECKING:
    			
    			// Each check cancels the earlier timer, so idle is reported only 300 ms after the
    			// last check with no new one in between.
    			if(idleTimer != null){
    				idleTimer.cancel();
    				idleTimer.purge();
    				idleTimer = null;
    			}
    			
    			idleTimer = new Timer();
    			idleTimer.schedule(new CheckIdleTask(), 300L);
    			break;
    		case HANDLER_ON_IDLE:
    			if(mapEventListener != null){
    				mapEventListener.onIdle();
    			}
    			break;
    		// Auto-update progress: 100 start, 101 package start, 102 package finish,
    		// 103 package error, 104 finish, 105 error
    		case MapConfig.MapMessage.UPDATE_START:
    			// The update control is created only here, on update start. Later update messages
    			// look it up and skip the display if it is absent.
    			if(mapOptions.getShowUpdateControl()){
    				UpdateControl updateControl = (UpdateControl) addControl(BaseControl.TYPE_CONTROL_UPDATE);
    				updateControl.displayText(AppInfo.getStringFromResource("vtmap_autoupdate_start", ""), false);
    			}
    			
    			if(mapEventListener != null){
    				mapEventListener.onMapUpdateData(MapConfig.MapMessage.UPDATE_START, null);
    			}
    			break;
    			
    		case MapConfig.MapMessage.UPDATE_PACKAGE_START:

    			// The package name travels in the message bundle under packageName and may be
    			// null.
    			String packageName = msg.getData().getString("packageName");

    			if(mapOptions.getShowUpdateControl()){

    				UpdateControl updateControl = (UpdateControl) getControl(BaseControl.TYPE_CONTROL_UPDATE);
    				if(updateControl != null){	
    					String text = AppInfo.getStringFromResource("vtmap_autoupdate_package_start", "");
    					if(packageName != null){
    						text += " " + packageName;
    					}
    					updateControl.displayText(text, true);
    				}
    			}
    			
    			if(mapEventListener != null){
    				mapEventListener.onMapUpdateData(MapConfig.MapMessage.UPDATE_PACKAGE_START, packageName);
    			}
    			break;
    			
    		case MapConfig.MapMessage.UPDATE_PACKAGE_FINISH:
    			
    			packageName = msg.getData().getString("packageName");
    			
    			if(mapOptions.getShowUpdateControl()){
    				UpdateControl updateControl = (UpdateControl) getControl(BaseControl.TYPE_CONTROL_UPDATE);
    				if(updateControl != null){
    					String text = AppInfo.getStringFromResource("vtmap_autoupdate_package_finish", "");
    					if(packageName != null){
    						text += " " + packageName;
    					}

    					updateControl.displayText(text, false);
    				}
    			}
    			
    			if(mapEventListener != null){
    				mapEventListener.onMapUpdateData(MapConfig.MapMessage.UPDATE_PACKAGE_FINISH, packageName);
    			}
    			break;
    			
    		case MapConfig.MapMessage.UPDATE_PACKAGE_ERROR:
    			
    			packageName = msg.getData().getString("packageName");
    			
    			if(mapOptions.getShowUpdateControl()){
					if(mapOptions.getShowUpdateControl()){
						UpdateControl updateControl = (UpdateControl) getControl(BaseControl.TYPE_CONTROL_UPDATE);
						if(updateControl != null){
							String errorMsg = AppInfo.getStringFromResource("vtmap_autoupdate_package_error", "");
							if(packageName != null){
								// The package name replaces a placeholder inside the resource text
								// rather than being appended.
								errorMsg = errorMsg.replace("{packageName}", packageName);
							}


							updateControl.displayText(errorMsg, false);
						}
					}
    			}

    			if(mapEventListener != null){
    				mapEventListener.onMapUpdateData(MapConfig.MapMessage.UPDATE_PACKAGE_ERROR, packageName);
    			}
    			break;
    		case MapConfig.MapMessage.UPDATE_FINISH:
    			
    			if(mapOptions.getShowUpdateControl()){
    				final UpdateControl updateControl = (UpdateControl) getControl(BaseControl.TYPE_CONTROL_UPDATE);
    				if(updateControl != null){
    					updateControl.displayText(AppInfo.getStringFromResource("vtmap_autoupdate_finish", ""),false);
    					// The finished message stays on screen for 5000 ms before the control is
    					// removed and destroyed.
    					postDelayed(new Runnable() {
							@Override
							public void run() {
								removeControl(updateControl, true);
							}
						}, 5000L);
    				}
    			}
    			if(mapEventListener != null){
    				mapEventListener.onMapUpdateData(MapConfig.MapMessage.UPDATE_FINISH, null);
    			}
    			break;
    		case MapConfig.MapMessage.UPDATE_ERROR:
    			if(mapOptions.getShowUpdateControl()){
    				final UpdateControl updateControl = (UpdateControl) getControl(BaseControl.TYPE_CONTROL_UPDATE);
    				if(updateControl != null){
    					updateControl.displayText(AppInfo.getStringFromResource("vtmap_autoupdate_error", ""),false);
    					postDelayed(new Runnable() {
							@Override
							public void run() {
								removeControl(updateControl, true);
							}
						}, 5000L);
    				}
    			}
    			if(mapEventListener != null){
    				mapEventListener.onMapUpdateData(MapConfig.MapMessage.UPDATE_ERROR, null);
    			}
    			break;	
    			
    		default: 
    			break;
    		}
    		
    	}
    }	

    /**
     * Moves a layer into the group for zIndex, creating the group when needed, and attaches the
     * map if the layer has none. The old group stays in mLayers even when emptied, and a null
     * layer is ignored.
     */
    public void updateLayerIndex(MapLayer<? extends MapObject> layer, int zIndex){
    	
    	if(layer == null)
    	{
    		return;
    	}
    	
    	ArrayList<MapLayer<? extends MapObject>> layers = mLayers.get(layer.getZIndex());

    	if(layers != null && layers.contains(layer))
    	{
    		layers.remove(layer);
    	}

    	layers = mLayers.get(zIndex);
		if(layers == null)
		{
			layers = new ArrayList<MapLayer<? extends MapObject>>();
		}

		layers.add(layer);
		mLayers.put(zIndex, layers);
		updateReversedLayers();
		
		if(layer.getMapView() == null)
		{
			layer.setMapView(this);
		}
    }

	/**
	 * Gets a snapshot of the map. As it may take some time to produce the snapshot, the result is provided through a
	 * callback.
	 * @param callback
	 */
	public void snapshot(final SnapshotReadyCallback callback)
	{
		// A null callback is ignored.
		if(callback == null)
		{
			return;
		}
		
		// The snapshot is taken and the callback invoked on the UI thread.
		post(
				new Runnable()
				{
					@Override
					public void run()
					{
						// Posted to the view, so the capture and the callback both run on the UI
						// thread.
						callback.onSnapshotReady(snapshot());
					}
				}
		);
	}

	/**
	 * Gets a snapshot of the map
	 */
	public Bitmap snapshot()
	{
        // The drawing cache is enabled only for this capture and disabled right after the bitmap
        // is created from it.
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache(true);
        Bitmap snapshot = Bitmap.createBitmap(this.getDrawingCache());
        this.setDrawingCacheEnabled(false);
        
        return snapshot;
    }
	
	
	private void initAppInfo(AttributeSet attrs) {
    	
    	// AppInfo is static, so the latest MapView's context and screen metrics apply to every
    	// instance.
    	AppInfo.setAppContext(this.getContext());
    	
    	if(attrs != null){
    		String name = "appKey";
    		// A missing appKey attribute gives null, which is stored as the key.
    		String mapKey = attrs.getAttributeValue("http://schemas.android.com/apk/lib/com.jalrolix.maps", name);
    		AppInfo.setAppKey(mapKey);
    	}
    	
    	DisplayMetrics metrics = AppInfo.getAppContext().getResources().getDisplayMetrics();

		AppInfo.screenWidth = metrics.widthPixels;
		AppInfo.screenHeight = metrics.heightPixels;
		AppInfo.screenDensity = metrics.density;
	}
	
	private void updateMapOptions(AttributeSet attrs){
		// Without attributes the default MapOptions created with the field stays in use.
		if(attrs != null){
			mapOptions = MapOptions.createFromAttributes(this.getContext(), attrs);
		}
	}
	
	private void initMapView(Context context) {
		
    	requestFocus();
	    setFocusableInTouchMode(true);
	    
	    // Until the first layout, the map assumes the full screen size so projections and tile
	    // grids can already be computed.
	    if(this.viewWidth == 0 || this.viewHeight == 0)
	    {
				this.viewWidth = AppInfo.screenWidth;
				this.viewHeight = AppInfo.screenHeight;
				this.rectView = new Rect(0, 0, viewWidth, viewHeight);
	    }
		

		gdGestureScan = new GestureDetector(context, this);

	    mScaleDetector = new ScaleGestureDetector(this.getContext(), this);

	    mTwoFingerTapDetector = new TwoFingerTapDetector(this.getContext(), this);
	    
	    mapTileManager = new MapTileManager(this);

	    // The layer map and its index must exist before the default layers are added.
	    mLayers = new TreeMap<Integer, ArrayList<MapLayer<? extends MapObject>>>();
	    mReversedIndex = new ArrayList<Integer>();
	    
	    defaultMarkerLayer = new MarkerLayer();
		defaultVectorLayer = new VectorLayer();
		defaultInfoWindowLayer = new InfoBoxLayer();
		
		addLayer(defaultMarkerLayer);
		addLayer(defaultVectorLayer);
		addLayer(defaultInfoWindowLayer);

		// Created before any addControl call below needs it.
		mControls = new ArrayList<BaseControl>();
		
		// Cloned so panning never changes the shared default.
		this.ptCenter = MapConfig.MAP_CENTER_DEFAULT.clone();
		
		this.mZoomLevel = MapConfig.MAP_ZOOMLEVEL_DEFAULT;

		if(mapOptions.getZoomControlEnabled()){
			addControl(BaseControl.TYPE_CONTROL_ZOOM);
		}

		if(mapOptions.getMapTypeControlEnabled()){
			addControl(BaseControl.TYPE_CONTROL_MAPTYPE);
		}

		if(mapOptions.getGPSControlEnabled()){
			addControl(BaseControl.TYPE_CONTROL_GPS);
			// addControl above already created the control. setGPSControlEnabled reuses it and
			// activates the location source.
			setGPSControlEnabled(true);
		}

		if(mapOptions.getScaleControlEnabled()){
			addControl(BaseControl.TYPE_CONTROL_SCALE);
		}

		// Runs last, once AppInfo holds the screen metrics.
		this.autoCalculateMemoryTileMax();
	}

	
	/**
	 * Map has maximum memory. Auto calculate maximum tile stored in memory for viewing. Tile use to cache in memory
	 * does not exceed maxCache which is auto calculated
	 */
	private void autoCalculateMemoryTileMax() {
		// Sets static MapConfig values for the whole process. The default size is scaled down by
		// screen scale, raised to at least one screenful of tiles plus a border, and capped by
		// free internal memory.
		float screenScale = AppInfo.getMapScreenScale();
		MapConfig.Cache.MAX_CACHE_SIZE = (int) (MapConfig.Cache.MAX_CACHE_SIZE_DEFAULT / screenScale);
		int tileSize = (int) (screenScale * MapConfig.TileInfo.TILE_SIZE);
		// Example: screen scale 2 and 256 px tiles give 512 px tiles. A 1080 × 1920 screen then
		// needs (2 + 2) × (3 + 2) = 20 tiles, the extra two per axis covering partial tiles at
		// both edges.
		int numTileView = (AppInfo.screenWidth / tileSize + 2) * (AppInfo.screenHeight / tileSize + 2);
		if (MapConfig.Cache.MAX_CACHE_SIZE < numTileView) {
			MapConfig.Cache.MAX_CACHE_SIZE = numTileView;
		}

		// The + 1 makes the memory cap allow at least one tile.
		int heapsize = (int) (MapUtils.getAvailableInternalMemorySize() * MapConfig.Cache.MAX_CACHE_PERCENT / (256 * 768f)) + 1;

		if (MapConfig.Cache.MAX_CACHE_SIZE > heapsize) {
			MapConfig.Cache.MAX_CACHE_SIZE = heapsize;
		}
	}
	
	private void drawLayers(Canvas canvas){
		
		// One projection and boundary serve every layer, so all layers draw against the same
		// frame.
		Projection projection = getProjection();
		LatLngBounds currentBoundary = getViewBoundary(projection);

		for (Integer zIndex : mLayers.keySet()){

    		ArrayList<MapLayer<? extends MapObject>> layers = mLayers.get(zIndex);
    		
    		if(layers == null)
    		{
    			continue;
    		}	
    		
        	for(MapLayer<?> l : layers){
        		if(l != null){    				
        			l.draw(canvas, this, projection, currentBoundary);
        		}
        	}
    	}
	}

	/**
	 * Synchronized on this view while the grid is recomputed, read and drawn.
	 */
	private void processingAndDrawMap(Canvas paramCanvas) {
		synchronized (this) {

			this.mapTileManager.clearTiles();

			Bitmap backgroundMap = null;
			
			if(MapConfig.USING_BACKGROUND_IMAGE){
				backgroundMap = mapTileManager.getBackgroundBitmap();
			}

			// The color fill is used only when there is no background bitmap.
			if(backgroundMap == null)
			{
				paintBackground.setColor(MapConfig.MAP_BACKGROUND_COLOR);
				paramCanvas.drawRect(0, 0, rectView.width(), rectView.height(), paintBackground);
			}
			
			// During a zoom the existing grid is rescaled around the pivot instead of recomputed,
			// and a scaleMap of 0 or less skips tile drawing.
			if ((actionMode == ActionMode.ZOOM) && scaleMap > 0) {

				calculateGridTilesWhenZoom();
				
				if(gridTiles == null)
				{
					return;
				}
				for (int i = 0; i < gridTiles.size(); i++) {
				
					Bitmap mapTile = mapTileManager.loadTile(gridTiles.get(i), true);
					if (mapTile != null) {
						
						MapUtils.drawMap(paramCanvas, mapTile, gridTiles.get(i));
					}
				}
			} else {
				gridTiles = MapUtils.calculateTileGrid(this.mapOptions.getMapType(), this.ptCenter, this.rectView, this.mZoomLevel);

				if(gridTiles == null){
					return;
				}

				// With placeholders from the previous level, the order is: background per tile,
				// then the old level's tiles, then new tiles without background on top, so
				// unloaded gaps still show the older imagery.
				if(cacheScreenGridTiles != null && cacheScreenGridTiles.size() > 0){
					if(backgroundMap != null)
					{
						for (int i = 0; i < gridTiles.size(); i++) {
							MapUtils.drawMap(paramCanvas, backgroundMap, gridTiles.get(i));
						}
					}

					for (int i = 0; i < cacheScreenGridTiles.size(); i++) {
						Bitmap mapTile = mapTileManager.loadTile(cacheScreenGridTiles.get(i), true);
						if (mapTile != null) {
							MapUtils.drawMap(paramCanvas, mapTile, cacheScreenGridTiles.get(i));
						}
					}

					for (int i = 0; i < gridTiles.size(); i++) {
						// Passes whether a fling is running to the tile manager.
						Bitmap mapTile = mapTileManager.loadTileNoBackground(gridTiles.get(i), modeTouch == TouchMode.TOUCH_MODE_FLING);
						if (mapTile != null) {
							
							MapUtils.drawMap(paramCanvas, mapTile, gridTiles.get(i));
						}
					}
				}else{
					for (int i = 0; i < gridTiles.size(); i++) {
						Bitmap mapTile = mapTileManager.loadTile(gridTiles.get(i), modeTouch == TouchMode.TOUCH_MODE_FLING);
						if (mapTile != null) {
							
							MapUtils.drawMap(paramCanvas, mapTile, gridTiles.get(i));
						}
					}
				}

			}
		}
	}

	/**
	 * Scales the grid by scaleMap while keeping the pivot pixel fixed, then recomputes the center
	 * from where the view's middle lands.
	 */
	private void calculateGridTilesWhenZoom() {

		try {
			// Prepare position tile with top left corner
			if (CalcCenterTouchZoomHelper.gridNum == -1) {
				for (int i = 0; i < gridTiles.size(); i++) {
					RectF rect = gridTiles.get(i).getRect();

					// Finds the tile under the pivot once per zoom and records the pivot's offset
					// inside it.
					if (rect.left <= centerTouchWhenZoom.x
							&& centerTouchWhenZoom.x <= rect.right
							&& rect.top <= centerTouchWhenZoom.y
							&& centerTouchWhenZoom.y <= rect.bottom) {
						CalcCenterTouchZoomHelper.row = gridTiles.get(i).getRow();
						CalcCenterTouchZoomHelper.col = gridTiles.get(i).getColumn();
						CalcCenterTouchZoomHelper.gridNum = i;
						CalcCenterTouchZoomHelper.dx = centerTouchWhenZoom.x - rect.left;
						CalcCenterTouchZoomHelper.dy = centerTouchWhenZoom.y - rect.top;
						break;
					}
				}
			}

			if (CalcCenterTouchZoomHelper.gridNum == -1) {
				return;
			}

			// Position center of view
			if (CalcCenterViewZoomHelper.gridNum == -1) {
				for (int i = 0; i < gridTiles.size(); i++) {
					RectF rect = gridTiles.get(i).getRect();

					if (rect.left <= viewWidth / 2
							&& viewWidth / 2<= rect.right
							&& rect.top <= viewHeight / 2
							&& viewHeight / 2 <= rect.bottom) {
						CalcCenterViewZoomHelper.gridNum = i;
						CalcCenterViewZoomHelper.dx = viewWidth / 2 - rect.left;
						CalcCenterViewZoomHelper.dy = viewHeight / 2 - rect.top;
						break;
					}
				}
			}

			if (CalcCenterViewZoomHelper.gridNum == -1) {
				return;
			}

			float screenScale = AppInfo.getMapScreenScale();
			
			// Example: TILE_SIZE 256, screen scale 1 and scaleMap 1.5 give 384 px tiles. A pivot
			// at (300, 400) in a tile at (256, 256) has offset (44, 144), scaled to (66, 216). The
			// pivot tile therefore moves to (234, 184), keeping the pivot under the same pixel.
			float length = scaleMap * MapConfig.TileInfo.TILE_SIZE * screenScale;

			PointF ptEnd = new PointF(length, length);

			// Get point after transform
			CalcCenterTouchZoomHelper.newDx = CalcCenterTouchZoomHelper.dx * scaleMap;
			CalcCenterTouchZoomHelper.newDy = CalcCenterTouchZoomHelper.dy * scaleMap;
			
			// Get point after transform
			CalcCenterViewZoomHelper.newDx = CalcCenterViewZoomHelper.dx * scaleMap;
			CalcCenterViewZoomHelper.newDy = CalcCenterViewZoomHelper.dy * scaleMap;

			gridTiles.get(CalcCenterTouchZoomHelper.gridNum).setRect(
					new RectF(centerTouchWhenZoom.x - CalcCenterTouchZoomHelper.newDx,
							centerTouchWhenZoom.y - CalcCenterTouchZoomHelper.newDy,
							centerTouchWhenZoom.x - CalcCenterTouchZoomHelper.newDx + ptEnd.x,
							centerTouchWhenZoom.y - CalcCenterTouchZoomHelper.newDy + ptEnd.y));
			// Reposition
			for (int i = 0; i < gridTiles.size(); i++) {
				// Every tile, the pivot tile included, is placed from the pivot tile by its column
				// and row difference; in the example, the neighbour to the right starts at 234 +
				// 384 = 618.
				RectF newRect = new RectF(gridTiles.get(CalcCenterTouchZoomHelper.gridNum).getRect().left
						- (CalcCenterTouchZoomHelper.col - gridTiles.get(i).getColumn()) * ptEnd.x,
						gridTiles.get(CalcCenterTouchZoomHelper.gridNum).getRect().top
								- (CalcCenterTouchZoomHelper.row - gridTiles.get(i).getRow()) * ptEnd.y,
						gridTiles.get(CalcCenterTouchZoomHelper.gridNum).getRect().left
								- (CalcCenterTouchZoomHelper.col - gridTiles.get(i).getColumn()) * ptEnd.x + ptEnd.x,
						gridTiles.get(CalcCenterTouchZoomHelper.gridNum).getRect().top
								- (CalcCenterTouchZoomHelper.row - gridTiles.get(i).getRow()) * ptEnd.y + ptEnd.y);
				// One extra pixel to the right and bottom makes neighbours overlap, so no seams
				// show between scaled tiles.
				newRect.right = newRect.right + 1;
				newRect.bottom = newRect.bottom + 1;

				gridTiles.get(i).setRect(newRect);
			}

			centerPointAfterZoomX = gridTiles.get(CalcCenterViewZoomHelper.gridNum).getRect().left
					+ CalcCenterViewZoomHelper.newDx;
			centerPointAfterZoomY = gridTiles.get(CalcCenterViewZoomHelper.gridNum).getRect().top
					+ CalcCenterViewZoomHelper.newDy;
			
			ptCenter = getCurrentCenterWhenZoom();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Identity comparison with the three default fields.
	 */
	private boolean isDefaultLayer(MapLayer<? extends MapObject> layer){
		
		if(layer == null){
			return false;
		}
		
		return (layer == defaultMarkerLayer) || (layer == defaultVectorLayer) || (layer == defaultInfoWindowLayer);
	}

	private void updateReversedLayers() {
		mReversedIndex.clear();
		
		if(mLayers.size() > 0)
		{
			mReversedIndex.addAll(mLayers.keySet());
			// Descending, so the topmost zIndex is tried first.
			Collections.sort(mReversedIndex, Collections.reverseOrder());
		}
	}

	/**
	 * Only the first control of the type is updated.
	 */
	private void updateControl(int controlType) {
		 for(BaseControl control : mControls){
			 if(control != null && control.getControlType() == controlType){
				 control.updateControl();	
				 break;
			 }
		 }
	}

	private void updateAllControls() {
		 for(BaseControl control : mControls){
			 if(control != null){
				 control.updateControl();
			 }
		 }
	}

	private boolean canZoomIn() {
		int maxZoomLevel = getZoomMax();
		return mZoomLevel < maxZoomLevel;
	}

	private boolean canZoomOut() {
		int minZoomLevel = getZoomMin();
		return mZoomLevel > minZoomLevel;
	}

	/**
	 * Nothing happens when the zoom control option is off or no zoom control is present.
	 */
	private void checkZoomControl() {
		if(mapOptions.getZoomControlEnabled()){
			ZoomControl control = (ZoomControl) getControl(BaseControl.TYPE_CONTROL_ZOOM);
			if(control != null){
				control.setZoomInEnabled(canZoomIn());
				control.setZoomOutEnabled(canZoomOut());
			}
		}
	}

	/**
	 * Shifts the zoom start center by how far the view's middle has moved in scaled pixels,
	 * converted to projected units at the current level. Example: centerPointAfterZoomX 40 px
	 * right of the middle, scale 2, screen scale 1 and resolution 10 lower the projected x by 40 /
	 * 2 × 10 = 200 units.
	 */
	private LatLng getCurrentCenterWhenZoom() {
		float screenScale = AppInfo.getMapScreenScale();
		LatLng center = centerAutoZoom.clone();
		center.transform(4326, MapConfig.MAP_SRS_ID);

		center.setLatitude(center.getLatitude()
				+ (((double) centerPointAfterZoomY - ((double) (viewHeight) / 2))
						/ (screenScale * scaleMap)) * MapConfig.RESOLUTIONS[mZoomLevel]);
		
		center.setLongitude(center.getLongitude()
				- (((double) centerPointAfterZoomX - ((double) (viewWidth) / 2))
						/ (screenScale * scaleMap)) * MapConfig.RESOLUTIONS[mZoomLevel]);

		center.transform(MapConfig.MAP_SRS_ID, 4326);
		
		return center;
	}

	/**
	 * Forces a software layer on API 11 and up; any exception from the call is ignored, and the
	 * default layer type remains.
	 */
	@SuppressLint("NewApi")
	private void disableHardwareAcceleration(){
		try {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Any new touch replaces FLING, which ends a running fling at its next frame.
	 */
	@Override
	public final boolean onDown(MotionEvent e){
		modeTouch = TouchMode.TOUCH_MODE_DOWN;
		return true;
	}
    
	/**
	 * Example with screen scale 2: speeds under 400 px/s on both axes do nothing and reset the
	 * mode. A speed of 12000 is clamped to 10000, and the fling starts with -5000. The method
	 * returns true whenever panning is enabled.
	 */
	@Override
	public boolean onFling(MotionEvent eStart, MotionEvent eEnd, float velocityX, float velocityY) {

    	if (this.mapOptions.getPanGesturesEnabled()) {
    		modeTouch = TouchMode.TOUCH_MODE_FLING;

    		final float minVelocitySq = AppInfo.getScreenScale() * 200.0f;
    		final float maxVelocity = 5000.0f * AppInfo.getScreenScale();

            if (Math.abs(velocityX) > minVelocitySq || Math.abs(velocityY) > minVelocitySq) {
                if(mapFling == null){
                	mapFling = new FlingRunnable();
                }
                
             // Ensure that our velocities are within [-max, max]
                if (velocityX > maxVelocity) {
                    velocityX = maxVelocity;
                } else if (velocityX < -maxVelocity) {
                    velocityX = -maxVelocity;
                }
                
                if (velocityY > maxVelocity) {
                    velocityY = maxVelocity;
                } else if (velocityY < -maxVelocity) {
                    velocityY = -maxVelocity;
                }
                mapFling.start(-(int) velocityX / 2, -(int) velocityY / 2);

            } else {
                modeTouch = -1;
            }
            return true;
        }
		else {
    		return false;
    	}
    }

	/**
	 * A long press right after a double tap is ignored once, and multi-finger presses are ignored
	 * too.
	 */
	@Override
	public void onLongPress(MotionEvent e) {
		
		if(hasJustDoubleTap){
			hasJustDoubleTap = false;
			return;
		}

		if(fingerTouchNumber == 1){
			onLongTap(e);
		}
	}
    
	@Override
	public void onShowPress(MotionEvent e) {
	}
    
    /*
     * Implement OnDoubleTapListener
     */
	@Override
	public boolean onDoubleTap (MotionEvent e) {
		
		// Marked first so a long press ending this gesture is ignored. Layers get the tap first,
		// then the listener, then the map zooms in around the tapped pixel. With one finger the
		// tap is consumed even when the zoom is refused.
		hasJustDoubleTap = true;
		
		if(fingerTouchNumber == 1){
			Projection projection = getProjection();
			Point p = new Point((int) e.getX(), (int) e.getY());

			LatLng gp = projection.fromViewPixel(p);

			//Process user touch event
		   	for (Integer zIndex : mReversedIndex){		

	    		ArrayList<MapLayer<? extends MapObject>> layers = mLayers.get(zIndex);
	    		
	    		if(layers == null)
	    		{
	    			continue;
	    		}	
	    		
	        	for(MapLayer<?> l : layers){
	        		if(l != null && l.onDoubleTap(p, gp, this)){
	        			
	        			return true;
	        		}
	        	}
	    	}
	       	

			if(mapEventListener != null && mapEventListener.onDoubleTap(gp, p)){
				return true;
			}

			if(this.mapOptions.getZoomGesturesEnabled()){
				if(zoomIn(p)){
					return true;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e){
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
    
	/**
	 * Layers from the highest zIndex are asked first; if none consumes the tap, the listener's
	 * answer is returned.
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {

			Projection projection = getProjection();
			Point p = new Point((int) e.getX(), (int) e.getY());
			
			LatLng gp = projection.fromViewPixel(p);
			
			//Process user touch event
		   	for (Integer zIndex : mReversedIndex){		

	    		ArrayList<MapLayer<? extends MapObject>> layers = mLayers.get(zIndex);
	    		
	    		if(layers == null)
	    		{
	    			continue;
	    		}	
	    		
	        	for(MapLayer<?> l : layers){
	        		if(l != null && l.onSingleTap(p, gp, this)){
	        			return true;
	        		}
	        	}
	    	}

			if(mapEventListener != null){
				return mapEventListener.onSingleTap(gp, p);
			}
		   	
		return false;
	}
    
	/**
	 * Same dispatch as a single tap, using the layers' and the listener's long-tap methods; it is
	 * protected so subclasses can change long-tap handling.
	 */
	protected boolean onLongTap(MotionEvent e) {		

		Projection projection = getProjection();
		Point p = new Point((int) e.getX(), (int) e.getY());
		
		LatLng gp = projection.fromViewPixel(p);
		
		//Process user touch event
	   	for (Integer zIndex : mReversedIndex){		

    		ArrayList<MapLayer<? extends MapObject>> layers = mLayers.get(zIndex);
    		
    		if(layers == null)
    		{
    			continue;
    		}	
    		
        	for(MapLayer<?> l : layers){
        		if(l != null && l.onLongTap(p, gp, this)){
        			
        			return true;
        		}
        	}
    	}

		if(mapEventListener != null){
			return mapEventListener.onLongTap(gp, p);
		}
		return false;
	}

	/**
	 * Zooming starts only once a step changes scale by more than 5%: a factor of 1.04 is ignored
	 * and 1.06 starts it. Starting captures the pivot and center and clears the history.
	 */
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		mTwoFingerTapDetector.onScale(detector);
		
		float deltaScale=Math.abs(1-detector.getScaleFactor());
		
		if(actionMode != ActionMode.ZOOM && deltaScale > 0.05f)
		{
			centerTouchWhenZoom = new Point((int) detector.getFocusX(), (int) detector.getFocusY());
			historyMovementZoom.clear();
			centerAutoZoom = ptCenter.clone();
			actionMode = ActionMode.ZOOM;
		}

		// With zoom gestures disabled the scale is left unchanged and false is returned.
		if(mapOptions.getZoomGesturesEnabled() && actionMode == ActionMode.ZOOM){
			historyMovementZoom.add(scaleMap);
			scaleMap *= detector.getScaleFactor();	

			// A non-positive scale is not drawn.
			if(scaleMap > 0){
				refresh();
			}
			return true;
		}

		return false;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	/**
	 * Snaps the pinch to a whole level: checkScaleZoom settles the scale, MapUtils picks the
	 * level, and AutoZoom animates the rest.
	 */
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		//mapView zoom
		if (actionMode == ActionMode.ZOOM) {
			checkScaleZoom();
			int oldZoom = this.mZoomLevel;
			int newZoom = MapUtils.getNextLevelZoom(this.scaleMap, this.mZoomLevel);
			checkZoomControl();
			autoZoom = new AutoZoom(oldZoom, newZoom);
			autoZoom.start();
		}
	}
	
	/**
	 * Picks the latest recorded scale above the final one. Example: history [1.0, 1.3, 1.6, 1.5]
	 * ending at 1.4 has entries 1, 2 and 3 above it, so scaleMap becomes 1.5. When no entry is
	 * above the final scale, it stays unchanged.
	 */
	private void checkScaleZoom(){
		if(historyMovementZoom == null)
			return;

		int max = -1;
		int size = historyMovementZoom.size();

		for(int i = 0; i < size; i++){
			if(historyMovementZoom.get(i) > scaleMap){
				max = i;
			}
		}

		if(max > -1){
			scaleMap = historyMovementZoom.get(max);
		}
	}
	
	@Override
	public boolean onTwoFingerLongTap(TwoFingerTapDetector ev) {
		return false;
	}

	@Override
	public boolean onTwoFingerTap(TwoFingerTapDetector ev) {
		// A two-finger tap zooms out one level around the view's middle.
		return zoomOut();
	}
	
	
	/**
	 * Called on the UI thread from snapshot(callback).
	 */
	public interface SnapshotReadyCallback
	{
		void onSnapshotReady(Bitmap snapshot);
	}
}
