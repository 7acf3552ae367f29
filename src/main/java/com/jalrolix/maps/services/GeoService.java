/*
 * Queries a map server for addresses of coordinates and for places found by name, by radius around
 * a point or inside a bounding box, and turns each JSON reply into a GeoServiceResult. Each query
 * has a blocking form and a listener form. The blocking form builds a URL through MapConfig, reads
 * it with MapUtils.readDataFromServer and parses the reply; the listener form runs that blocking
 * form inside GeoServiceTask. The offset and limit fields are shared paging values read by the
 * three location searches. Each result starts as UNKNOWN_ERROR before the request is checked.
 */
package com.jalrolix.maps.services;

import android.os.AsyncTask;

import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;
import com.jalrolix.maps.util.AppInfo;
import com.jalrolix.maps.util.MapConfig;
import com.jalrolix.maps.util.MapUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeoService {
	/**
	 * Callbacks for the listener forms: onPreExecute makes the pre-process call before the
	 * background work, and onPostExecute makes the completed call with the result, both on the
	 * main thread.
	 */
	public interface GeoServiceListener {
		public void onGeoServicePreProcess(GeoService geoService);

		public void onGeoServiceCompleted(GeoServiceResult result);
	}

	/**
	 * Runs one blocking GeoService method in AsyncTask's background step, picked by a function
	 * name compared without case; params must arrive in the order the matching listener method
	 * passes them.
	 */
	protected class GeoServiceTask extends
			AsyncTask<Object, Void, GeoServiceResult> {
		private String mFuncName;
		private GeoService mGeoService;
		private GeoServiceListener mListener;

		public GeoServiceTask(GeoService geoService, GeoServiceListener listener,
				String funcName) {
			mGeoService = geoService;
			mListener = listener;
			mFuncName = funcName;
		}

		@Override
		protected GeoServiceResult doInBackground(Object... params) {
			GeoServiceResult geoResult = null;

			if ("getAddress".equalsIgnoreCase(mFuncName)) {
				LatLng locationFromLatLng = (LatLng) params[0];
				geoResult = mGeoService.getAddress(locationFromLatLng);

			} else if ("getAddresses".equalsIgnoreCase(mFuncName)) {
				ArrayList<LatLng> locationFromLatLngArrayList = (ArrayList<LatLng>) params[0];
				geoResult = mGeoService.getAddresses(locationFromLatLngArrayList);

			} else if ("getLocationsFromName".equalsIgnoreCase(mFuncName)) {
				String locationFromName = (String) params[0];
				geoResult = mGeoService.getLocations(locationFromName);

			} else if ("getLocationsFromLatLng".equalsIgnoreCase(mFuncName)) {
				LatLng locationFromLatLng = (LatLng) params[0];
				Double radius = (Double) params[1];
				ArrayList<GeoObjType> types = (ArrayList<GeoObjType>) params[2];
				String searchCriteria = (String) params[3];
				geoResult = mGeoService.getLocations(locationFromLatLng, radius,
						types, searchCriteria);

			} else if ("getLocationsFromBoundary".equalsIgnoreCase(mFuncName)) {
				LatLngBounds boundary = (LatLngBounds) params[0];
				ArrayList<GeoObjType> types = (ArrayList<GeoObjType>) params[1];
				String searchCriteria = (String) params[2];
				geoResult = mGeoService.getLocations(boundary, types,
						searchCriteria);

			}

			// Null when the name matches no branch, and the listener then receives null.
			return geoResult;
		}

		@Override
		protected void onPostExecute(GeoServiceResult result) {
			mListener.onGeoServiceCompleted(result);
		}

		@Override
		protected void onPreExecute() {
			mListener.onGeoServicePreProcess(mGeoService);
		}

	}

	/**
	 * Read only by the three getLocations searches when they build their URLs; the address lookups
	 * ignore them.
	 */
	private int mOffset = 0;
	private int mLimit = 10;

	public void setOffset(int offset) {
		this.mOffset = offset;
	}

	public void setLimit(int limit) {
		this.mLimit = limit;
	}

	/**
	 * The reply needs both status and data keys, or it counts as INVALID_REQUEST. Only an OK
	 * status adds an item, named after the point's text form, with total 1.
	 */
	public GeoServiceResult getAddress(final LatLng location) {
		GeoServiceResult result = new GeoServiceResult();
		result.setStatus(ServiceStatus.UNKNOWN_ERROR);

		if (location == null) {
			result.setStatus(ServiceStatus.INVALID_REQUEST);

		} else {
			String URL = MapConfig.getGeoProcessURL(location);

			String data = MapUtils.readDataFromServer(URL);

			// A null reply is reported as INVALID_REQUEST without parsing.
			if (data != null) {
				try {
					JSONObject json = new JSONObject(data);

					if (json.has("status") && json.has("data")) {
						result.setStatus(json.getInt("status"));

						String addressStr = json.getString("data");

						if (result.getStatus() == ServiceStatus.OK) {
							GeoObjItem item = new GeoObjItem();
							item.setName(location.toString());
							item.setLocation(location);

							// Strip surrounding single quotes from the address
							if (addressStr.length() > 1
									&& addressStr.charAt(0) == '\''
									&& addressStr.charAt(addressStr.length() - 1) == '\'') {
								// The length check keeps a lone quote intact, since substring(1,
								// 0) would throw; '12 Main St' becomes 12 Main St.
								addressStr = addressStr.substring(1, addressStr
										.length() - 1);
							}

							item.setAddress(addressStr);

							result.addItem(item);
							result.setTotal(1);
						}

					} else {
						result.setStatus(ServiceStatus.INVALID_REQUEST);
					}

				} catch (Exception e) {
					// Any parse failure, such as a non-numeric status, overrides the status
					// already set with ERROR.
					e.printStackTrace();
					result.setStatus(ServiceStatus.ERROR);
				}

			} else {
				result.setStatus(ServiceStatus.INVALID_REQUEST);
			}
		}

		return result;
	}

	public void getAddress(final LatLng location,
			final GeoServiceListener listener) {
		new GeoServiceTask(this, listener, "getAddress").execute(location);
	}

	/**
	 * Reverse-geocodes many points in one request; the reply needs status and addresses keys. On
	 * OK, each non-null entry becomes one item whose location is the first point decoded from its
	 * location string, and total is the count added. An exception from any entry stops the loop
	 * and sets ERROR, keeping the items added before it.
	 */
	public GeoServiceResult getAddresses(final ArrayList<LatLng> locations) {
		GeoServiceResult result = new GeoServiceResult();
		result.setStatus(ServiceStatus.UNKNOWN_ERROR);

		if (locations == null) {
			result.setStatus(ServiceStatus.INVALID_REQUEST);

		} else {
			String URL = MapConfig.getGeoProcessURL(locations);

			String data = MapUtils.readDataFromServer(URL);

			try {
				JSONObject json = new JSONObject(data);

				if (json.has("status") && json.has("addresses")) {
					result.setStatus(json.getInt("status"));

					// A reported non-OK status skips this block and reaches the final return with
					// no items.
					if (result.getStatus() == ServiceStatus.OK) {
						JSONArray addresses = json.getJSONArray("addresses");

						int size = addresses.length();
						int countSuccess = 0;

						for (int i = 0; i < size; i++) {
							JSONObject address = addresses.getJSONObject(i);

							if (address != null) {
								String encodedLoc = address
										.getString("location");

								GeoObjItem item = new GeoObjItem();

								if (encodedLoc != null) {
									ArrayList<LatLng> decodedLoc = MapUtils
											.decodePoints(encodedLoc,
													MapConfig.ENCRYPT_POINT_TYPE);
									// An empty decoded list throws here, which the catch below
									// reports as ERROR.
									LatLng location = decodedLoc.get(0);

									item.setName(location.toString());
									item.setLocation(location);
								}

								item.setAddress(address.getString("address"));

								result.addItem(item);
								countSuccess++;
							}
						}

						result.setTotal(countSuccess);

						return result;
					}

				} else {
					result.setStatus(ServiceStatus.INVALID_REQUEST);
				}

			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus(ServiceStatus.ERROR);
			}
		}

		return result;
	}

	public void getAddresses(final ArrayList<LatLng> locations,
			final GeoServiceListener listener) {
		new GeoServiceTask(this, listener, "getAddresses").execute(locations);
	}

	/**
	 * Searches places by name, paged by offset and limit; only a status key is required. A reply
	 * total is kept even when it is above the parsed count, and is raised to that count if
	 * smaller: total 25 with 10 items stays 25, while no total key and 3 items gives 3.
	 */
	public GeoServiceResult getLocations(final String addressName) {
		GeoServiceResult result = new GeoServiceResult();
		result.setStatus(ServiceStatus.UNKNOWN_ERROR);

		if (addressName == null) {
			result.setStatus(ServiceStatus.INVALID_REQUEST);

		} else {
			String URL = MapConfig.getGeoCodingURL(addressName, mOffset, mLimit);

			String data = MapUtils.readDataFromServer(URL);

			try {
				JSONObject json = new JSONObject(data);

				if (json.has("status")) {
					result.setStatus(json.getInt("status"));

					// Read before the status check, so a non-OK reply can still carry a total.
					if (json.has("total")) {
						result.setTotal(json.getInt("total"));
					}

					if (result.getStatus() == ServiceStatus.OK) {
						// An OK reply without an items array throws and ends as ERROR, keeping the
						// total set above.
						JSONArray items = json.getJSONArray("items");

						int size = items.length();
						int countSuccess = 0;

						for (int i = 0; i < size; i++) {
							JSONObject item = items.getJSONObject(i);
							GeoObjItem geoItem = parseGeoServiceItem(item);

							if (geoItem != null) {
								result.addItem(geoItem);
								countSuccess++;
							}
						}

						if (countSuccess > result.getTotal()) {
							result.setTotal(countSuccess);
						}

						return result;
					}

				} else {
					result.setStatus(ServiceStatus.INVALID_REQUEST);
				}

			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus(ServiceStatus.ERROR);
			}
		}

		return result;
	}

	/**
	 * The task dispatches on getLocationsFromName, not on this method's name.
	 */
	public void getLocations(final String addressName,
			final GeoServiceListener listener) {
		new GeoServiceTask(this, listener, "getLocationsFromName").execute(
				addressName);
	}

	/**
	 * Searches within a radius of a point, with optional type and criteria filters passed to the
	 * URL builder along with paging. A negative radius is rejected; zero is accepted. Reply
	 * handling matches the name search.
	 */
	public GeoServiceResult getLocations(final LatLng locationFromLatLng,
			final double radius, final ArrayList<GeoObjType> types,
			final String searchCriteria) {
		GeoServiceResult result = new GeoServiceResult();
		result.setStatus(ServiceStatus.UNKNOWN_ERROR);

		if (locationFromLatLng == null || radius < 0) {
			result.setStatus(ServiceStatus.INVALID_REQUEST);

		} else {
			String URL = MapConfig.getGeoProcessURL(locationFromLatLng, radius, types,
					searchCriteria, mOffset, mLimit);

			String data = MapUtils.readDataFromServer(URL);

			try {
				JSONObject json = new JSONObject(data);

				if (json.has("status")) {
					result.setStatus(json.getInt("status"));

					if (json.has("total")) {
						result.setTotal(json.getInt("total"));
					}

					if (result.getStatus() == ServiceStatus.OK) {
						JSONArray items = json.getJSONArray("items");

						int size = items.length();
						int countSuccess = 0;

						for (int i = 0; i < size; i++) {
							JSONObject item = items.getJSONObject(i);
							GeoObjItem geoItem = parseGeoServiceItem(item);

							if (geoItem != null) {
								result.addItem(geoItem);
								countSuccess++;
							}
						}

						if (countSuccess > result.getTotal()) {
							result.setTotal(countSuccess);
						}

						return result;
					}

				} else {
					result.setStatus(ServiceStatus.INVALID_REQUEST);
				}

			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus(ServiceStatus.ERROR);
			}
		}

		return result;
	}

	/**
	 * The radius travels boxed in the task's Object array and is unboxed into the blocking
	 * method's double parameter in the background step.
	 */
	public void getLocations(final LatLng locationFromLatLng,
			final Double radius, final ArrayList<GeoObjType> types,
			final String searchCriteria, final GeoServiceListener listener) {
		new GeoServiceTask(this, listener, "getLocationsFromLatLng").execute(
				locationFromLatLng, radius, types, searchCriteria);
	}

	/**
	 * Works like the radius search but is bounded by a box; only a null boundary is rejected up
	 * front.
	 */
	public GeoServiceResult getLocations(final LatLngBounds boundary,
			final ArrayList<GeoObjType> types, final String searchCriteria) {
		GeoServiceResult result = new GeoServiceResult();
		result.setStatus(ServiceStatus.UNKNOWN_ERROR);

		if (boundary == null) {
			result.setStatus(ServiceStatus.INVALID_REQUEST);

		} else {
			String URL = MapConfig.getGeoProcessURL(boundary, types, searchCriteria,
					mOffset, mLimit);

			String data = MapUtils.readDataFromServer(URL);

			try {
				JSONObject json = new JSONObject(data);

				if (json.has("status")) {
					result.setStatus(json.getInt("status"));

					if (json.has("total")) {
						result.setTotal(json.getInt("total"));
					}

					if (result.getStatus() == ServiceStatus.OK) {
						JSONArray items = json.getJSONArray("items");

						int size = items.length();
						int countSuccess = 0;

						for (int i = 0; i < size; i++) {
							JSONObject item = items.getJSONObject(i);
							GeoObjItem geoItem = parseGeoServiceItem(item);

							if (geoItem != null) {
								result.addItem(geoItem);
								countSuccess++;
							}
						}

						if (countSuccess > result.getTotal()) {
							result.setTotal(countSuccess);
						}

						return result;
					}

				} else {
					result.setStatus(ServiceStatus.INVALID_REQUEST);
				}

			} catch (Exception e) {
				e.printStackTrace();
				result.setStatus(ServiceStatus.ERROR);
			}
		}

		return result;
	}

	/**
	 * Passed as boundary, types, criteria, the order doInBackground reads them in.
	 */
	public void getLocations(final LatLngBounds boundary,
			final ArrayList<GeoObjType> types, final String searchCriteria,
			final GeoServiceListener listener) {
		new GeoServiceTask(this, listener, "getLocationsFromBoundary")
				.execute(boundary, types, searchCriteria);
	}

	/**
	 * Copies each present key of one reply entry into a new item; absent keys leave those fields
	 * untouched. Only a null entry yields null. If any value fails to read or decode, the message
	 * is logged and the item is returned with just the fields set before the failure.
	 */
	private GeoObjItem parseGeoServiceItem(final JSONObject item) {
		if (item == null) {
			return null;
		}

		GeoObjItem geoItem = new GeoObjItem();

		try {
			if (item.has("id")) {
				geoItem.setId(item.getLong("id"));
			}

			if (item.has("location")) {
				String encodedLoc = item.getString("location");
				if (encodedLoc != null && encodedLoc.length() > 0) {
					ArrayList<LatLng> decodedLoc = MapUtils.decodePoints(
							encodedLoc, MapConfig.ENCRYPT_POINT_TYPE);
					// Only the first decoded point becomes the location; an empty string leaves it
					// unset.
					geoItem.setLocation(decodedLoc.get(0));
				}
			}

			if (item.has("name")) {
				geoItem.setName(item.getString("name"));
			}

			// fulladdress wins over address when both are present.
			if (item.has("fulladdress")) {
				geoItem.setAddress(item.getString("fulladdress"));
			} else if (item.has("address")) {
				geoItem.setAddress(item.getString("address"));
			}

			if (item.has("type")) {
				geoItem.setType(item.getInt("type"));
			}

			if (item.has("website")) {
				geoItem.setWebsite(item.getString("website"));
			}

			if (item.has("phone")) {
				geoItem.setPhone(item.getString("phone"));
			}

			if (item.has("fax")) {
				geoItem.setFax(item.getString("fax"));
			}
			
			if (item.has("email")) {
				geoItem.setEmail(item.getString("email"));
			}

			if (item.has("description")) {
				geoItem.setDescription(item.getString("description"));
			}

			if (item.has("tourismInfo")) {
				geoItem.setTourismInfo(item.getString("tourismInfo"));
			}

			if (item.has("hasImage")) {
				geoItem.setHasImage(item.getBoolean("hasImage"));
			}

		} catch (Exception e) {
			AppInfo.logE("Parse JSON Object error!");
			// The stack trace prints only when map logging is enabled; the short message is logged
			// either way.
			if (MapConfig.ENABLE_MAP_LOG) {
				e.printStackTrace();
			}
		}

		return geoItem;
	}
}
