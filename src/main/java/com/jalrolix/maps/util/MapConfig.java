/*
 * Holds map-wide settings as static fields and nested constant groups, and builds the query URLs
 * for the WMS tile, geocoding, geoprocessing, routing, administrative and image services. Every
 * URL builder starts from getMapServiceBaseURL, which joins getServerBaseURL, a service path and
 * the app key, then appends "&name=value" pairs. changeSRS rewrites shared static state
 * (MAP_SRS_ID, RESOLUTIONS, the four borders, TileInfo.SRS) that getWMSURL, getMapTypeName and
 * isValidLatLng read. It must therefore run before URLs are built or points checked for the new
 * reference system. resetServiceBaseURL clears the cached host string so that the next call
 * rebuilds it.
 */
package com.jalrolix.maps.util;

import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;
import com.jalrolix.maps.services.AdminLevelType;
import com.jalrolix.maps.services.GeoObjType;
import com.jalrolix.maps.services.RoutingOptions;

import java.net.URLEncoder;
import java.util.ArrayList;

public class MapConfig {

	public static final String NAME_SPACE = "http://schemas.android.com/apk/lib/com.jalrolix.maps";
	public static final int MAP_ZOOMLEVEL_DEFAULT = 15;
	public static int MAPTILE_RELOAD_COUNT = 0;
	public static LatLng MAP_CENTER_DEFAULT = new LatLng(21.0289442, 105.852731);
	public static boolean USING_BACKGROUND_IMAGE = false;
	public static boolean ENABLE_MAP_LOG = false;
	public static int MAP_BACKGROUND_COLOR = 0xffe5e3df;
	public static int ENCRYPT_POINT_TYPE = EncryptPoint.ENCRYPT_EARCH_POINT;
	public static float ZOOM_DISTANCE_CHECK = 5;
	public static float ZOOM_SCALE_CHECK = 0.01F;
	public static boolean DEBUG_MODE = false;
	public static int MAP_TYPE_DEFAULT = MapType.TRANSPORT;
	public static int MAP_SRS_ID = SRSType.SRS_900913;
	/**
	 * Reading this field forces the Cache class to initialise, which builds both boundary boxes;
	 * it starts as the SRS 900913 box.
	 */
	static LatLngBounds maxMapCacheBoundary = Cache.maxMapBoundary_SRS_900913;
	/**
	 * Starts as the SRS 900913 table to match MAP_SRS_ID; changeSRS swaps it together with the
	 * borders, so these fields must change together.
	 */
	public static double[] RESOLUTIONS = MapConstants.RESOLUTIONS_EPSG_900913;
	/**
	 * 2.0037508342789244E07 is pi times EARTH_RADIUS (6378137 × 3.14159… ≈ 20037508.34), half the
	 * world's width in SRS 900913 units, so the four borders describe a square.
	 */
	public static double MAX_BORDER_RIGHT = 2.0037508342789244E07;
	public static double MIN_BORDER_LEFT = -2.0037508342789244E07;
	public static double MAX_BORDER_TOP = 2.0037508342789244E07;
	public static double MIN_BORDER_BOTTOM = -2.0037508342789244E07;
	public static boolean IS_LATLNG_CORD = true;

	public static final float SCALE_FACTOR_CHECK = 0.05f;
	public static final double POLYLINE_TOLERANCE = 8;
	public static final int GEOSERIVCE_CONNECTION_TIMEOUT = 30 * 1000;
	public static final int GEOSERIVCE_SOCKET_TIMEOUT = 30 * 1000;
	public static final int BUFFER_READER_SIZE = 10 * 1024;
	public static final String BUNDLE_TILE_NAME = "tile";
	public static final int OSRM_ALGO = 2;

	public static final float VELOCITY_MINIMUM = 200;
	public static final float VELOCITY_MAXIMUM = 5000;
	public static int TOUCHEVENT_LONGTIME_CHECK = 1000;
	public static int MAPTILE_THREAD_MAX = 5;
	public static boolean SUPPORT_MULTIPLE_SCREEN = true;

	public static String MAP_DATA_VERSION = "v2.0";

	public static interface TravelMode {
		public static final int WALKING = 0;
		public static final int MOTOR = 1;
		public static final int CAR = 2;
		public static final int LORRY = 3;
	}

