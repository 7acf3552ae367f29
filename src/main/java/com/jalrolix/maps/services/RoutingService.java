/*
 * Fetches a route between two points from a routing server and turns the reply into a
 * RoutingServiceResult. The blocking routing(from, to) builds the URL from the shared
 * RoutingOptions, reads the reply, rewrites a reply that starts with a bare status into JSON, then
 * hands path, directions and via points to the private parsers before standardizing the result.
 * The listener overload runs that same blocking call inside an AsyncTask and tells the listener
 * before and after.
 */
package com.jalrolix.maps.services;

import android.os.AsyncTask;

import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.util.MapConfig;
import com.jalrolix.maps.util.MapUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dịch vụ tìm đường.
 */
public class RoutingService {
	private static String NO_NAME_ROAD = "Đường không tên";
	private RoutingOptions options = new RoutingOptions();

	// =============================================
	// CONSTRUCTION METHODS
	// =============================================
	public RoutingService() {
	}

	public RoutingService(RoutingOptions options) {
		setOptions(options);
	}

	// =============================================
	// GETTERS/SETTERS
	// =============================================
	public RoutingOptions getOptions() {
		return options;
	}

	/**
	 * Null is ignored, so options is never null when routing builds its URL.
	 */
	public void setOptions(RoutingOptions options) {
		if (options == null) {
			return;
		}

		this.options = options;
	}

