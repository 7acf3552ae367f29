/*
 * Describes one region of cached tiles to delete: a layer name, an inclusive zoom range defaulting
 * to 0–19, and four boundary coordinate strings turned into bounds on demand.
 */
package com.jalrolix.maps.autoupdate;

import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;

public class UpdateDetail {
    private int minZoom = 0;

    private int maxZoom = 19;

    private String layerName;

    private String[] boundary;

    public UpdateDetail() {

    }

    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public int getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(int minZoom) {
        this.minZoom = minZoom;
    }

    public String[] getBoundaryStr() {
        return boundary;
    }

    /**
     * Parses the strings on every call, passing each pair to LatLng with the odd index first;
     * ["106.6","10.8","106.7","10.7"] gives (10.8, 106.6) and (10.7, 106.7). Fewer than four
     * entries or non-numeric text throws.
     */
    public LatLngBounds getBoundary() {
        LatLng upperLeft = new LatLng(Double.parseDouble(boundary[1]),
                Double.parseDouble(boundary[0]));
        LatLng lowerRight = new LatLng(Double.parseDouble(boundary[3]),
                Double.parseDouble(boundary[2]));
        return new LatLngBounds(upperLeft, lowerRight);
    }

    public void setBoundary(String[] boundary) {
        this.boundary = boundary;
    }

}