	public static interface TileImageType {
		public static final String IMG_TYPE_JPEG = "jpeg";
		public static final String IMG_TYPE_PNG = "png";
		public static final String IMG_TYPE_PNG8 = "png8";

	}

	private static final String PARAM_ARRAY_DELIMETER = ";";

	public static class TileInfo {
		/**
		 * Starts as "EPSG:900913" and is rebuilt by changeSRS; getWMSURL reads it for the SRS
		 * parameter.
		 */
		public static String SRS = "EPSG:" + SRSType.SRS_900913;
		public static final int TILE_SIZE = 256;
	}

	public static class Cache {
		final static long MAX_SIZE_IMAGE_CACHE = 20 * 1024 * 1024;// 20M
		final static float ALLOWED_MEMORY_SIZE = 20;// 20M
		final static long MIN_FREE_SIZE_DISK = 10 * 1024 * 1024;// 10M
		final static int RC_TILE_NUMBER = 200;// 200 RC Tiles
		final static int BUFFER_EXTEND = 0;// No buffer extend
		final static boolean CHECK_MAP_BOUNDARY = true;// Check map in valid
														// boundary
		// When cache in memory, biggest cache size is 32
		public static int MAX_CACHE_SIZE_DEFAULT = 32;
		/**
		 * Starts equal to the default of 32 but is mutable, so other code can resize the cache
		 * without touching the default.
		 */
		public static int MAX_CACHE_SIZE = MAX_CACHE_SIZE_DEFAULT;
		public static float MAX_CACHE_PERCENT = 0.3F;

		final static int TYPE_CACHE_INTERNAL = 1;
		final static int TYPE_CACHE_EXTERNAL = 0;
		final static String POSSITIVE = "P";
		final static String NEGATIVE = "N";

		static final LatLngBounds maxMapBoundary_SRS_4326 = new LatLngBounds(new LatLng(5, 102.1440000), new LatLng(
				23.3920000, 115));
		/**
		 * Built by transforming the two corners of the SRS 4326 box; this only works because that
		 * box is declared first and so is initialised earlier in the same static initialiser.
		 */
		static final LatLngBounds maxMapBoundary_SRS_900913 = new LatLngBounds(
				maxMapBoundary_SRS_4326.getSouthWest().transform(SRSType.SRS_4326, SRSType.SRS_900913),
				maxMapBoundary_SRS_4326.getNorthEast().transform(SRSType.SRS_4326, SRSType.SRS_900913));

		static String CACHE_FILE_INFO = "CacheInfo.txt";
		static String IMAGE_CACHE = "IMAGE_CACHE_MAP";
	}

	public static interface SRSType {
		public static final int SRS_4326 = 4326;
		public static final int SRS_900913 = 900913;
	}

	public static interface MapType {
		public static final int TRANSPORT = 0;
		public static final int ADMIN = 1;
		public static final int GTRANSPORT = 2;
		public static final int GSATELLITE = 3;
		public static final int GHYBRID = 4;
	}

	public static interface MapMessage {
		public static final int MAP_TILE_INVIEW_LOADED = 0x01;
		public static final int MAP_TILE_OUTVIEW_LOADED = 0x02;
		public static final int MAP_CENTER_CHANGED = 0x0A;
		public static final int MAP_BOUND_CHANGED = 0x0B;
		public static final int MAP_STOP_ANIMATE = 0x0C;
		public static final int MAP_IDLE = 0x0D;
		public static final int MAP_MOVESTART = 0x14;
		public static final int MAP_MOVEEND = 0x15;
		public static final int MAP_ZOOMSTART = 0x1E;
		public static final int MAP_ZOOMEND = 0x1F;
		public static final int UPDATE_START = 100;
		public static final int UPDATE_PACKAGE_START = 101;
		public static final int UPDATE_PACKAGE_FINISH = 102;
		public static final int UPDATE_PACKAGE_ERROR = 103;
		public static final int UPDATE_FINISH = 104;
		public static final int UPDATE_ERROR = 105;
	}

	public static interface MapConstants {
		public static final int ANIMATION_DURATION_DEFAULT = 1000;
		public static final float VELOCITY_ZOOM_FACTOR = 1.05F;
		public static final int TIME_LOOP_WHEN_ZOOM = 20;
		public static final float VELOCITY_ZOOM = 0.05F;
		public static final float MIN_SMALL_SCALE = 0F;

