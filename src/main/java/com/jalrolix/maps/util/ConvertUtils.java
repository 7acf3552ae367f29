package com.jalrolix.maps.util;

/**
 * Conversion between WGS84 degrees (EPSG:4326) and spherical mercator metres (EPSG:900913).
 */
public class ConvertUtils {
	/**
	 * Half the mercator extent: pi * 6378137 m, matching MapConfig.MAX_BORDER_RIGHT.
	 */
	private static final double ORIGIN_SHIFT = Math.PI * MapConfig.MapConstants.EARTH_RADIUS;

	public static double convertLongitude(double longitude) {
		return longitude * ORIGIN_SHIFT / 180.0;
	}

	public static double convertLatitude(double latitude) {
		double y = Math.log(Math.tan((90.0 + latitude) * Math.PI / 360.0)) / (Math.PI / 180.0);
		return y * ORIGIN_SHIFT / 180.0;
	}

	public static double revertLongitude(double x) {
		return x / ORIGIN_SHIFT * 180.0;
	}

	public static double revertLatitude(double y) {
		double lat = y / ORIGIN_SHIFT * 180.0;
		return 180.0 / Math.PI * (2 * Math.atan(Math.exp(lat * Math.PI / 180.0)) - Math.PI / 2.0);
	}
}
