package com.jalrolix.maps;

import android.content.Context;
import android.util.AttributeSet;

import com.jalrolix.maps.util.MapConfig;

/**
 * Map view settings. Each setter returns this so calls can be chained. The field initialisers are
 * the defaults used when an option is never set.
 */
public class MapOptions {
    /**
     * Layout XML attributes are read only under this namespace URI. Attributes declared under any
     * other namespace are ignored.
     */
    private static final String VTMAP_NAMESPACE = "http://schemas.android.com/apk/lib/com.jalrolix.maps";

    private int mMapType = MapConfig.MAP_TYPE_DEFAULT;
    private boolean mZoomControlEnabled = false;
    private boolean mZoomGesturesEnabled = true;
    private boolean mPanGesturesEnabled = true;
    private boolean mMapTypeControlEnabled = true;
    private boolean mGPSControlEnabled = false;
    private boolean mScaleControlEnabled = false;
    private boolean mAutoUpdateEnable = false;
    private boolean mShowUpdateControl = false;

    public MapOptions() {
    }

    /**
     * Copies only the map type, zoom control, both gesture flags, the map type control and the GPS
     * control. The scale control, auto update and update control keep their current values.
     * Returns this instance, not a new one.
     */
    public MapOptions copy(MapOptions other) {
        mMapType = other.mMapType;
        mZoomControlEnabled = other.mZoomControlEnabled;
        mZoomGesturesEnabled = other.mZoomGesturesEnabled;
        mPanGesturesEnabled = other.mPanGesturesEnabled;
        mMapTypeControlEnabled = other.mMapTypeControlEnabled;
        mGPSControlEnabled = other.mGPSControlEnabled;
        return this;
    }

    /**
     * Set loại bản đồ hiển thị
     */
    public MapOptions mapType(int value) {
        mMapType = value;
        return this;
    }

    /**
     * Lấy về loại bản đồ cần sử dụng
     */
    public int getMapType() {
        return mMapType;
    }

    /**
     * Thiết lập hiển thị các button phóng to thu nhỏ bản đồ
     * ( Mặc định là false )
     */
    public MapOptions zoomControlEnabled(boolean value) {
        mZoomControlEnabled = value;
        return this;
    }

    /**
     * Lấy về kiểu hiển thị của các button phóng to thu nhỏ bản đồ
     * ( Mặc định là false )
     */
    public boolean getZoomControlEnabled() {
        return mZoomControlEnabled;
    }

    /**
     * Thiết lập sử dụng cử chỉ zoom trên bản đồ hay không
     * ( Mặc định là true )
     */
    public MapOptions zoomGesturesEnabled(boolean value) {
        mZoomGesturesEnabled = value;
        return this;
    }

    /**
     * Lấy về kiểu sử dụng cử chỉ zoom trên bản đồ
     * ( Mặc định là true )
     */
    public boolean getZoomGesturesEnabled() {
        return mZoomGesturesEnabled;
    }

    /**
     * Thiết lập sử dụng cử chỉ kéo trên bản đồ hay không
     * ( Mặc định là true )
     */
    public MapOptions panGesturesEnabled(boolean value) {
        mPanGesturesEnabled = value;
        return this;
    }

    /**
     * Lấy về kiểu sử dụng cử chỉ kéo trên bản đồ
     * ( Mặc định là true )
     */
    public boolean getPanGesturesEnabled() {
        return mPanGesturesEnabled;
    }

    /**
     * Sử dụng tất cả các cử chỉ trên bản đồ hay không
     * ( Mặc định là true )
     */
    public MapOptions allGesturesEnabled(boolean value) {
        mZoomGesturesEnabled = value;
        mPanGesturesEnabled = value;
        return this;
    }

    /**
     * Lấy về kiểu sử dụng tất cả các cử chỉ trên bản đồ
     * ( Mặc định là true )
     */
    public boolean getAllGesturesEnabled() {
        // True only when both the zoom and pan gestures are enabled.
        return mZoomGesturesEnabled & mPanGesturesEnabled;
    }

    /*
     * Thiết lập hiển thị map type controller
     */
    public MapOptions mapTypeControlEnabled(boolean value) {
        mMapTypeControlEnabled = value;
        return this;
    }

    /*
     * Lấy về kiểu hiển thị map type controller
     */
    public boolean getMapTypeControlEnabled() {
        return mMapTypeControlEnabled;
    }

    /*
    * Thiết lập hiển thị GPS-control
    */
    public MapOptions gpsControlEnabled(boolean value) {
        mGPSControlEnabled = value;
        return this;
    }