	// =============================================
	// ROUTING METHODS
	// =============================================
	public RoutingServiceResult routing(LatLng from, LatLng to) {
		RoutingServiceResult sr = new RoutingServiceResult();
		sr.setStatus(ServiceStatus.UNKNOWN_ERROR);

		if (from == null || to == null) {
			sr.setStatus(ServiceStatus.INVALID_REQUEST);
			return sr;
		}

		String url = MapConfig.getRoutingURL(from, to, options);
		String data = MapUtils.readDataFromServer(url);

		// An empty or missing reply is reported as INVALID_REQUEST.
		if (data == null || data.length() == 0) {
			sr.setStatus(ServiceStatus.INVALID_REQUEST);
			return sr;
		}

		// the response may start with a bare status value; wrap it into a JSON object
		if (data.charAt(0) != '{') {
			// Without a comma the status cannot be split off; this check also guarantees the scan
			// below stops inside the string.
			if (data.indexOf(',') < 0) {
				sr.setStatus(ServiceStatus.ERROR);
				return sr;
			}

			int i = 0;
			
			String strStatus = "";
			while (data.charAt(i) != ',')
				strStatus = strStatus + data.charAt(i++);

			// Example: 0,{"path":"x"} gives strStatus 0, the tail after the comma loses its
			// leading brace, and the result is {"status":0,"path":"x"}.
			data = "{\"status\":" + strStatus + "," + data.substring(i + 1).trim().substring(1);
		}

		try {
			JSONObject json = new JSONObject(data);

			// A reply lacking either status or path counts as INVALID_REQUEST.
			if (json.has("status") && json.has("path")) {
				sr.setStatus(json.getInt("status"));

				// xac dinh thuat toan
				Integer algo = null;

				if (json.has("algo")) {
					algo = json.getInt("algo");
				}

				// kiem tra trang thai truy van
				if (sr.getStatus() == ServiceStatus.OK) {
					sr.setAlgo(algo);
					sr.setLength(json.getLong("length"));
					sr.setPath(parsePath(json.getString("path"), algo));

					if (json.has("directions")) {
						sr.setDirections(parseDirection(json.getJSONArray("directions")));
					}

					if (json.has("via_points")) {
						sr.setWaypoints(parseWaypoints(json.getJSONArray("via_points")));
					}
				} else {
					// For a non-OK reply from the OSRM algorithm the server's code is replaced by
					// ERROR; other algorithms keep the code the server sent.
					if (algo != null) {
						if (MapConfig.OSRM_ALGO == algo)
							sr.setStatus(ServiceStatus.ERROR);
					}
				}
			} else {
				sr.setStatus(ServiceStatus.INVALID_REQUEST);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sr.setStatus(ServiceStatus.ERROR);
		}

		// Runs on every result that reaches here, but only changes anything when directions were
		// parsed.
		sr._standardizeResult();
		return sr;
	}

	public void routing(LatLng from, LatLng to, RoutingServiceListener listener) {
		// Each call builds a new task, since an AsyncTask instance can be executed only once.
		RoutingServiceTask task = new RoutingServiceTask(this, listener);
		task.execute(from, to);
	}

	// =============================================
	// PRIVATE METHODS
	// =============================================
	private ArrayList<LatLng> parsePath(String code, Integer algo) {
		if (code == null || code.length() == 0) {
			return null;
		}

		// OSRM paths are decoded with decodePointsOSRM and a factor of 5.0; any other or missing
		// algo uses decodePoints with the configured type.
		if (algo != null && MapConfig.OSRM_ALGO == algo) {
			return MapUtils.decodePointsOSRM(code, 5.0);
		} else {
			return MapUtils.decodePoints(code, MapConfig.ENCRYPT_POINT_TYPE);
		}
	}

	private ArrayList<RoutingDirection> parseDirection(JSONArray arrJSon) {
		if (arrJSon == null || arrJSon.length() == 0) {
			return null;
		}

		ArrayList<RoutingDirection> lst = new ArrayList<RoutingDirection>();
		int n = arrJSon.length();

		try {
			// A null direction from the object parser is skipped, but a JSONException from
			// getJSONObject discards the whole list.
			for (int i = 0; i < n; i++) {
				RoutingDirection rd = parseDirection(arrJSon.getJSONObject(i));

				if (rd != null) {
					lst.add(rd);
				}
			}
		} catch (JSONException e) {
			return null;
		}

		return lst;
	}

	private ArrayList<LatLng> parseWaypoints(JSONArray arrJSon) {
		// The first and last via points are the start and end, so fewer than three leaves no
		// waypoint; four entries give the two at indexes 1 and 2.
		if (arrJSon == null || arrJSon.length() < 3) {
			return null;
		}

		int n = arrJSon.length();
		ArrayList<LatLng> lst = new ArrayList<LatLng>();

		try {
			// skip the first and last points (start and end)
			for (int i = 1; i < n - 1; i++) {
				JSONArray o = arrJSon.getJSONArray(i);
				lst.add(new LatLng(o.getDouble(0), o.getDouble(1)));
			}
		} catch (JSONException e) {
			return null;
		}

		return lst;
	}

	private RoutingDirection parseDirection(JSONObject json) {
		if (json == null) {
			return null;
		}

		RoutingDirection rd = new RoutingDirection();

		try {
			if (json.has("name")) {
				String str = json.getString("name");
				// A blank name becomes NO_NAME_ROAD; an absent key leaves that field at its
				// default, and a value of the wrong type drops the whole direction.
				rd.setName(str == null || str.trim().length() == 0 ? NO_NAME_ROAD : str);
			}

			if (json.has("distance")) {
				rd.setDistance(json.getDouble("distance"));
			}

			if (json.has("turn")) {
				rd.setTurn(json.getInt("turn"));
			}

			if (json.has("roundAbout")) {
				rd.setRoundAbout(json.getBoolean("roundAbout"));
			}

			if (json.has("index")) {
				rd.setIndex(json.getInt("index"));
			}
		} catch (JSONException e) {
			return null;
		}

		return rd;
	}

	// =============================================
	// EXECUTETASK
	// =============================================
	protected class RoutingServiceTask extends AsyncTask<Object, Void, RoutingServiceResult> {
		private RoutingService mService;
		private RoutingServiceListener mListener;

		public RoutingServiceTask(RoutingService service, RoutingServiceListener listener) {
			mService = service;
			mListener = listener;
		}

		/**
		 * Runs on the UI thread before the background work starts.
		 */
		@Override
		protected void onPreExecute() {
			if (mListener != null) {
				mListener.onRoutingServicePreProcess(mService);
			}
		}

		@Override
		protected RoutingServiceResult doInBackground(Object... params) {
			RoutingServiceResult sr = new RoutingServiceResult();

			// Fewer than two arguments or a null point ends as INVALID_REQUEST without calling
			// routing.
			if (params.length < 2) {
				sr.setStatus(ServiceStatus.INVALID_REQUEST);
				return sr;
			}

			LatLng from = (LatLng) params[0];
			LatLng to = (LatLng) params[1];

			if (from == null || to == null) {
				sr.setStatus(ServiceStatus.INVALID_REQUEST);
				return sr;
			}

			return mService.routing(from, to);
		}

		/**
		 * Delivered on the UI thread with whatever status routing produced, errors included.
		 */
		@Override
		protected void onPostExecute(RoutingServiceResult result) {
			if (mListener != null) {
				mListener.onRoutingServiceCompleted(result);
			}
		}
	}

	// =============================================
	// LISTENER INTERFACE
	// =============================================
	public interface RoutingServiceListener {
		public void onRoutingServicePreProcess(RoutingService service);

		public void onRoutingServiceCompleted(RoutingServiceResult result);
	}

}
