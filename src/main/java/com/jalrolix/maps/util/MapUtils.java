/*
 * Static helpers for a tile-based map view. They turn a screen center and zoom level into a grid
 * of tiles with screen rectangles, draw tile bitmaps, snap pinch scales to zoom levels and build
 * per-tile cache file paths. They also decode encoded polylines, fetch text over HTTP with an
 * optional proxy and gzip, pick bitmap sample sizes and report free storage. For the grid,
 * calculateTileGrid(LatLng...) turns the view size into a map-unit extent and hands it to the
 * boundary overload, which walks rows and columns; each tile's URL later names its cache file
 * through md5. The proxy fields and paintDrawMapTile are static state shared by all callers, with
 * no synchronization.
 */
package com.jalrolix.maps.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Proxy;
import android.os.Environment;
import android.os.StatFs;
import android.view.MotionEvent;

import com.jalrolix.maps.MapView;
import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.GZIPInputStream;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;

public class MapUtils {
	/**
	 * Overwritten on each readDataFromServer call before the connection is opened, so its value
	 * only reflects the most recent request.
	 */
	private static int proxyPort;
	static String proxyAddress = null;

	/**
	 * Plain Euclidean pixel distance; for (0,0) and (3,4) the result is 5.
	 */
	public static double getDistanceBetween(Point p1, Point p2) {
		return Math.sqrt((p2.x - p1.x) * (p2.x - p1.x) + (p2.y - p1.y) * (p2.y - p1.y));
	}

	/**
	 * Map routine
	 */

	public static List<MapTile> calculateTileGrid(int mapType, LatLng screenCenter, Rect viewCoreRect, int zoomLevel) {
		// Half the view in pixels; multiplied by the zoom's resolution (map units per pixel) and
		// divided by the screen scale, this gives the half-extent in map units. For an 800 px wide
		// view at scale 2, left is centerX - 400 * resolution / 2.
		double viewWidthHalf = ((double) viewCoreRect.width()) / 2;
		double viewHeightHalf = ((double) viewCoreRect.height()) / 2;
		float scale = AppInfo.getMapScreenScale();

		// The center arrives in EPSG:4326 degrees and is moved into the map's SRS so the extent
		// arithmetic below is in the same units as RESOLUTIONS.
		LatLng mapViewCenter = screenCenter.clone().transform(4326, MapConfig.MAP_SRS_ID);

		double left = mapViewCenter.getLongitude() - viewWidthHalf * MapConfig.RESOLUTIONS[zoomLevel] / scale;
		double right = mapViewCenter.getLongitude() + viewWidthHalf * MapConfig.RESOLUTIONS[zoomLevel] / scale;
		double top = mapViewCenter.getLatitude() + viewHeightHalf * MapConfig.RESOLUTIONS[zoomLevel] / scale;
		double bottom = mapViewCenter.getLatitude() - viewHeightHalf * MapConfig.RESOLUTIONS[zoomLevel] / scale;

		return calculateTileGrid(mapType, zoomLevel, left, right, top, bottom, scale);
	}

