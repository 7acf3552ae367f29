/*
 * Converts between pixels in a view rectangle and LatLng coordinates, using center, rectangle,
 * zoom level and map scale fixed at construction. A pixel's offset from the view center,
 * multiplied by MapConfig.RESOLUTIONS at the zoom level, gives a distance in MapConfig.MAP_SRS_ID
 * units. AppInfo's screen scale and the map scale are folded in. Centers are stored in 4326,
 * projected to the map SRS to apply offsets, and the view boundaries are derived from corner
 * pixels.
 */
package com.jalrolix.maps;

import android.graphics.Point;
import android.graphics.Rect;

import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;
import com.jalrolix.maps.util.AppInfo;
import com.jalrolix.maps.util.MapConfig;
import com.jalrolix.maps.util.MapUtils;

public class Projection {
    private LatLng mCenter = null;
    private Rect mRectView = null;
    private int mZoomLevel = 0;
    private float mScaleMap = 1;

    /**
     * zoomLevel must be a valid index into MapConfig.RESOLUTIONS, because every conversion reads
     * it. The Rect is copied.
     */
    public Projection(LatLng center, Rect rect, int zoomLevel, float scaleMap) {
        mCenter = new LatLng(center);
        mRectView = new Rect(rect);
        mZoomLevel = zoomLevel;
        mScaleMap = scaleMap;
    }

    /**
     * The offset from the view center is scaled by the resolution at this zoom and divided by the
     * screen scale and the map scale, then applied in the map SRS. For example, a 400 px wide view
     * with x 300, screen scale 2 and map scale 1 gives xDelta = 50 times the resolution. Screen y grows downward, so it is
     * subtracted from latitude.
     */
    public LatLng fromViewPixel(int x, int y) {
        LatLng result;
        float scaleMapScreen = AppInfo.getMapScreenScale();
        double yDelta = 0;
        yDelta = ((double) y - ((double) mRectView.height() / (double) 2)) * MapConfig.RESOLUTIONS[mZoomLevel]
                / ((double) scaleMapScreen * (double) mScaleMap);
        double xDelta = 0;
        xDelta = ((double) x - ((double) mRectView.width() / (double) 2)) * MapConfig.RESOLUTIONS[mZoomLevel]
                / ((double) scaleMapScreen * (double) mScaleMap);

        // Transforms a clone so that mCenter stays in 4326. In the map SRS, the latitude slot
        // holds y and the longitude slot holds x.
        result = mCenter.clone().transform(4326, MapConfig.MAP_SRS_ID);
        result.setLatitude(result.getLatitude() - yDelta);
        result.setLongitude(result.getLongitude() + xDelta);
        result.transform(MapConfig.MAP_SRS_ID, 4326);

        return result;
    }

    /**
     * Offset as in fromViewPixel without the map scale, and the result stays in MapConfig.MAP_SRS_ID units and is not
     * converted back to 4326.
     */
    public LatLng fromOriginalViewPixel(int x, int y) {
        LatLng result;
        float scaleMapScreen = AppInfo.getMapScreenScale();
        double yDelta = 0;
        yDelta = ((double) y - ((double) mRectView.height() / (double) 2))
                * MapConfig.RESOLUTIONS[mZoomLevel] / (double) scaleMapScreen;
        double xDelta = 0;
        xDelta = ((double) x - ((double) mRectView.width() / (double) 2))
                * MapConfig.RESOLUTIONS[mZoomLevel] / (double) scaleMapScreen;

        result = mCenter.clone().transform(4326, MapConfig.MAP_SRS_ID);
        result.setLatitude(result.getLatitude() - yDelta);
        result.setLongitude(result.getLongitude() + xDelta);

        return result;
    }

    public LatLng fromViewPixel(Point point) {
        // A null point yields null instead of a conversion.
        if (point == null) {
            return null;
        }

        return fromViewPixel(point.x, point.y);
    }

    public LatLng fromOriginalViewPixel(Point point) {
        if (point == null) {
            return null;
        }

        return fromOriginalViewPixel(point.x, point.y);
    }

    public Point toViewPixel(LatLng latlng, Point point) {
        LatLng viewLatLng = mCenter.clone().transform(4326,
                MapConfig.MAP_SRS_ID);
        LatLng newLatlng = latlng.clone().transform(4326,
                MapConfig.MAP_SRS_ID);

        // Rounds to whole resolution steps before scaling. For example, an offset of 3.4 steps
        // with a combined scale of 2 rounds to 3, giving 6 px, so results move in steps of the
        // combined scale.
        double deltaX = Math.round((newLatlng.getLongitude() - viewLatLng.getLongitude())
                / MapConfig.RESOLUTIONS[mZoomLevel]);
        double deltaY = Math.round((newLatlng.getLatitude() - viewLatLng.getLatitude())
                / MapConfig.RESOLUTIONS[mZoomLevel]);
        // Reuses the caller's Point when given, otherwise allocates a new one.
        point = (point == null ? new Point() : point);
        float scaleMapScreen = AppInfo.getMapScreenScale();
        point.x = (int) ((double) mRectView.width() / (double) 2 + (double) (scaleMapScreen * mScaleMap) * deltaX);
        // Projected y grows upward while screen y grows downward, hence the subtraction.
        point.y = (int) ((double) mRectView.height() / (double) 2 - (double) (scaleMapScreen * mScaleMap) * deltaY);

        return point;
    }

    public Point toViewPixel(LatLng latlng) {
        return toViewPixel(latlng, null);
    }

    public double metersToEquatorPixels(double meters) {
        // Uses the ground resolution for the center latitude and zoom, and applies neither the
        // screen scale nor the map scale.
        return meters * 2 / MapUtils.calculateGroundResolution(mCenter.getLatitude(), mZoomLevel);
    }

    public LatLngBounds getViewBoundary() {
        // The bottom-left pixel is the south-west corner and the top-right pixel is the north-east
        // corner.
        LatLng southWest = this.fromViewPixel(new Point(0, mRectView.height()));
        LatLng northEast = this.fromViewPixel(new Point(mRectView.width(), 0));

        return new LatLngBounds(southWest, northEast);
    }

    public LatLngBounds getOriginalViewBoundary() {
        // These corners stay in map SRS units, because fromOriginalViewPixel does not convert back
        // to 4326.
        LatLng southWest = this.fromOriginalViewPixel(new Point(0, mRectView.height()));
        LatLng northEast = this.fromOriginalViewPixel(new Point(mRectView.width(), 0));

        return new LatLngBounds(southWest, northEast);
    }
}
