/*
 * Holds info windows on a layer with z-index 600 and routes taps on them to listeners. Each tap
 * handler walks levels in mReversedIndex order. Within a level it walks each window list from the
 * end back to the start and stops at the first window whose rectangle contains the point. A hit is
 * reported as handled whether or not a listener is set. A miss hides info windows through the
 * MapView using this layer's id and returns false. Single taps first check the window's hyperlink
 * areas before falling back to the general click listener.
 */
package com.jalrolix.maps.layers;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jalrolix.maps.MapView;
import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.objects.InfoWindow;
import com.jalrolix.maps.objects.InfoWindowOptions;

import java.util.List;
import java.util.Map;

/**
 * Layer holding info windows
 */  
public class InfoBoxLayer extends MapLayer<InfoWindow>{
	protected static final String INFOBOX_LAYER_ID = "IL";	
	protected OnHyperlinkListener mHyperlinkListener = null;
	
	public InfoBoxLayer() {
		super();
		// config for info box layer
		this.mZIndex = 600;
		// The id takes the counter value one below its current value, and the decrement and
		// increment leave zCounter unchanged; zCounter 5 gives id "IL4" and stays 5.
		zCounter--;
		this.mId = INFOBOX_LAYER_ID + zCounter;	
		zCounter++;
	} 

	public void setOnHyperlinkListener(OnHyperlinkListener listener){
		mHyperlinkListener = listener;
	}
	
	/**
	 * Returning true from onClick stops the layer's general click listener from also firing for
	 * that tap.
	 */
	public static interface OnHyperlinkListener{
		boolean onClick(InfoWindow infoWindow, String link);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event, MapView view) {
		return super.onKeyDown(keyCode, event, view);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event, MapView view) {	
		return super.onKeyUp(keyCode, event, view);
	}
	
	@Override
	public boolean onDoubleTap(Point p, LatLng l, MapView view) {
		// With no windows at all the tap is declined without hiding anything, unlike a miss
		// further down.
		if (mMapObj == null || mMapObj.isEmpty())
			return false;
		
		for (Integer level : mReversedIndex) {
			List<InfoWindow> infoWindows = mMapObj.get(level);
			if (infoWindows == null)
				continue;
			
			for (int index = infoWindows.size() - 1; index >= 0; index--) {
				InfoWindow infoWindow = infoWindows.get(index);
				Rect rect = infoWindow.getRect();
				if (rect != null && rect.contains(p.x, p.y)) {
					if (mDoubleClickListener != null)
						mDoubleClickListener.onDoubleClick(p, l, infoWindow);
					
					// Consumed even when no double-click listener is set.
					return true;
				}
			}
		}
		view.hideInfoWindow(mId);
		return false;
	}
	
	@Override
	public boolean onLongTap(Point p, LatLng l, MapView view) {
		if (mMapObj == null || mMapObj.isEmpty())
			return false;
		
		for (Integer level : mReversedIndex) {
			List<InfoWindow> infoWindows = mMapObj.get(level);
			if (infoWindows == null)
				continue;
			
			for (int index = infoWindows.size() - 1; index >= 0; index--) {
				InfoWindow infoWindow = infoWindows.get(index);
				Rect rect = infoWindow.getRect();
				if (rect != null && rect.contains(p.x, p.y)) {
					if (mLongClickListener != null)
						mLongClickListener.onLongClick(p, l, infoWindow);
					
					// Consumed even when no long-click listener is set.
					return true;
				}
			}
		}
		view.hideInfoWindow(mId);
		return false;
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
	
	@Override
	public boolean onSingleTap(Point p, LatLng l, MapView view) {
		if (mMapObj == null || mMapObj.isEmpty())
			return false;
		
		for (Integer level : mReversedIndex) {
			List<InfoWindow> infoWindows = mMapObj.get(level);
			if (infoWindows == null)
				continue;
			
			for (int index = infoWindows.size() - 1; index >= 0; index--) {
				InfoWindow infoWindow = infoWindows.get(index);
				Rect rect = infoWindow.getRect();
				if (rect != null && rect.contains(p.x, p.y)) {
					// Converts the tap to window-local coordinates, since hyperlink rectangles are
					// tested relative to the window's top-left corner. A tap at (120, 80) on a
					// window with left 100 and top 50 gives (20, 30).
					Point infoPoint = new Point(p.x - rect.left, p.y - rect.top);
					boolean clickedOnHyperlink = false;
					if(mHyperlinkListener !=null){
						Map<Rect, String> mapHyperlink = infoWindow.getMapHyperlink();
						if(mapHyperlink != null ){
							// Only the first containing hyperlink rectangle, in the map's key
							// iteration order, is offered to the listener.
							for(Rect hyperlinkRect : mapHyperlink.keySet()){
								if(hyperlinkRect.contains(infoPoint.x, infoPoint.y)){
									String link = mapHyperlink.get(hyperlinkRect);
									// the hyperlink listener decides whether the click is consumed
									clickedOnHyperlink = mHyperlinkListener.onClick(infoWindow, link);
									break;
								}
							}
						}
					}
					
					// The general click listener still runs when no hyperlink matched, when no
					// hyperlink listener is set, or when the hyperlink listener returned false.
					if(!clickedOnHyperlink){
						if (mClickListener != null) {
							mClickListener.onClick(p, l, infoWindow);
						}
					}
					
					return true;
				}
			}
		}
		
		view.hideInfoWindow(mId);
		return false;
	}
	
	public InfoWindow addInfoWindow(InfoWindowOptions options) {
		// Null options create nothing and return null; otherwise the new window is added to this
		// layer and returned to the caller.
		if (options == null)
			return null;
		
		InfoWindow infoWindow = new InfoWindow(options);
		add(infoWindow);
		return infoWindow;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event, MapView view) {
		return super.onTouchEvent(event, view);
	}
	
	@Override
	public boolean onTrackballEvent(MotionEvent event, MapView view) {
		return super.onTrackballEvent(event, view);
	}
}