	/**
	 * Columns are counted rightward from MIN_BORDER_LEFT and rows upward from MIN_BORDER_BOTTOM,
	 * both in tile-sized steps at this zoom. The first cell covers the top-left corner of the
	 * requested extent, and cells are emitted row by row from north to south, each row from west
	 * to east.
	 */
	public static List<MapTile> calculateTileGrid(int mapType, int zoomLevel, double leftBoundary,
			double rightBoundary, double topBoundary, double bottomBoundary, float scale) {
		// Calculate row and column index
		double tileWidth = MapConfig.TileInfo.TILE_SIZE * MapConfig.RESOLUTIONS[zoomLevel];
		double tileHeight = MapConfig.TileInfo.TILE_SIZE * MapConfig.RESOLUTIONS[zoomLevel];
		// On-screen side of one tile in pixels, shared by every rectangle in the grid.
		int tileViewSize = (int) (MapConfig.TileInfo.TILE_SIZE * scale);
		// Floor keeps the first column's west edge at or left of leftBoundary.
		int tileColumnStart = 0 + (int) Math.floor((leftBoundary - MapConfig.MIN_BORDER_LEFT) / tileWidth);
		double tileLeftBoundary = MapConfig.MIN_BORDER_LEFT + tileColumnStart * tileWidth;
		// Ceil picks the row whose cell contains topBoundary, and tileTopBoundary is that cell's
		// south edge. With tileHeight 100, border 0 and topBoundary 250: ceil(150/100) = 2, so the
		// south edge is 200 and the cell spans 200..300.
		int tileRowStart = 0 + (int) Math.ceil((topBoundary - (MapConfig.MIN_BORDER_BOTTOM + tileHeight)) / tileHeight);
		double tileTopBoundary = MapConfig.MIN_BORDER_BOTTOM + tileRowStart * tileHeight;

		// Negative pixel offset of the first column: the fraction of a tile by which leftBoundary
		// lies past the cell's west edge. A left boundary 2.25 tiles in gives column 2 and, with
		// tileViewSize 512, x = -128.
		double tileLeftPos = Math.round(-((leftBoundary - MapConfig.MIN_BORDER_LEFT) / tileWidth - tileColumnStart) * tileViewSize);
		// The same for the first row, measured from the top. In the 250 example, (250 - 100) / 100
		// = 1.5 against row 2 gives -0.5 * 512 = -256, because the cell's north edge 300 sits half
		// a tile above the screen top.
		double tileTopPos = Math.round(-((double) tileRowStart - (topBoundary - (MapConfig.MIN_BORDER_BOTTOM + tileHeight)) / tileHeight)
				* tileViewSize);
		List<MapTile> mapTileList = new ArrayList<MapTile>();
		int currentRow = 0;
		// Rows step south until a cell's south edge falls below bottomBoundary - tileHeight, and
		// the screen y grows by one tile each step.
		for (double top = tileTopBoundary, y = tileTopPos; top >= bottomBoundary - tileHeight - 0
				* tileHeight; top -= tileHeight, y += tileViewSize, currentRow++) {
			int currentColumn = 0;
			// Columns continue while a cell's west edge is still at or left of rightBoundary, so
			// the last partly visible column is included.
			for (double left = tileLeftBoundary, x = tileLeftPos; left <= rightBoundary + 0 * tileWidth; left += tileWidth, x += tileViewSize, currentColumn++) {
				String urlString = MapConfig.getWMSURL(top, left, tileHeight, tileWidth, mapType);
				// Each tile gets both edges of its cell (top + tileHeight, left + tileWidth, top,
				// left). currentRow and currentColumn are zero-based within this grid, not global
				// tile indices.
				MapTile tile = new MapTile(top + tileHeight, left + tileWidth, top, left, urlString, zoomLevel, new RectF((float) x,
						(float) y, (float) x + tileViewSize, (float) y + tileViewSize), currentRow, currentColumn, mapType);
				mapTileList.add(tile);
			}
		}

		return mapTileList;
	}

	/**
	 * Created lazily by the first drawMap call and reused afterwards; filtering and dithering
	 * smooth tiles that are stretched by the screen scale.
	 */
	public static Paint paintDrawMapTile = null;

	public static void drawMap(Canvas canvas, Bitmap tileImage, MapTile mapTile) {
		canvas.save();

		if (paintDrawMapTile == null) {
			paintDrawMapTile = new Paint(Paint.ANTI_ALIAS_FLAG);
			paintDrawMapTile.setAntiAlias(true);
			paintDrawMapTile.setFilterBitmap(true);
			paintDrawMapTile.setDither(true);
		}
		// The null source rect draws the whole bitmap scaled into the tile's precomputed screen
		// rectangle.
		canvas.drawBitmap(tileImage, null, mapTile.getRect(), paintDrawMapTile);
		canvas.restore();
	}