    /*
     * Lấy về kiểu hiển thị GPS-control
     */
    public boolean getGPSControlEnabled() {
        return mGPSControlEnabled;
    }


    /*
    * Thiết lập hiển thị Scale-control
    */
    public MapOptions scaleControlEnabled(boolean value) {
        mScaleControlEnabled = value;
        return this;
    }

    /*
     * Lấy về kiểu hiển thị Scale-control
     */
    public boolean getScaleControlEnabled() {
        return mScaleControlEnabled;
    }

    /*
     * Thiết lập tính năng autoupdate của bản đồ
     */
    public MapOptions autoUpdateEnable(boolean value) {
        mAutoUpdateEnable = value;
        return this;
    }

    /*
     * Lấy về tính năng autoupdate của bản đồ
     */
    public boolean getAutoUpdateEnabled() {
        return mAutoUpdateEnable;
    }

    /*
     * Thiết lập hiển thị nút autoupdate
     */
    public MapOptions showUpdateControl(boolean value) {
        mShowUpdateControl = value;
        return this;
    }

    /*
     * Lấy về kiểu hiển thị nút autoupdate
     */
    public boolean getShowUpdateControl() {
        return mShowUpdateControl;
    }

    @Override
    public String toString() {
        String result = "MapOptions[MapType = " + MapConfig.getMapTypeName(mMapType);
        result += " - mZoomControlEnabled = " + (mZoomControlEnabled ? "true" : "false");
        result += " - mZoomGesturesEnabled = " + (mZoomGesturesEnabled ? "true" : "false");
        result += " - mPanGesturesEnabled = " + (mPanGesturesEnabled ? "true" : "false");
        result += " - mMapTypeControlEnabled = " + (mMapTypeControlEnabled ? "true" : "false");
        result += " - mScaleControlEnabled = " + (mScaleControlEnabled ? "true" : "false");
        result += " - mAutoUpdateEnable = " + (mAutoUpdateEnable ? "true" : "false");
        result += " - mShowUpdateControl = " + (mShowUpdateControl ? "true" : "false");
        result += "]";
        return result;
    }

    /**
     * A boolean attribute that is absent keeps the field's default. context is not read here. The
     * map type is always taken from the mapType attribute through getMapTypeFromName, even when
     * that attribute is absent.
     */
    public static MapOptions createFromAttributes(Context context,
                                                  AttributeSet attrs) {
        MapOptions options = new MapOptions();

        options.mMapType = MapConfig.getMapTypeFromName(attrs.getAttributeValue(VTMAP_NAMESPACE, "mapType"));
        options.mZoomControlEnabled = attrs.getAttributeBooleanValue(VTMAP_NAMESPACE, "zoomControlEnabled", options.mZoomControlEnabled);
        options.mMapTypeControlEnabled = attrs.getAttributeBooleanValue(VTMAP_NAMESPACE, "mapTypeControlEnabled", options.mMapTypeControlEnabled);
        options.mGPSControlEnabled = attrs.getAttributeBooleanValue(VTMAP_NAMESPACE, "gpsControlEnabled", options.mGPSControlEnabled);
        options.mZoomGesturesEnabled = attrs.getAttributeBooleanValue(VTMAP_NAMESPACE, "zoomGesturesEnabled", options.mZoomGesturesEnabled);
        options.mPanGesturesEnabled = attrs.getAttributeBooleanValue(VTMAP_NAMESPACE, "panGesturesEnabled", options.mPanGesturesEnabled);
        options.mScaleControlEnabled = attrs.getAttributeBooleanValue(VTMAP_NAMESPACE, "scaleControlEnabled", options.mScaleControlEnabled);
        options.mAutoUpdateEnable = attrs.getAttributeBooleanValue(VTMAP_NAMESPACE, "autoUpdate", options.mAutoUpdateEnable);
        options.mShowUpdateControl = attrs.getAttributeBooleanValue(VTMAP_NAMESPACE, "showUpdateControl", options.mShowUpdateControl);
        // allGesturesEnabled is applied last, so when present it overrides zoomGesturesEnabled and
        // panGesturesEnabled. Boolean.parseBoolean gives false for any text other than "true",
        // ignoring case.
        String allGesEnabledStr = attrs.getAttributeValue(VTMAP_NAMESPACE, "allGesturesEnabled");
        if (allGesEnabledStr != null) {
            try {
                options.allGesturesEnabled(Boolean.parseBoolean(allGesEnabledStr));
            } catch (Exception e) {

            }
        }

        return options;
    }
}
