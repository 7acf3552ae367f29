/*
 * Base layout for map controls. Each subclass builds its views in createControl, reports one of
 * the TYPE_CONTROL_ ids from getControlType, and releases them in destroyControl. The owning
 * MapView is attached afterwards through setMapView and stays null until then, so subclass code
 * must check it before use.
 */
package com.jalrolix.maps.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jalrolix.maps.MapView;

public abstract class BaseControl extends RelativeLayout
{
	/**
	 * Distinct ids that let the map tell controls apart by kind.
	 */
	public final static int TYPE_CONTROL_ZOOM = 1;
	public final static int TYPE_CONTROL_MAPTYPE = 2;
        public final static int TYPE_CONTROL_GPS = 3;
        public final static int TYPE_CONTROL_SCALE = 4;
        public final static int TYPE_CONTROL_UPDATE = 5;

        // khoi tao control
	protected abstract void createControl(Context context);	
	public abstract void destroyControl();
	
	public abstract void updateControl();
	/** tra ve kieu control */
	public abstract int getControlType();
        
	/**
	 * Shared with subclasses; stays null until setMapView is called.
	 */
	protected MapView mMapView = null;		
	
        /**
	 * ham khoi tao
	 */
	public BaseControl(Context context) 
        {
		super(context);		
		mMapView = null;
	}
	public BaseControl(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mMapView = null;
	}
	public BaseControl(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mMapView = null;
	}
	
	/** gan map view cho control */
	public void setMapView(MapView i_MapView)
	{
		mMapView = i_MapView;
	}
	/** lay map view cua control */
	public final MapView getMapView()
	{
		return mMapView;
	}
}