	/**
	 * Ratios of the current resolution to candidate resolutions express how much each level
	 * magnifies relative to now. The loops find the adjacent pair of levels whose ratios bracket
	 * newScale. Within one step of currentZoom the nearer level wins; farther away the level
	 * toward the gesture direction is taken.
	 */
	public static int getNextLevelZoom(float newScale, int currentZoom) {
		int nextZoom = 0;
		double currentScale = MapConfig.RESOLUTIONS[currentZoom];
		// Scales above 1 search from the current level upward. For resolutions 8 then 4 the ratios
		// are 1 and 2, and newScale 1.7 is 0.3 from 2 but 0.7 from 1, so i + 1 is returned.
		if (newScale > 1) {
			for (int i = currentZoom; i < MapConfig.RESOLUTIONS.length - 2; i++) {
				float compareRate = (float) (currentScale / MapConfig.RESOLUTIONS[i]);
				float compareRate_next = (float) (currentScale / MapConfig.RESOLUTIONS[i + 1]);
				if (compareRate <= newScale && newScale <= compareRate_next) {
					if (i - currentZoom <= 1) {
						float d_max_zoom = compareRate_next - newScale;
						float d_min_zoom = newScale - compareRate;
						if (d_max_zoom < d_min_zoom) {
							nextZoom = i + 1;
						} else {
							nextZoom = i;
						}
					} else {
						nextZoom = i + 1;
					}
					return nextZoom;
				}
			}
			// Returned when no bracketing pair is found while enlarging.
			return MapConfig.RESOLUTIONS.length - 1;
		} else {
			// Scales of 1 or less scan from index 1 upward. At current resolution 4 with 8 one
			// level below, the ratios are 0.5 and 1. newScale 0.6 is 0.1 from 0.5, so i - 1 is
			// chosen.
			for (int i = 1; i < MapConfig.RESOLUTIONS.length; i++) {
				float compareRate = (float) (currentScale / MapConfig.RESOLUTIONS[i - 1]);
				float compareRate_next = (float) (currentScale / MapConfig.RESOLUTIONS[i]);

				if (compareRate <= newScale && newScale <= compareRate_next) {
					if (currentZoom - i <= 1) {
						float d_max_zoom = compareRate_next - newScale;
						float d_min_zoom = newScale - compareRate;
						if (d_max_zoom < d_min_zoom) {
							nextZoom = i;
						} else {
							nextZoom = i - 1;
						}
					} else {
						nextZoom = i - 1;
					}
					return nextZoom;
				}
			}
			// Returned when shrinking finds no bracketing pair.
			return 0;
		}
	}

	/**
	 * Distance between pointers 0 and 1, read through reflection on getX(int) and getY(int). Any
	 * failure, including a missing method or a missing second pointer, makes it return 0.
	 */
	public static float spacing(MotionEvent event) {
		try {
			Method method = event.getClass().getDeclaredMethod("getX", int.class);
			float x = (Float) method.invoke(event, 0) - (Float) method.invoke(event, 1);
			method = event.getClass().getDeclaredMethod("getY", int.class);
			float y = (Float) method.invoke(event, 0) - (Float) method.invoke(event, 1);
			return (float) Math.sqrt(x * x + y * y);
		} catch (Exception e) {
			return (float) 0;
		}
	}

	/**
	 * The tile's south-west corner is divided by a fixed span scaled by the zoom's resolution, and
	 * the int cast truncates toward zero. Values between -1 and 1 therefore both give 0.
	 */
	public static File buildTileCacheImagePath(File directory, MapTile mapTile) throws NoSuchAlgorithmException {
		// build a cache directory path: <map type>/LEVEL_<zoom>/<row>_<column>
		int row = (int) (mapTile.getTileBoundary().getSouthWest().getLatitude() / (51200 * MapConfig.RESOLUTIONS[mapTile.getZoomLevel()]));
		int col = (int) (mapTile.getTileBoundary().getSouthWest().getLongitude() / (51200 * MapConfig.RESOLUTIONS[mapTile.getZoomLevel()]));
		String rowStr;
		// Signs are spelled out so directory names carry no minus sign: row -3 becomes "N3" and
		// row 0 becomes "P0".
		if (row < 0) {
			rowStr = "N" + -row;
		} else {
			rowStr = "P" + row;
		}
		String colStr;
		if (col < 0) {
			colStr = "N" + -col;
		} else {
			colStr = "P" + col;
		}
		File cacheImageDir = new File(directory.getAbsolutePath() + File.separator + MapConfig.getMapTypeName(mapTile.getMapType())
				+ File.separator + "LEVEL_" + mapTile.getZoomLevel() + File.separator + rowStr + "_" + colStr);

		// only tiles inside the cacheable boundary get a cache file
		if (!MapConfig.maxMapCacheBoundary.intersects(mapTile.getTileBoundary())) {

			if (MapConfig.DEBUG_MODE) {
				AppInfo.logE("Unable to create cache file for tile (" + mapTile.getTileBoundary().toString() + ")");
			}
			return null;
		}

		// If the directory cannot be created, the file falls back to the directory passed in. The
		// file name is the md5 of the tile URL, so identical URLs share a cache file.
		if (!cacheImageDir.exists() && !cacheImageDir.mkdirs()) {
			AppInfo.logE("Unable to create cache directory '" + cacheImageDir.getAbsolutePath() + "'");
		} else {
			directory = cacheImageDir;
		}
		return new File(directory, md5(mapTile.getUrl()));
	}