		public static final double MAX_LATITUDE = 90.0;
		public static final double MAX_LONGITUDE = 180.0;
		public static final double MIN_LATITUDE = -90.0;
		public static final double MIN_LONGITUDE = -180.0;
		public static final int EARTH_RADIUS = 6378137;

		/**
		 * Each entry is half the one before it; the first, 0.703125, times TILE_SIZE 256 gives
		 * 180, so one tile at the first level spans 180 degrees.
		 */
		public static final double[] RESOLUTIONS_EPSG_4326 = new double[] { 0.703125, 0.3515625, 0.17578125, 0.087890625,
				0.0439453125, 0.02197265625, 0.010986328125, 0.0054931640625, 0.00274658203125, 0.001373291015625,
				0.0006866455078125, 0.00034332275390625, 0.000171661376953125, 8.58306884765625E-5, 4.291534423828125E-5,
				2.1457672119140625E-5, 1.0728836059570312E-5, 5.364418029785156E-6, 2.682209014892578E-6,
				1.341104507446289E-6 };
		/**
		 * Also halves at each step; 156543.03390625 × 256 ≈ 40075016.69, twice MAX_BORDER_RIGHT,
		 * so one tile at the first level covers the whole world width.
		 */
		public static final double[] RESOLUTIONS_EPSG_900913 = new double[] { 156543.03390625, 78271.516953125,
				39135.7584765625, 19567.87923828125, 9783.939619140625, 4891.9698095703125, 2445.9849047851562,
				1222.9924523925781, 611.4962261962891, 305.74811309814453, 152.87405654907226, 76.43702827453613,
				38.218514137268066, 19.109257068634033, 9.554628534317017, 4.777314267158508, 2.388657133579254,
				1.194328566789627, 0.5971642833948135, 0.2985821416974068 };
	}

	public static interface RoutingStatus {
		public static final int OK = 0;
		public static final int INVALID_REQUEST = 1;
		public static final int REQUEST_DENIED = 2;
		public static final int UNKNOWN_ERROR = 3;
		public static final int ZERO_RESULTS = 4;
		public static final int ERROR = 5;
		public static final int MAX_WAYPOINTS_EXCEEDED = 6;
		public static final int NOT_FOUND = 7;
		public static final int OVER_QUERY_LIMIT = 8;

	}

	public static interface RoutingTurn {
		public static final int GO_AHEAD = 0;
		public static final int LEFT_LANE = 1;
		public static final int RIGHT_LANE = 2;
		public static final int TURN_LEFT = 3;
		public static final int TURN_RIGHT = 4;
		public static final int TWIST_LEFT = 5;
		public static final int TWIST_RIGHT = 6;
		public static final int TURN_BACK = 7;
		public static final int TO_DESTINATION = 8;
	}

	public static class AutoUpdateConfig {
		public static final String FILE_PATH = "map/data/";
		public static final String FILE_NAME = "data_update.xml";
		public static final int MAX_RETRY = 10;
		public static final int WAIT_TIME = 2;
		public static final int UPDATE_INTERVAL = 7; 
	}

	/**
	 * Change SRS id
	 * 
	 * @param srsId
	 */
	public static void changeSRS(int srsId) {

		// Only SRS_4326 is matched; any other id, unknown ones included, falls into the SRS 900913
		// branch.
		if (srsId == SRSType.SRS_4326) {
			MAP_SRS_ID = SRSType.SRS_4326;
			RESOLUTIONS = MapConstants.RESOLUTIONS_EPSG_4326;
			MAX_BORDER_RIGHT = 180.0;
			MIN_BORDER_LEFT = -180.0;
			MAX_BORDER_TOP = 90.0;
			MIN_BORDER_BOTTOM = -90.0;
		}
		else {
			MAP_SRS_ID = SRSType.SRS_900913;
			RESOLUTIONS = MapConstants.RESOLUTIONS_EPSG_900913;
			MAX_BORDER_RIGHT = 2.0037508342789244E07;
			MIN_BORDER_LEFT = -2.0037508342789244E07;
			MAX_BORDER_TOP = 2.0037508342789244E07;
			MIN_BORDER_BOTTOM = -2.0037508342789244E07;
		}

		// Rebuilt from MAP_SRS_ID after either branch, so the string sent as the WMS SRS parameter
		// always matches the id chosen above.
		TileInfo.SRS = "EPSG:" + MAP_SRS_ID;
	}

