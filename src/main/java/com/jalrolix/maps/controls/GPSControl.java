/*
 * Shows a button that centers the map on the device position and keeps a marker of that position
 * on the map. Location fixes arrive through onMyLocationChanged and are stored in
 * mCurrentLocation. The first fix moves the map there, and later fixes update the marker and
 * redraw only when the fix is in view. The marker is a GPSLocation kept in a GPSLocationLayer that
 * is created and added to the MapView on first use. It draws an accuracy circle plus either a
 * bearing arrow or a point icon, and nothing reaches the map before setMapView.
 */
package com.jalrolix.maps.controls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalrolix.maps.MapView;
import com.jalrolix.maps.Projection;
import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;
import com.jalrolix.maps.layers.MapLayer;
import com.jalrolix.maps.objects.MapObject;
import com.jalrolix.maps.util.AppInfo;
import com.jalrolix.maps.util.BitmapUtils;

/** Class hien thi cac nut dieu khien GPS */
public class GPSControl extends BaseControl 
{
    // button control
    private ImageButton btnGPS;
    // location cuoi cung
    private Location mCurrentLocation = null;
    // muc zoom khi di toi vi tri hien tai
    private int ZOOM_LEVEL_DEFAULT = 15;

    /**
     * Toggles only the button; super.setEnabled is not called, so the layout's own enabled flag
     * stays as it was.
     */
    @Override
    public void setEnabled(boolean enabled) 
    {
        // The button is null after destroyControl, so later calls do nothing.
        if (this.btnGPS != null) 
        {
            this.btnGPS.setEnabled(enabled);
        }
    }
    @Override
    public int getControlType() 
    {
        return BaseControl.TYPE_CONTROL_GPS;
    }
    
    /**
     * Each constructor builds the button right after the layout itself is created.
     */
    public GPSControl(Context context) 
    {
        super(context);
        createControl(context);
    }

    public GPSControl(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        createControl(context);
    }

    public GPSControl(Context context, AttributeSet attrs, int defStyle) 
    {
        super(context, attrs, defStyle);
        createControl(context);
    }