	/**
	 * Each digest byte is written with Integer.toHexString of its unsigned value, so a byte below
	 * 0x10 adds one character. Changing this would rename every existing cache file. getBytes uses
	 * the platform default charset.
	 */
	public static String md5(String s) throws NoSuchAlgorithmException {
		MessageDigest m = MessageDigest.getInstance("MD5");
		m.update(s.getBytes());
		byte[] digest = m.digest();
		StringBuffer mdString = new StringBuffer();
		for (int i = 0; i < digest.length; i++)
			mdString.append(Integer.toHexString(0xFF & digest[i]));
		return mdString.toString();
	}

	/**
	 * Reads only the image bounds, without allocating pixels. Downsampling happens only when both
	 * dimensions exceed the request, and then the larger ratio is used. For 1024x768 against
	 * 300x300: height ceil(768/300) = 3, width ceil(1024/300) = 4, so the result is 4. A zero
	 * request dimension returns 1.
	 */
	public static int computeSampleSizeFromFile(File path, int reqWidth, int reqHeight) {
		if (reqWidth == 0 || reqHeight == 0) {
			return 1;
		}

		// Raw height and width of image
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path.getAbsolutePath(), options);

		// Calculate ratios of height and width to requested height and width
		final int heightRatio = (int) Math.ceil((double) options.outHeight / (double) reqHeight);
		final int widthRatio = (int) Math.ceil((double) options.outWidth / (double) reqWidth);
		options.inSampleSize = 1;

		if (heightRatio > 1 && widthRatio > 1) {
			if (heightRatio > widthRatio) {
				options.inSampleSize = heightRatio;
			} else {
				options.inSampleSize = widthRatio;
			}
		}