	/**
	 * Get wms url
	 * 
	 * @param b
	 * @param mapType
	 * @return
	 */
	public static String getWMSURL(LatLngBounds b, int mapType) {
		// Layer name and image format both depend on mapType, and getMapTypeName also depends on
		// the current MAP_SRS_ID. For example, GSATELLITE under SRS 900913 gives LAYERS=GSat and
		// FORMAT=image%2Fjpeg, where %2F is the encoded slash. The tile is requested at 256 by
		// 256, and the bounds are written in MAP_SRS_ID coordinates.
		StringBuilder url = new StringBuilder(getMapServiceBaseURL(MapAddress.WMS_SERVICE)).append("&LAYERS=").append(getMapTypeName(mapType))
				.append("&FORMAT=image%2F").append(getTileImageFormat(mapType)).append("&TILED=true").append("&SERVICE=WMS")
				.append("&VERSION=1.1.1").append("&REQUEST=GetMap").append("&SRS=").append(TileInfo.SRS).append("&WIDTH=")
				.append(TileInfo.TILE_SIZE).append("&HEIGHT=").append(TileInfo.TILE_SIZE).append("&v=").append(MAP_DATA_VERSION).append("&BBOX=")
				.append(b.toWMSUrlValue(MAP_SRS_ID));
		return url.toString();
	}

	/**
	 * Takes the bounding box as four raw coordinates instead of a LatLngBounds, and formats them
	 * through the static LatLngBounds helper.
	 */
	public static String getWMSURL(double minX, double minY, double maxX, double maxY, int mapType) {
		StringBuilder url = new StringBuilder(getMapServiceBaseURL(MapAddress.WMS_SERVICE)).append("&LAYERS=").append(getMapTypeName(mapType))
				.append("&FORMAT=image%2F").append(getTileImageFormat(mapType)).append("&TILED=true").append("&SERVICE=WMS")
				.append("&VERSION=1.1.1").append("&REQUEST=GetMap").append("&SRS=").append(TileInfo.SRS).append("&WIDTH=")
				.append(TileInfo.TILE_SIZE).append("&HEIGHT=").append(TileInfo.TILE_SIZE).append("&BBOX=")
				.append(LatLngBounds.toWMSUrlValue(minX, minY, maxX, maxY, MAP_SRS_ID));
		return url.toString();
	}

	public static String getGeoProcessURL(LatLng latLng) {
		// f=getaddr asks for the address at a single point given as pt.
		String url = getMapServiceBaseURL(MapAddress.GEOPROCESS_SERVICE) + "&f=getaddr";
		url = url + "&pt=" + latLng.toUrlValue();
		return url;
	}

	public static String getGeoProcessURL(ArrayList<LatLng> points) {
		// Same service with f=getmultiaddr; the point list is formatted by MapUtils.toURLValue
		// into one pt value.
		String url = getMapServiceBaseURL(MapAddress.GEOPROCESS_SERVICE) + "&f=getmultiaddr";
		url = url + "&pt=" + MapUtils.toURLValue(points);
		return url;
	}

	public static String getGeoCodingURL(String query, int offset, int limit) {
		String url = getMapServiceBaseURL(MapAddress.GEOCODE_SERVICE);
		// Only the free-text query goes through encode; offset and limit are integers and go in as
		// they are.
		url += "&t=" + encode(query);
		url += "&off=" + offset;
		url += "&lm=" + limit;
		return url;
	}

