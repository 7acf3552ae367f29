package com.jalrolix.maps.util;

import com.jalrolix.maps.base.LatLng;

import java.util.ArrayList;

/**
 * Geometry on lists of WGS84 points: lengths and areas in metres on the sphere of radius
 * MapConfig.MapConstants.EARTH_RADIUS, path simplification, point in polygon and the nearest
 * point of a path.
 */
public class GeometryUtils {

	/**
	 * Nearest point of a path to a given point.
	 */
	public static class ProjPointInfo {
		/**
		 * The nearest point on the path.
		 */
		public LatLng pt;
		/**
		 * Distance in metres from the given point to pt.
		 */
		public double distance;
		/**
		 * Position of pt along the path: index of the segment's first vertex plus the fraction of
		 * that segment, so 2.5 is halfway between vertex 2 and vertex 3. Orders points along the
		 * path.
		 */
		public double flag;
	}

	/**
	 * Great-circle distance in metres.
	 */
	public static double getLength(LatLng from, LatLng to) {
		double lat1 = Math.toRadians(from.getLatitude());
		double lat2 = Math.toRadians(to.getLatitude());
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * MapConfig.MapConstants.EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	public static double getLength(ArrayList<LatLng> points) {
		return getLength(points, false);
	}

	/**
	 * Length of the path in metres; closed adds the segment from the last point back to the first.
	 */
	public static double getLength(ArrayList<LatLng> points, boolean closed) {
		if (points == null || points.size() < 2) {
			return 0;
		}
		double length = 0;
		for (int i = 1; i < points.size(); i++) {
			length += getLength(points.get(i - 1), points.get(i));
		}
		if (closed && points.size() > 2) {
			length += getLength(points.get(points.size() - 1), points.get(0));
		}
		return length;
	}

	/**
	 * Area in square metres of the polygon on the sphere.
	 */
	public static double computeArea(ArrayList<LatLng> points) {
		if (points == null || points.size() < 3) {
			return 0;
		}
		double sum = 0;
		int n = points.size();
		for (int i = 0; i < n; i++) {
			LatLng p1 = points.get(i);
			LatLng p2 = points.get((i + 1) % n);
			sum += Math.toRadians(p2.getLongitude() - p1.getLongitude())
					* (2 + Math.sin(Math.toRadians(p1.getLatitude())) + Math.sin(Math.toRadians(p2.getLatitude())));
		}
		double radius = MapConfig.MapConstants.EARTH_RADIUS;
		return Math.abs(sum * radius * radius / 2.0);
	}

	/**
	 * Drops vertices that lie within one screen pixel of the simplified line at this zoom
	 * (Douglas-Peucker). The first and last points are always kept.
	 */
	public static ArrayList<LatLng> reducePath(ArrayList<LatLng> points, int zoomLevel) {
		if (points == null || points.size() < 3) {
			return points == null ? null : new ArrayList<LatLng>(points);
		}
		int zoom = Math.max(0, Math.min(zoomLevel, MapConfig.RESOLUTIONS.length - 1));
		double tolerance = MapConfig.RESOLUTIONS[zoom] / AppInfo.getMapScreenScale();

		int n = points.size();
		double[] xs = new double[n];
		double[] ys = new double[n];
		for (int i = 0; i < n; i++) {
			LatLng projected = points.get(i).clone().transform(MapConfig.SRSType.SRS_4326, MapConfig.MAP_SRS_ID);
			xs[i] = projected.getLongitude();
			ys[i] = projected.getLatitude();
		}
		boolean[] keep = new boolean[n];
		keep[0] = true;
		keep[n - 1] = true;
		// explicit stack of [first, last] ranges instead of recursion, long paths stay safe
		ArrayList<int[]> stack = new ArrayList<int[]>();
		stack.add(new int[] { 0, n - 1 });
		while (!stack.isEmpty()) {
			int[] range = stack.remove(stack.size() - 1);
			int first = range[0];
			int last = range[1];
			double maxDist = -1;
			int index = -1;
			for (int i = first + 1; i < last; i++) {
				double d = segmentDistance(xs[i], ys[i], xs[first], ys[first], xs[last], ys[last]);
				if (d > maxDist) {
					maxDist = d;
					index = i;
				}
			}
			if (index != -1 && maxDist > tolerance) {
				keep[index] = true;
				stack.add(new int[] { first, index });
				stack.add(new int[] { index, last });
			}
		}
		ArrayList<LatLng> result = new ArrayList<LatLng>();
		for (int i = 0; i < n; i++) {
			if (keep[i]) {
				result.add(points.get(i));
			}
		}
		return result;
	}

	/**
	 * Ray casting on latitude/longitude; the polygon is closed implicitly.
	 */
	public static boolean pointInPolygon(LatLng point, ArrayList<LatLng> polygon) {
		if (point == null || polygon == null || polygon.size() < 3) {
			return false;
		}
		double x = point.getLongitude();
		double y = point.getLatitude();
		boolean inside = false;
		for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
			double xi = polygon.get(i).getLongitude();
			double yi = polygon.get(i).getLatitude();
			double xj = polygon.get(j).getLongitude();
			double yj = polygon.get(j).getLatitude();
			if (((yi > y) != (yj > y)) && (x < (xj - xi) * (y - yi) / (yj - yi) + xi)) {
				inside = !inside;
			}
		}
		return inside;
	}

	/**
	 * Nearest point of the path to point, measured on the mercator plane. Null for a null point or
	 * an empty path.
	 */
	public static ProjPointInfo distancePointToPoly(LatLng point, ArrayList<LatLng> path) {
		if (point == null || path == null || path.isEmpty()) {
			return null;
		}
		double px = ConvertUtils.convertLongitude(point.getLongitude());
		double py = ConvertUtils.convertLatitude(point.getLatitude());

		ProjPointInfo info = new ProjPointInfo();
		double best = Double.MAX_VALUE;
		double bestX = ConvertUtils.convertLongitude(path.get(0).getLongitude());
		double bestY = ConvertUtils.convertLatitude(path.get(0).getLatitude());
		info.flag = 0;
		for (int i = 0; i + 1 < path.size(); i++) {
			double ax = ConvertUtils.convertLongitude(path.get(i).getLongitude());
			double ay = ConvertUtils.convertLatitude(path.get(i).getLatitude());
			double bx = ConvertUtils.convertLongitude(path.get(i + 1).getLongitude());
			double by = ConvertUtils.convertLatitude(path.get(i + 1).getLatitude());
			double dx = bx - ax;
			double dy = by - ay;
			double lengthSq = dx * dx + dy * dy;
			double t = lengthSq == 0 ? 0 : ((px - ax) * dx + (py - ay) * dy) / lengthSq;
			t = Math.max(0, Math.min(1, t));
			double cx = ax + t * dx;
			double cy = ay + t * dy;
			double d = (px - cx) * (px - cx) + (py - cy) * (py - cy);
			if (d < best) {
				best = d;
				bestX = cx;
				bestY = cy;
				info.flag = i + t;
			}
		}
		info.pt = new LatLng(ConvertUtils.revertLatitude(bestY), ConvertUtils.revertLongitude(bestX));
		info.distance = getLength(point, info.pt);
		return info;
	}

	private static double segmentDistance(double px, double py, double ax, double ay, double bx, double by) {
		double dx = bx - ax;
		double dy = by - ay;
		double lengthSq = dx * dx + dy * dy;
		if (lengthSq == 0) {
			return Math.hypot(px - ax, py - ay);
		}
		double t = Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / lengthSq));
		return Math.hypot(px - (ax + t * dx), py - (ay + t * dy));
	}
}