		return options.inSampleSize;
	}

	/**
	 * The same rule as computeSampleSizeFromFile, applied to encoded bytes held in memory.
	 */
	public static int computeSampleSizeFromArray(byte[] imageData, int reqWidth, int reqHeight) {
		if (reqWidth == 0 || reqHeight == 0) {
			return 1;
		}

		// Raw height and width of image
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);

		// Calculate ratios of height and width to requested height and width
		final int heightRatio = (int) Math.ceil((double) options.outHeight / (double) reqHeight);
		final int widthRatio = (int) Math.ceil((double) options.outWidth / (double) reqWidth);
		options.inSampleSize = 1;

		if (heightRatio > 1 && widthRatio > 1) {
			if (heightRatio > widthRatio) {
				options.inSampleSize = heightRatio;
			} else {
				options.inSampleSize = widthRatio;
			}
		}

		return options.inSampleSize;
	}

	public static String readDataFromServer(String URL) {
		StringBuilder builder = new StringBuilder();

		// Newer platform versions read the proxy from system properties, with a missing port
		// becoming -1. Older ones use the legacy android.net.Proxy calls.
		if (AppInfo.VERSION_CURRENT >= AppInfo.VERSION_4) {
			proxyAddress = System.getProperty("http.proxyHost");
			String proxyPortStr = System.getProperty("http.proxyPort");
			proxyPort = Integer.parseInt((proxyPortStr != null ? proxyPortStr : "-1"));
		} else {
			proxyAddress = Proxy.getHost(AppInfo.getAppContext());
			proxyPort = Proxy.getPort(AppInfo.getAppContext());
		}

		HttpURLConnection connection = null;
		try {
			java.net.Proxy proxy = java.net.Proxy.NO_PROXY;
			// A proxy is used only when a non-empty host was found; otherwise the connection goes
			// direct.
			if (proxyAddress != null && !proxyAddress.equals("")) {
				proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(proxyAddress, proxyPort));
			}
			connection = (HttpURLConnection) new URL(URL).openConnection(proxy);
			connection.setConnectTimeout(MapConfig.GEOSERIVCE_CONNECTION_TIMEOUT);
			connection.setReadTimeout(MapConfig.GEOSERIVCE_SOCKET_TIMEOUT);
			connection.setRequestProperty("Referer", "http://" + AppInfo.getAppId());
			connection.setRequestProperty("Accept-Encoding", "gzip,deflate");

			int statusCode = connection.getResponseCode();
			if (statusCode == HttpURLConnection.HTTP_OK) {
				String encoding = connection.getContentEncoding();
				// Any Content-Encoding containing "gzip" is unwrapped; other encodings are read as
				// they arrive.
				boolean isCompressed = encoding != null && encoding.indexOf("gzip") >= 0;
				InputStream content = connection.getInputStream();
				BufferedReader reader = null;
				if (isCompressed) {
					GZIPInputStream zip = new GZIPInputStream(content);
					reader = new BufferedReader(new InputStreamReader(zip), 1024 * 10);
				} else {
					reader = new BufferedReader(new InputStreamReader(content), 1024 * 10);
				}
				String line;
				try {
					// readLine drops line terminators, so a multi-line body comes back joined
					// without separators.
					while ((line = reader.readLine()) != null) {
						builder.append(line);
					}
				} finally {
					reader.close();
				}
			} else {
				AppInfo.logE("Server response error when getting service data.");
				InputStream responseErrorStream = connection.getErrorStream();
				String errorMsg = getMessageFromResponseErrorStream(responseErrorStream);
				AppInfo.logE("Server response error: statusCode=" + statusCode + " (" + errorMsg + ")");
			}
		} catch (SocketTimeoutException exTimeout) {
			AppInfo.logE("Exception time out when getting service data.");
		} catch (Exception ex) {
			AppInfo.logE("Unable to read data when getting service data.");
			if (MapConfig.ENABLE_MAP_LOG) {
				ex.printStackTrace();
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		// Timeouts, failures and error statuses all yield the empty string, so callers cannot tell
		// them from an empty body.
		return builder.toString();
	}

	/**
	 * The equator's circumference, shrunk by cos(latitude), is divided by the world's pixel width
	 * at this zoom: 256 pixels times 2^zoom times the screen scale. The result is in EARTH_RADIUS
	 * units per pixel. At zoom 0, scale 1 and the equator, it is 2 * PI * R / 256.
	 */
	public static double calculateGroundResolution(double latitude, int zoom) {
		latitude = latitude * Math.PI / 180.0;
		double total = AppInfo.getMapScreenScale() * (256L << zoom);
		return Math.cos(latitude) * 2.0 * Math.PI * MapConfig.MapConstants.EARTH_RADIUS / total;
	}

	/**
	 * Decode polyline
	 * 
	 * @param encoded
	 * @param level
	 *            : 2: points after the first are offsets from the previous
	 *            point; otherwise every point is absolute
	 * @return list of points, or null if encoded is empty
	 */
	public static ArrayList<LatLng> decodePoints(String encoded, int level) {
		// An empty string yields null, not an empty list.
		int len = encoded.length();
		if (len <= 0) {
			return null;
		}

		ArrayList<LatLng> result = new ArrayList<LatLng>();
		int index = 0;
		int lat = 0;
		int lng = 0;

		// Each value is stored as 5-bit chunks offset by 63. A chunk of 0x20 or more means more
		// chunks follow, and the low bit of the result marks a negative number. For example 'A'
		// (65) gives b = 2, a single chunk, so the value is 2 >> 1 = 1, which is 1e-6 degrees. '@'
		// (64) gives 1, which is odd, so ~0 = -1. A truncated chunk makes charAt throw.
		if (level != 2) {
			while (index < len) {
				// parse latitude
				int resultLat = 0;
				int shift = 0;
				while (true) {
					int b = encoded.charAt(index++) - 63;
					resultLat |= (b & 0x1f) << shift;
					shift += 5;
					if (b < 0x20) {
						break;
					}
				}
				// Assignment rather than accumulation makes every pair absolute in this mode.
				lat = ((resultLat & 1) != 0 ? ~(resultLat >> 1) : (resultLat >> 1));

				// parse longitude
				int resultLon = 0;
				shift = 0;
				while (true) {
					int b = encoded.charAt(index++) - 63;
					resultLon |= (b & 0x1f) << shift;
					shift += 5;
					if (b < 0x20) {
						break;
					}
				}
				lng = ((resultLon & 1) != 0 ? ~(resultLon >> 1) : (resultLon >> 1));

				Double latDouble = lat * 1e-6;
				Double lngDouble = lng * 1e-6;
				result.add(new LatLng(latDouble, lngDouble));
			}
		} else {
			LatLng firstLatLng = null;

			if (len > 0) {
				{
					// parse latitude
					int resultLat = 0;
					int shift = 0;
					while (true) {
						int b = encoded.charAt(index++) - 63;
						resultLat |= (b & 0x1f) << shift;
						shift += 5;
						if (b < 0x20) {
							break;
						}
					}
					// lat and lng start at 0, so the first point is absolute even though += is
					// used.
					lat += ((resultLat & 1) != 0 ? ~(resultLat >> 1) : (resultLat >> 1));

					// parse longitude
					int resultLon = 0;
					shift = 0;
					while (true) {
						int b = encoded.charAt(index++) - 63;
						resultLon |= (b & 0x1f) << shift;
						shift += 5;
						if (b < 0x20) {
							break;
						}
					}
					lng += ((resultLon & 1) != 0 ? ~(resultLon >> 1) : (resultLon >> 1));

					Double latDouble = lat * 1e-6;
					Double lngDouble = lng * 1e-6;

					firstLatLng = new LatLng(latDouble, lngDouble);
				}
			}

			if (firstLatLng != null) {

				result.add(firstLatLng);

				LatLng previousLatLng = firstLatLng;

				while (index < len) {
					// parse latitude
					int resultLat = 0;
					int shift = 0;
					while (true) {
						int b = encoded.charAt(index++) - 63;
						resultLat |= (b & 0x1f) << shift;
						shift += 5;
						if (b < 0x20) {
							break;
						}
					}
					int diffLat = ((resultLat & 1) != 0 ? ~(resultLat >> 1) : (resultLat >> 1));

					// parse longitude
					int resultLon = 0;
					shift = 0;
					while (true) {
						int b = encoded.charAt(index++) - 63;
						resultLon |= (b & 0x1f) << shift;
						shift += 5;
						if (b < 0x20) {
							break;
						}
					}
					int diffLng = ((resultLon & 1) != 0 ? ~(resultLon >> 1) : (resultLon >> 1));

					// Later values are offsets added to the previous point in degrees, after
					// scaling by 1e-6.
					LatLng latLng = new LatLng(previousLatLng.getLatitude() + diffLat * 1e-6, previousLatLng.getLongitude() + diffLng * 1e-6);
					result.add(latLng);

					previousLatLng = latLng;
				}
			}
		}

		return result;
	}

	public static ArrayList<LatLng> decodePointsOSRM(String encoded, double multiplier) {
		// multiplier is the number of decimal places: 5 gives 1e-5 per unit and 6 gives 1e-6.
		final double PRECISION = Math.pow(10, -multiplier);

		// decoding start:
		int len = encoded.length();
		ArrayList<LatLng> result = new ArrayList<LatLng>();

		int index = 0;
		int lat = 0;
		int lng = 0;

		while (index < len) {
			// parse latitude
			int resultLat = 0;
			int shift = 0;
			while (true) {
				int b = encoded.charAt(index++) - 63;
				resultLat |= (b & 0x1f) << shift;
				shift += 5;
				if (b < 0x20) {
					break;
				}
			}
			// Every pair accumulates onto the running totals, so all points after the first are
			// deltas. An empty string yields an empty list.
			lat += ((resultLat & 1) != 0 ? ~(resultLat >> 1) : (resultLat >> 1));

			// parse longitude
			int resultLon = 0;
			shift = 0;
			while (true) {
				int b = encoded.charAt(index++) - 63;
				resultLon |= (b & 0x1f) << shift;
				shift += 5;
				if (b < 0x20) {
					break;
				}
			}
			lng += ((resultLon & 1) != 0 ? ~(resultLon >> 1) : (resultLon >> 1));

			Double latDouble = lat * PRECISION;
			Double lngDouble = lng * PRECISION;
			result.add(new LatLng(latDouble, lngDouble));
		}

		return result;
	}

	public static int getZoomFromBoundary(MapView container, LatLngBounds boundary) {
		if (boundary == null || boundary.isEmpty()) {
			return MapConfig.MAP_ZOOMLEVEL_DEFAULT;
		}

		float scale = AppInfo.getMapScreenScale();
		LatLng boundaryCenter = boundary.getCenter().transform(4326, MapConfig.MAP_SRS_ID);
		LatLng boundarySouthwest = boundary.getSouthWest().clone().transform(4326, MapConfig.MAP_SRS_ID);
		// Half of the boundary's extent in map units is divided by half the view in pixels, times
		// scale. This is the map units per pixel needed to fit that axis: for 1000 units over a
		// 500 px tall map at scale 1, rate_y is 4.
		double rate_y = (boundaryCenter.getLatitude() - boundarySouthwest.getLatitude()) * scale / (container.getMapHeight() / 2.0);
		double rate_x = (boundaryCenter.getLongitude() - boundarySouthwest.getLongitude()) * scale / (container.getMapWidth() / 2.0);

		// The larger requirement wins, so both axes fit.
		double rate = rate_y <= rate_x ? rate_x : rate_y;

		// Scanning from the last index down returns the highest index whose resolution is at least
		// the needed rate; 0 if none qualifies.
		for (int i = MapConfig.RESOLUTIONS.length - 1; i >= 0; i--) {
			if (MapConfig.RESOLUTIONS[i] >= rate) {
				return i;
			}
		}

		return 0;
	}

	/**
	 * Points are joined with ';' and no trailing separator; an empty list gives "".
	 */
	public static String toURLValue(ArrayList<LatLng> points) {
		String result = "";

		for (int i = 0; i < points.size(); i++) {
			if (i > 0) {
				result += ";";
			}

			result += points.get(i).toUrlValue();
		}

		return result;
	}

	public static String getMessageFromResponseErrorStream(InputStream inputStream) {
		String errorMsg = "Unknown error";

		Scanner scanner = null;
		if (inputStream != null) {
			try {
				scanner = new Scanner(inputStream);
				// "\\Z" as the delimiter makes next() return the whole remaining stream. An empty
				// stream throws NoSuchElementException, which is caught and leaves "Unknown
				// error".
				scanner.useDelimiter("\\Z");
				errorMsg = scanner.next();
				// parse HTML response
				if (errorMsg != null && errorMsg.length() > 0) {
					int startTag = errorMsg.indexOf("<h1>");
					int endTag = errorMsg.indexOf("</h1>");
					// Without a well-ordered <h1> pair the whole body is returned. Otherwise only
					// the text between the tags is kept, skipping the 4 characters of "<h1>".
					if (startTag == -1 || endTag == -1 || endTag <= startTag) {
						return errorMsg;
					} else {
						startTag = startTag + 4;
						errorMsg = errorMsg.substring(startTag, endTag);
					}
				}
			} catch (Exception ex) {
				AppInfo.logE("Error to parse message from ResponseErrorStream");
				if (MapConfig.ENABLE_MAP_LOG) {
					AppInfo.logE(ex);
				}
			} finally {
				try {
					// Runs on every path, including the early return, so the stream is always
					// closed once it was non-null.
					inputStream.close();
				} catch (Exception ex) {
				}
			}
		}
		return errorMsg;
	}

	public static boolean externalMemoryAvailable() {
		String state = Environment.getExternalStorageState();
		// Only the fully mounted state counts; other states return false.
		return (state.equals(Environment.MEDIA_MOUNTED));
	}

	/**
	 * Free bytes on the data partition, computed as free blocks times block size in long
	 * arithmetic. If StatFs fails, the result is 0.
	 */
	public static long getAvailableInternalMemorySize() {
		long availableBlocks = 0;
		long blockSize = 0;

		try {
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			blockSize = stat.getBlockSize();
			availableBlocks = stat.getAvailableBlocks();
		} catch (Exception ex) {
			if (MapConfig.ENABLE_MAP_LOG) {
				AppInfo.logE(ex);
			}
		}

		return availableBlocks * blockSize;
	}

	/**
	 * The same computation for external storage, without checking externalMemoryAvailable first; a
	 * failure returns 0.
	 */
	public static long getAvailableExternalMemorySize() {
		long availableBlocks = 0;
		long blockSize = 0;

		try {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			blockSize = stat.getBlockSize();
			availableBlocks = stat.getAvailableBlocks();
		} catch (Exception ex) {
			if (MapConfig.ENABLE_MAP_LOG) {
				AppInfo.logE(ex);
			}
		}

		return availableBlocks * blockSize;
	}
}