	/**
	 * Get Geoprocess_search url
	 * 
	 * @param latLng
	 *            center point
	 * @param radius
	 *            radius
	 * @param geoObjTypes
	 *            types
	 * @param query
	 * @param offset
	 * @param limit
	 * @return
	 */
	public static String getGeoProcessURL(LatLng latLng, double radius, ArrayList<GeoObjType> geoObjTypes, String query,
			int offset, int limit) {
		String url = getMapServiceBaseURL(MapAddress.GEOPROCESS_SERVICE) + "&f=" + "search";

		url = url + "&pt=" + latLng.toUrlValue();
		url = url + "&r=" + radius;
		// Type ids are joined with commas, so types whose toInt values are 1 and 3 give "&t=1,3".
		// A null list sends "0", but an empty list sends an empty value.
		String type = "";
		if (geoObjTypes != null) {
			for (int i = 0; i < geoObjTypes.size(); i++) {
				if (i > 0) {
					type += ",";
				}
				type += geoObjTypes.get(i).toInt();
			}
		}
		else {
			type = "0";
		}
		url = url + "&t=" + type;
		// The text parameter is left out entirely when query is null rather than sent empty.
		if (query != null) {
			url = url + "&text=" + encode(query);
		}
		url += "&off=" + offset;
		url = url + "&lm=" + limit;
		return url;
	}

	public static String getGeoProcessURL(LatLngBounds latLngBounds, ArrayList<GeoObjType> geoObjTypes, String query,
			int offset, int limit) {
		String url = getMapServiceBaseURL(MapAddress.GEOPROCESS_SERVICE) + "&f=search";

		// The bounds variant sends the area as b, in place of the pt and r of the circle search;
		// type, text and paging follow the same rules.
		url = url + "&b=" + latLngBounds.toUrlValue();
		String type = "";
		if (geoObjTypes != null) {
			for (int i = 0; i < geoObjTypes.size(); i++) {
				if (i > 0) {
					type += ",";
				}
				type += geoObjTypes.get(i).toInt();
			}
		}
		else {
			type = "0";
		}
		url = url + "&t=" + type;
		if (query != null) {
			url = url + "&text=" + encode(query);
		}
		url += "&off=" + offset;
		url = url + "&lm=" + limit;
		return url;
	}

	/**
	 * Get routing url
	 * 
	 * @param from
	 * @param to
	 * @param options
	 * @return
	 */
	public static String getRoutingURL(LatLng from, LatLng to, RoutingOptions options) {
		String url = getMapServiceBaseURL(MapAddress.ROUTING_SERVICE);
		// Start point
		url = url + "&sp=" + from.toUrlValue();
		// End point
		url = url + "&ep=" + to.toUrlValue();

		// A null options argument is replaced by default RoutingOptions, so all the getters below
		// can be called without null checks on options itself.
		if (options == null)
			options = new RoutingOptions();

		// Way points
		ArrayList<LatLng> waypoints = options.getWaypoints();
		if (waypoints != null && !waypoints.isEmpty()) {
			// Each waypoint is written followed by ";", and the substring call then drops the
			// final delimiter; two points a and b give "&wp=a;b". The non-empty check guarantees
			// there is a trailing ";" to remove.
			url = url + "&wp=";
			for (LatLng point : waypoints) {
				url = url + point.toUrlValue() + PARAM_ARRAY_DELIMETER;
			}
			url = url.substring(0, url.length() - 1);
		}
		// Algorithm
		if (options.getAlgoType() != null)
			url = url + "&at=" + options.getAlgoType().toInt();
		// Get routing booked
		String boookingName = options.getMode();
		// The mode parameter is sent only when non-empty, whereas travel mode, instruction and
		// alternative below are always appended. getTravelMode must return non-null because toInt
		// is called on it.
		if (boookingName != null && boookingName.length() > 0)
			url = url + "&mode=" + boookingName;
		// Travel mode
		url = url + "&tt=" + options.getTravelMode().toInt();
		// Turn by turn instruction
		url = url + "&instruction=" + options.getInstruction();
		// Alternative routes
		url = url + "&alt=" + options.getAlternative();
		return url;
	}

	/**
	 * Get administrator search via admin code
	 * 
	 * @param admCode
	 * @param levelType
	 * @param returnType
	 * @return
	 */
	public static String getAdminServiceURL(String admCode, AdminLevelType levelType, int returnType) {
		// The four admin builders differ only in the f value (code, point, circle, view) and the
		// location parameters. Each one dereferences levelType, so it must not be null.
		String url = getMapServiceBaseURL(MapAddress.ADMIN_SERVICE) + "&f=code";
		// The admin code is encoded because it is free text, unlike the numeric level and
		// return-type values.
		url = url + "&code=" + encode(admCode);
		url = url + "&l=" + levelType.toInt();
		url = url + "&rt=" + returnType;
		return url;
	}

