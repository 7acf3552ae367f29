package com.jalrolix.maps.util;

import com.jalrolix.maps.MapView;
import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;

import java.io.File;

/**
 * Removes cached tiles so that they are fetched again from the map server.
 */
public class CacheUtils {

	/**
	 * Deletes the cached tiles of one layer that may cover boundary (WGS84) at zoom levels minZoom
	 * to maxZoom. Tiles are cached under
	 * root/&lt;layer&gt;/LEVEL_&lt;zoom&gt;/&lt;row&gt;_&lt;column&gt;/ in groups of 200 x 200 tiles
	 * (MapUtils.buildTileCacheImagePath), so every group the boundary touches is removed whole.
	 * Returns false if the cache cannot be reached or a file cannot be deleted; no cache at all
	 * counts as success.
	 */
	public static boolean deleteCache(MapView mapView, String layerName, LatLngBounds boundary, int minZoom, int maxZoom) {
		if (mapView == null || boundary == null || mapView._getMapTileManager() == null) {
			return false;
		}
		File root = mapView._getMapTileManager().getRootCache();
		if (root == null || !root.exists()) {
			return true;
		}
		File layerDir = new File(root, MapConfig.getMapTypeName(MapConfig.getMapTypeFromName(layerName)));
		if (!layerDir.exists()) {
			return true;
		}

		LatLng sw = boundary.getSouthWest().clone().transform(MapConfig.SRSType.SRS_4326, MapConfig.MAP_SRS_ID);
		LatLng ne = boundary.getNorthEast().clone().transform(MapConfig.SRSType.SRS_4326, MapConfig.MAP_SRS_ID);
		double south = Math.min(sw.getLatitude(), ne.getLatitude());
		double north = Math.max(sw.getLatitude(), ne.getLatitude());
		double west = Math.min(sw.getLongitude(), ne.getLongitude());
		double east = Math.max(sw.getLongitude(), ne.getLongitude());

		boolean success = true;
		int from = Math.max(0, Math.min(minZoom, maxZoom));
		int to = Math.min(MapConfig.RESOLUTIONS.length - 1, Math.max(minZoom, maxZoom));
		for (int zoom = from; zoom <= to; zoom++) {
			File levelDir = new File(layerDir, "LEVEL_" + zoom);
			if (!levelDir.exists()) {
				continue;
			}
			double tileSize = MapConfig.TileInfo.TILE_SIZE * MapConfig.RESOLUTIONS[zoom];
			double groupSize = 51200 * MapConfig.RESOLUTIONS[zoom];
			// a tile touching the boundary has its south-west corner at most one tile below/left of it
			int rowStart = (int) ((south - tileSize) / groupSize);
			int rowEnd = (int) (north / groupSize);
			int colStart = (int) ((west - tileSize) / groupSize);
			int colEnd = (int) (east / groupSize);
			for (int row = rowStart; row <= rowEnd; row++) {
				for (int col = colStart; col <= colEnd; col++) {
					File groupDir = new File(levelDir, groupName(row) + "_" + groupName(col));
					if (groupDir.exists() && !deleteRecursive(groupDir)) {
						success = false;
					}
				}
			}
		}
		return success;
	}

	private static String groupName(int index) {
		return index < 0 ? MapConfig.Cache.NEGATIVE + -index : MapConfig.Cache.POSSITIVE + index;
	}

	private static boolean deleteRecursive(File file) {
		boolean success = true;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				success &= deleteRecursive(child);
			}
		}
		return file.delete() && success;
	}
}