    @Override
    protected void createControl(Context context) 
    {
        // cai dat view
        this.setGravity(Gravity.TOP | Gravity.LEFT);
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setPadding(5, 5, 5, 0);
        LayoutParams thislp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(thislp);

        // btn gps location
        btnGPS = new ImageButton(context);
        // The same params object is used for the button and again for addView below.
        LayoutParams lpcontrol = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btnGPS.setLayoutParams(lpcontrol);
        btnGPS.setPadding(10, 5, 10, 12);
        btnGPS.setScaleType(ImageView.ScaleType.FIT_CENTER);
        btnGPS.setImageResource(AppInfo.getDrawableResourceID("vtmap_ic_btn_gps"));
        btnGPS.setBackgroundResource(AppInfo.getDrawableResourceID("vtmap_gps_button"));
        btnGPS.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                // Clicks before setMapView do nothing.
                if (mMapView != null)
                {
                    MapView.OnMyLocationButtonClickListener listener = mMapView.getMyLocationButtonClickListener();
                    boolean handleMyLocation = false;
                    if (listener != null)
                    {
                        // The listener returns true when it has handled the click itself; only
                        // false, or having no listener, lets the default move to the device
                        // position run.
                        handleMyLocation = !listener.onMyLocationButtonClick();
                    }
                    else
                    {
                        handleMyLocation = true;
                    }
                    if (handleMyLocation)
                    {
                        gotoMyLocation();
                    }
                }
            }
        });
        // add vao controlcontainer
        this.addView(btnGPS, lpcontrol);
    }

    @Override
    public void destroyControl() 
    {
        // Drops the views, the map, the stored fix and the button, so the control holds none of
        // them afterwards.
        this.removeAllViews();

        mMapView = null;
        mCurrentLocation = null;
        btnGPS = null;
    }

    /** cap nhat control */
    @Override
    public void updateControl() 
    {
    }

    public LatLng getMyLocation() 
    {
        // Returns a new LatLng on each call, or null before the first fix.
        if (this.mCurrentLocation == null) 
        {
            return null;
        }
        return new LatLng(this.mCurrentLocation.getLatitude(), this.mCurrentLocation.getLongitude());
    }

    /**
     * goi toi my location
     */
    public void gotoMyLocation() 
    {
        if (this.mCurrentLocation == null) 
        {
            // Before any fix, only a long toast is shown, with fallback text when the resource is
            // missing.
            String noGPS = AppInfo.getStringFromResource("vtmap_gpssetting_no_location_message", "No GPS Location");
            Toast toast = Toast.makeText(AppInfo.getAppContext(), noGPS, Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        // The marker is updated first so it is already in place when the map arrives.
        updateGPSLocationObject();
        if (mMapView != null) 
        {
            // Installs a one-shot listener before moveTo, so the end of that move is seen; it then
            // centers on the position, zooms to ZOOM_LEVEL_DEFAULT and unregisters itself.
            mMapView.setMapEventListenerEx(new MapView.MapEventListenerEx() 
            {
                @Override
                public void onZoomStart() 
                {
                }

                @Override
                public void onMoveStart() 
                {
                }

                @Override
                public void onMoveEnd() 
                {
                    // getMyLocation is read again here, so a fix that arrived during the move is
                    // the one centered on.
                    mMapView.setCenter(getMyLocation());
                    mMapView.zoomTo(ZOOM_LEVEL_DEFAULT);
                    mMapView.setMapEventListenerEx(null);
                }

                @Override
                public void onZoomEnd() 
                {
                }
            });
            mMapView.moveTo(getMyLocation());
        }
    }

    public void updateMyLocation() 
    {
        // Needs both an attached map and a fix; otherwise nothing happens.
        if (mMapView == null) 
        {
            return;
        }
        LatLng myLocation = getMyLocation();
        if (myLocation == null) 
        {
            return;
        }
        updateGPSLocationObject();
        Projection projection = mMapView.getProjection();
        // Redraws only when the fix lies inside the current view, edges included, so updates that
        // fall off-screen cost no redraw.
        if (projection.getViewBoundary().contains(myLocation)) 
        {
            mMapView.refresh();
        }
    }

    /**
     * myLocation changed
     *
     * @param location
     */
    public void onMyLocationChanged(Location location) 
    {
        // Decided before the new fix is stored: true only while no fix has been stored yet.
        boolean gotoMyLocation = (this.mCurrentLocation == null);
        if (location != null) 
        {
            // A null location keeps the previous fix.
            this.mCurrentLocation = location;
        }
        // The first non-null fix moves the map there, and later fixes only update the marker. A
        // null first call does nothing, and the next non-null call still counts as the first.
        if (gotoMyLocation && this.mCurrentLocation != null) 
        {
            gotoMyLocation();
        } 
        else if (location != null) 
        {
            updateMyLocation();
        }
    }
    // marker de hien thi vi tri hien tai
    private GPSLocation updateGPSLocationObject() 
    {
        // Returns null without a map; otherwise returns the marker, creating it when needed.
        if (mMapView == null) 
        {
            return null;
        }
        // neu chua co layer thi tao layer
        if (gpsLocationLayer == null) 
        {
            // The layer is created and added to the map once per control, then reused.
            gpsLocationLayer = new GPSLocationLayer();
            mMapView.addLayer(gpsLocationLayer);
        }
        // neu chua co marker thi them
        GPSLocation gpsLocation = null;
        if (gpsLocationLayer.getMapObjectTotal() > 0) 
        {
            // Reuses the existing marker and points it at the latest Location object instead of
            // adding a second marker.
            gpsLocation = gpsLocationLayer.getMapObject(0, 0);
            gpsLocation.setLocation(mCurrentLocation);
        } 
        else 
        {
            gpsLocation = new GPSLocation(mCurrentLocation);
            gpsLocationLayer.add(gpsLocation);
        }
        return gpsLocation;
    }
    /**
     * Created lazily by updateGPSLocationObject.
     */
    private GPSLocationLayer gpsLocationLayer = null;

    /**
     * Function to show settings alert dialog On pressing Settings button will lauch Settings Options
     */
    public void showGPSSettingsAlert() 
    {
        // Setting Dialog Title
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        // Strings come from resources with English fallbacks, and the dialog is built on the
        // view's context.
        alertDialog.setTitle(AppInfo.getStringFromResource("vtmap_gpssetting_alert_title", "GPS Setting"));
        // Setting Dialog Message
        alertDialog.setMessage(
                AppInfo.getStringFromResource("vtmap_gpssetting_alert_message", "GPS is not enabled. Do you want to go to settings menu?"));
        // On pressing Settings button
        alertDialog.setPositiveButton(AppInfo.getStringFromResource("vtmap_gpssetting_alert_button_setting", "Setting"),
                new DialogInterface.OnClickListener() 
                    {
                public void onClick(DialogInterface dialog, int which) 
                {
                    // Opens the system location-source settings screen.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    AppInfo.getAppContext().startActivity(intent);
                }
            });
        // on pressing cancel button
        alertDialog.setNegativeButton(AppInfo.getStringFromResource("vtmap_gpssetting_alert_button_cancel", "Cancel"), new DialogInterface.OnClickListener() 
        {
            public void onClick(DialogInterface dialog, int which) 
            {
                // Cancel only closes the dialog.
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }
    /** Class hien thi MapObject cua vi tri hien tai */
    public class GPSLocation extends MapObject 
    {
        // location
        private Location mLocation;
        /**
         * GPSLocation is an inner, non-static map object, so it keeps a reference to the enclosing
         * control; it draws whatever Location it currently holds.
         */
        public Location getLocation() 
        {
            return this.mLocation;
        }

        public void setLocation(Location location) 
        {
            this.mLocation = location;
        }

        /**
         * Returns a new LatLng on each call, or null when no location is held.
         */
        public LatLng getPosition() 
        {
            if (this.mLocation == null) {
                return null;
            }
            return new LatLng(this.mLocation.getLatitude(), this.mLocation.getLongitude());
        }
        // icon vi tri
        private Bitmap mLocationIcon = null;
        // icon direction arrow
        private Bitmap mDirectionArrowIcon = null;
        // paint
        private final Paint mCirclePaint = new Paint();
        private final Paint mIconPaint = new Paint();
        // matrix canvas
        private final Matrix mMatrixCanvas = new Matrix();
        /**
         * The paints and matrices are reused on every draw rather than allocated per frame.
         */
        private final Matrix matrixRotation = new Matrix();
        /**
         * Receives the nine canvas matrix values; indices 0 and 4 are the x and y scale entries.
         */
        private final float[] mMatrixValues = new float[9];

        public GPSLocation() 
        {
            mLocation = null;
            initResource();
        }

        /**
         * Icons are loaded from assets each time a marker is constructed.
         */
        public GPSLocation(Location location) {
            this.mLocation = location;
            initResource();
        }

        @Override
        public void destroy() 
        {
            mLocation = null;
            // Recycles both bitmaps so their memory is freed now; the marker cannot draw icons
            // after this.
            if (this.mLocationIcon != null) 
            {
                this.mLocationIcon.recycle();
                this.mLocationIcon = null;
            }
            if (this.mDirectionArrowIcon != null) 
            {
                this.mDirectionArrowIcon.recycle();
                this.mDirectionArrowIcon = null;
            }
            this.mLocationIcon = null;
            super.destroy();
        }

        @Override
        public void draw(Canvas canvas, MapView mapView, Projection projection, LatLngBounds view) 
        {
            if (this.mLocation == null) 
            {
                return;
            }
            LatLng latlng = new LatLng(this.mLocation.getLatitude(), this.mLocation.getLongitude());
            // Skips drawing when the fix is outside the visible bounds.
            if (!view.contains(latlng)) 
            {
                return;
            }
            Point controlPoint = projection.toViewPixel(latlng);
            // Converts the accuracy in meters to pixels through the projection and then multiplies
            // by the map's scale; a fix with no accuracy gives radius 0 and no circle.
            float radius = (float) projection.metersToEquatorPixels(this.mLocation.hasAccuracy() ? this.mLocation.getAccuracy() : 0);
            radius *= mapView.getScaleMap();
            if (radius > 0) 
            {
                // setARGB sets alpha 0, but setAlpha below replaces it, so the fill uses alpha 50
                // and the outline alpha 150, both in the same blue.
                mCirclePaint.setARGB(0, 100, 100, 255);
                mCirclePaint.setAntiAlias(true);
                mCirclePaint.setAlpha(50);
                mCirclePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(controlPoint.x, controlPoint.y, radius, mCirclePaint);
                mCirclePaint.setAlpha(150);
                mCirclePaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(controlPoint.x, controlPoint.y, radius, mCirclePaint);
            }
            if (this.mLocation.hasBearing()) 
            {
                if (this.mDirectionArrowIcon != null) 
                {
                    // Pivot at the bitmap center, using integer halving minus 0.5, e.g. width 33
                    // gives 16 - 0.5 = 15.5.
                    float offsetX = this.mDirectionArrowIcon.getWidth() / 2 - 0.5f;
                    float offsetY = this.mDirectionArrowIcon.getHeight() / 2 - 0.5f;
                    canvas.getMatrix(mMatrixCanvas);
                    mMatrixCanvas.getValues(mMatrixValues);
                    // xoay theo huong di chuyen, bu lai ti le cua canvas
                    matrixRotation.setRotate(this.mLocation.getBearing(), offsetX, offsetY);
                    // After rotating about its center, the arrow is shifted so its center sits at
                    // the origin.
                    matrixRotation.postTranslate(-offsetX, -offsetY);
                    // Dividing by the canvas scale keeps the arrow the same on-screen size at any
                    // zoom before it is moved to the fix's pixel.
                    matrixRotation.postScale(1.0f / mMatrixValues[0], 1.0f / mMatrixValues[4]);
                    matrixRotation.postTranslate(controlPoint.x, controlPoint.y);
                    canvas.drawBitmap(mDirectionArrowIcon, matrixRotation, null);
                }
            } 
            else 
            {
                // ve location
                if (mLocationIcon != null) 
                {
                    // Centers the icon on the fix using integer halves of its size.
                    canvas.drawBitmap(mLocationIcon, controlPoint.x - mLocationIcon.getWidth() / 2,
                            controlPoint.y - mLocationIcon.getHeight() / 2, mIconPaint);
                }
            }
        }

        // init bitmap
        private void initResource() 
        {
            // draw checks each bitmap for null before using it, so a marker without icons still
            // draws its accuracy circle.
            this.mLocationIcon = BitmapUtils.fromAsset("vtmap_ic_location_point");
            this.mDirectionArrowIcon = BitmapUtils.fromAsset("vtmap_ic_location_direction");
        }

        /**
         * Always reports that the given point does not hit this marker.
         */
        @Override
        public boolean pointInObject(Point controlPoint, LatLng geoPoint) 
        {
            return false;
        }
    }

    /** Layer */
    public class GPSLocationLayer extends MapLayer<GPSLocation> 
    {
    }
}