	/**
	 * Get administrator search via point
	 * 
	 * @param latLng
	 * @param levelType
	 * @param returnType
	 * @return
	 */
	public static String getAdminServiceURL(LatLng latLng, AdminLevelType levelType, int returnType) {
		String url = getMapServiceBaseURL(MapAddress.ADMIN_SERVICE) + "&f=point";
		url = url + "&pt=" + latLng.toUrlValue();
		url = url + "&l=" + levelType.toInt();
		url = url + "&rt=" + returnType;
		return url;
	}

	/**
	 * Get administrator search via circle
	 * 
	 * @param latLng
	 * @param radius
	 * @param levelType
	 * @param returnType
	 * @return
	 */
	public static String getAdminServiceURL(LatLng latLng, double radius, AdminLevelType levelType, int returnType) {
		String url = getMapServiceBaseURL(MapAddress.ADMIN_SERVICE) + "&f=circle";
		url = url + "&pt=" + latLng.toUrlValue();
		url = url + "&r=" + radius;
		url = url + "&l=" + levelType.toInt();
		url = url + "&rt=" + returnType;
		return url;
	}

	/**
	 * Get administrative service URL
	 * 
	 * @param latLngBounds
	 * @param levelType
	 * @param returnType
	 * @return
	 */
	public static String getAdminServiceURL(LatLngBounds latLngBounds, AdminLevelType levelType, int returnType) {
		String url = getMapServiceBaseURL(MapAddress.ADMIN_SERVICE) + "&f=view";
		url = url + "&b=" + latLngBounds.toUrlValue();
		url = url + "&l=" + levelType.toInt();
		url = url + "&rt=" + returnType;
		return url;
	}

	public static String getImageServiceURL(long imageId, boolean isThumbnail) {
		String url = getMapServiceBaseURL(MapAddress.IMAGE_SERVICE);
		url = url + "&id=" + imageId;
		// The flag is inverted, so a thumbnail request sends fullimage=false.
		url = url + "&fullimage=" + (isThumbnail ? "false" : "true");
		return url;
	}

	/**
	 * Get map type name
	 * 
	 * @return
	 */
	public static String getMapTypeName(int mapType) {
		String mapTypeName = "";
		// Under SRS 4326 only two layers exist, so ADMIN maps to Admin_02 and every other type,
		// including the G types, maps to Trans_02.
		if (MAP_SRS_ID == SRSType.SRS_4326) {
			if (mapType == MapType.ADMIN)
				mapTypeName = "Admin_02";
			else
				mapTypeName = "Trans_02";
		}
		else {
			if(mapType == MapType.ADMIN) {
				mapTypeName = "VAdmin";
			}
			else if(mapType == MapType.GTRANSPORT) {
				mapTypeName = "GTrans";
			}
			else if(mapType == MapType.GSATELLITE) {
				mapTypeName = "GSat";
			}
			else if(mapType == MapType.GHYBRID) {
				mapTypeName = "GHybrid";
			}
			else {
				// TRANSPORT and any unrecognised type value both map to VTrans.
				mapTypeName = "VTrans";
			}
		}
		return mapTypeName;
	}

	public static int getMapTypeFromName(String mapName) {
		// Matching ignores case, and any name not listed below, null included, yields TRANSPORT,
		// because equalsIgnoreCase returns false for null.
		int mapType = MapType.TRANSPORT;
		if ("Admin".equalsIgnoreCase(mapName) || "VAdmin".equalsIgnoreCase(mapName)) {
			mapType = MapType.ADMIN;
		}
		else if("GTrans".equalsIgnoreCase(mapName)) {
			mapType = MapType.GTRANSPORT;
		}
		else if("GSat".equalsIgnoreCase(mapName)) {
			mapType = MapType.GSATELLITE;
		}
		else if("GHybrid".equalsIgnoreCase(mapName)) {
			mapType = MapType.GHYBRID;
		}
		return mapType;
	}

	/**
	 * Get base URL of all geoservice api
	 * 
	 * @return
	 */
	private static String getMapServiceBaseURL(String service) {
		// The "?" and the k parameter come first, so every builder can rely on appending
		// "&name=value" pairs after it. The key is read from AppInfo each time the URL is built.
		StringBuilder url = new StringBuilder(getServerBaseURL()).append(service);
		url.append("?").append("k=").append(AppInfo.getAppKey());
		return url.toString();
	}

	/**
	 * Protocol, host and port are mutable so resetServiceBaseURL can change them, while the
	 * service paths stay final and are joined after the "/" that getServerBaseURL supplies.
	 */
	private static class MapAddress {
		static String PROTOCOL = "http";
		static String IP_ADDRESS = "geoserver.example";
		static int PORT_ADDRESS = 80;
		final static String WMS_SERVICE = "VTMapService/wms";
		final static String GEOCODE_SERVICE = "VTMapService/geocoding";
		final static String ROUTING_SERVICE = "VTMapService/routing";
		final static String IMAGE_SERVICE = "VTMapService/imageService";
		final static String ADMIN_SERVICE = "VTMapService/administrationService";
		final static String GEOPROCESS_SERVICE = "VTMapService/geoprocessing";
	}

	public static void resetServiceBaseURL(String protocol, String ip, int port) {
		MapAddress.PROTOCOL = protocol;
		MapAddress.IP_ADDRESS = ip;
		MapAddress.PORT_ADDRESS = port;

		// Clearing the cached string makes the next getServerBaseURL rebuild it from the new
		// values. If the system property is set, it still takes precedence over these values.
		mapServiceBaseURL = null;
	}

	public static String encode(String str) {
		String result;
		try {
			// Any exception from the encoder is caught, is logged only in DEBUG_MODE, and leaves
			// an empty string, so callers always get a non-null result.
			result = URLEncoder.encode(str, "UTF-8");
		}
		catch (Exception e) {
			if (MapConfig.DEBUG_MODE) {
				AppInfo.logE(e);
			}
			result = "";
		}

		// URLEncoder uses form encoding, which writes a space as "+". Swapping that for "%20"
		// keeps spaces as spaces for servers that do not decode "+". A literal "+" in the input is
		// already encoded as "%2B", so only spaces are affected; "a b" becomes "a%20b".
		result = result.replace("+", "%20");

		return result;
	}

	public static boolean isValidLatLng(LatLng latLng) {
		if (latLng == null)
			return false;
		// The limits come from the borders that changeSRS sets, so the same point is checked
		// against degree limits under SRS 4326 and against the SRS 900913 extent otherwise.
		double lat = latLng.getLatitude();
		double lng = latLng.getLongitude();
		// The limits are inclusive, so a point lying exactly on a border is accepted.
		if (lat < MIN_BORDER_BOTTOM || lat > MAX_BORDER_TOP || lng < MIN_BORDER_LEFT || lng > MAX_BORDER_RIGHT)
			return false;

		return true;
	}

	/**
	 * Lazily built server base url, cleared by resetServiceBaseURL
	 */
	private static String mapServiceBaseURL = null;

	public final static String getServerBaseURL() {
		// The system property "vbi.maps" (a base URL ending in "/"), read on every call, overrides
		// the built-in address.
		if (System.getProperty("vbi.maps") != null) {
			return System.getProperty("vbi.maps");
		}
		// The address is built once and reused until resetServiceBaseURL nulls it. Port 80 is left
		// out of the string, while any other port, for example 8080, adds ":8080" before the
		// trailing slash.
		if (mapServiceBaseURL == null) {
			mapServiceBaseURL = MapAddress.PROTOCOL + "://" + MapAddress.IP_ADDRESS + (MapAddress.PORT_ADDRESS == 80 ? "" : ":" + MapAddress.PORT_ADDRESS) + "/";
		}
		return mapServiceBaseURL;
	}

	private static String getTileImageFormat(int mapType) {
		// GSATELLITE and GHYBRID tiles use jpeg, and GTRANSPORT uses png. Every other type,
		// TRANSPORT and ADMIN included, uses png8.
		return mapType == MapType.GSATELLITE || mapType == MapType.GHYBRID ? TileImageType.IMG_TYPE_JPEG : (mapType == MapType.GTRANSPORT ? TileImageType.IMG_TYPE_PNG : TileImageType.IMG_TYPE_PNG8);
	}

	public static interface EncryptPoint {
		public static final int ENCRYPT_EARCH_POINT = 1;
		public static final int ENCRYPT_DISTANCE_POINT = 2;
		public static final double FLOOR_VALUE = 1000000;
	}
}
