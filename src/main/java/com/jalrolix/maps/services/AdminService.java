/*
 * Queries the administrative-area web service by code, by point, by point with a range, or by
 * rectangle, and turns the JSON reply into an AdminServiceResult. Each synchronous getFeature
 * builds a URL from the query plus the current levelType and returnType fields, then reads the
 * reply with MapUtils.readDataFromServer. It checks the status and parses each entry of "items"
 * with parseAdminServiceItem. The listener overloads run the same synchronous calls on an
 * AsyncTask, which picks the overload by a string function name. Because the fields are read only
 * when doInBackground runs, setters called after starting an asynchronous call but before it runs
 * change that request.
 */
package com.jalrolix.maps.services;

import android.os.AsyncTask;

import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.base.LatLngBounds;
import com.jalrolix.maps.util.AppInfo;
import com.jalrolix.maps.util.MapConfig;
import com.jalrolix.maps.util.MapUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class is Administrative service for
 * retrieving administrative information.
 *
 */
public class AdminService {
	/**
	 * Both callbacks are delivered through AsyncTask's onPreExecute and onPostExecute, which
	 * Android runs on the main thread.
	 */
	public static interface AdminServiceListener {
		public void onAdminServicePreProcess(AdminService pAdminService);
		public void onAdminServiceCompleted(AdminServiceResult adminServiceResult);
	}
	
	/**
	 * Bit mask of AdminReturnType flags sent with every request. It defaults to ALL (0xFF).
	 */
	int returnType = AdminReturnType.ALL.toInt();
	/**
	 * Administrative level sent with every request. It defaults to PROVINCE.
	 */
	AdminLevelType levelType = AdminLevelType.PROVINCE;
	
	public AdminService() {
	}
	
	/**
	 * Takes a raw int so that several flags can be combined. For example,
	 * AdminReturnType.joinReturnType(CODE, NAME) gives 1 | 2 = 3.
	 */
	public void setReturnType(int pReturnType) {
		this.returnType = pReturnType;
	}
	
	public int getReturnType() {
		return this.returnType;
	}
	
	public void setLevelType(AdminLevelType pLevelType) {
		this.levelType = pLevelType;
	}
	
	public AdminLevelType getLevelType() {
		return this.levelType;
	}
	
	/**
	 * Outcomes are as follows. A null code gives INVALID_REQUEST with no network call. A null
	 * response, or a reply without "status", also gives INVALID_REQUEST. Any exception while
	 * parsing gives ERROR, keeping the items added before the failure. Otherwise the result
	 * carries the status the server sent.
	 */
	public AdminServiceResult getFeature(String pAdminCode) {
		AdminServiceResult adminReturn = new AdminServiceResult();
		// Every branch below replaces this starting status.
		adminReturn.setStatus(ServiceStatus.UNKNOWN_ERROR);
		if (pAdminCode == null) {
			adminReturn.setStatus(ServiceStatus.INVALID_REQUEST);
			return adminReturn;
		}
		
		String responseLoaded = MapUtils.readDataFromServer(MapConfig.getAdminServiceURL(pAdminCode, this.levelType, this.returnType));
		if (responseLoaded != null) {
			try {
				JSONObject jsonObj = new JSONObject(responseLoaded);
				if (!jsonObj.has("status")) {
					adminReturn.setStatus(ServiceStatus.INVALID_REQUEST);
					return adminReturn;
				}
				
				// The integer is mapped to a ServiceStatus through
				// AdminServiceResult.setStatus(int).
				adminReturn.setStatus(jsonObj.getInt("status"));
				// "total" is optional. Without it, total stays 0 until addItem raises it to the
				// item count.
				if (jsonObj.has("total")) {
					adminReturn.setTotal(jsonObj.getInt("total"));
				}
				
				int realReturnItem = 0;
				// Items are read only when the status is OK, so any other status returns with an
				// empty list. If "items" is missing, getJSONArray throws and the catch sets ERROR.
				if (adminReturn.getStatus() == ServiceStatus.OK) {
					JSONArray jsonArrItems = jsonObj.getJSONArray("items");
					int itemTotal = jsonArrItems.length();
					JSONObject item;
					AdminItem adminItem;
					for (int i = 0; i < itemTotal; i++) {
						item = jsonArrItems.getJSONObject(i);
						adminItem = parseAdminServiceItem(item);
						
						// parseAdminServiceItem returns null only for null input. For a malformed
						// entry it returns a partly filled item.
						if (adminItem != null) {
							adminReturn.addItem(adminItem);
							realReturnItem++;
						}
					}
					
					// Keeps the larger of the server's total and the parsed count. For example, a
					// total of 50 with 10 items stays 50, and a total of 0 with 3 items becomes 3.
					if (realReturnItem > adminReturn.getTotal()) {
						adminReturn.setTotal(realReturnItem);
					}
				}
				
				return adminReturn;
			} catch (Exception e) {
				// After logging, control falls through to the final return with status ERROR.
				e.printStackTrace();
				adminReturn.setStatus(ServiceStatus.ERROR);
			}
		} else {
			adminReturn.setStatus(ServiceStatus.INVALID_REQUEST);
		}
		
		return adminReturn;
	}

	/**
	 * Returns at once, and the result arrives through the listener. The listener must not be null,
	 * because the task calls it in onPreExecute and onPostExecute without a check.
	 */
	public void getFeature(String pAdminCode, AdminServiceListener pAdminListener) {
		new AdminServiceTask(this, pAdminListener, "getFeatureFromCode").execute(pAdminCode);
	}
	
	/**
	 * Same flow as the code lookup, with the URL built from a single point.
	 */
	public AdminServiceResult getFeature(LatLng pPosition) {
		AdminServiceResult adminReturn = new AdminServiceResult();
		adminReturn.setStatus(ServiceStatus.UNKNOWN_ERROR);
		if (pPosition == null) {
			adminReturn.setStatus(ServiceStatus.INVALID_REQUEST);
			return adminReturn;
		}
		
		String responseLoaded = MapUtils.readDataFromServer(MapConfig.getAdminServiceURL(pPosition, this.levelType, this.returnType));
		if (responseLoaded != null) {
			try {
				JSONObject jsonObj = new JSONObject(responseLoaded);
				if (!jsonObj.has("status")) {
					adminReturn.setStatus(ServiceStatus.INVALID_REQUEST);
					return adminReturn;
				}
				
				adminReturn.setStatus(jsonObj.getInt("status"));
				if (jsonObj.has("total")) {
					adminReturn.setTotal(jsonObj.getInt("total"));
				}
				
				int realReturnItem = 0;
				if (adminReturn.getStatus() == ServiceStatus.OK) {
					JSONArray jsonArrItems = jsonObj.getJSONArray("items");
					int itemTotal = jsonArrItems.length();
					JSONObject item;
					AdminItem adminItem;
					for (int i = 0; i < itemTotal; i++) {
						item = jsonArrItems.getJSONObject(i);
						adminItem = parseAdminServiceItem(item);
						
						if (adminItem != null) {
							adminReturn.addItem(adminItem);
							realReturnItem++;
						}
					}
					
					if (realReturnItem > adminReturn.getTotal()) {
						adminReturn.setTotal(realReturnItem);
					}
				}
				
				return adminReturn;
			} catch (Exception e) {
				e.printStackTrace();
				adminReturn.setStatus(ServiceStatus.ERROR);
			}
		} else {
			adminReturn.setStatus(ServiceStatus.INVALID_REQUEST);
		}
		
		return adminReturn;
	}
	
	public void getFeature(LatLng pPosition, AdminServiceListener pAdminListener) {
		new AdminServiceTask(this, pAdminListener, "getFeatureFromLatLng").execute(pPosition);
	}
	
	/**
	 * Same flow, with the range passed into the URL unchecked.
	 */
	public AdminServiceResult getFeature(LatLng pPosition, double pRange) {
		AdminServiceResult adminReturn = new AdminServiceResult();
		adminReturn.setStatus(ServiceStatus.UNKNOWN_ERROR);
		if (pPosition == null) {
			adminReturn.setStatus(ServiceStatus.INVALID_REQUEST);
			return adminReturn;
		}
		
		String responseLoaded = MapUtils.readDataFromServer(MapConfig.getAdminServiceURL(pPosition, pRange, this.levelType, this.returnType));
		if (responseLoaded != null) {
			try {
				JSONObject jsonObj = new JSONObject(responseLoaded);
				if (!jsonObj.has("status")) {
					adminReturn.setStatus(ServiceStatus.INVALID_REQUEST);
					return adminReturn;
				}
				
				adminReturn.setStatus(jsonObj.getInt("status"));
				if (jsonObj.has("total")) {
					adminReturn.setTotal(jsonObj.getInt("total"));
				}
				
				int realReturnItem = 0;
				if (adminReturn.getStatus() == ServiceStatus.OK) {
					JSONArray jsonArrItems = jsonObj.getJSONArray("items");
					int itemTotal = jsonArrItems.length();
					JSONObject item;
					AdminItem adminItem;
					for (int i = 0; i < itemTotal; i++) {
						item = jsonArrItems.getJSONObject(i);
						adminItem = parseAdminServiceItem(item);
						
						if (adminItem != null) {
							adminReturn.addItem(adminItem);
							realReturnItem++;
						}
					}
					
					if (realReturnItem > adminReturn.getTotal()) {
						adminReturn.setTotal(realReturnItem);
					}
				}
				
				return adminReturn;
			} catch (Exception e) {
				e.printStackTrace();
				adminReturn.setStatus(ServiceStatus.ERROR);
			}
		} else {
			adminReturn.setStatus(ServiceStatus.INVALID_REQUEST);
		}
		
		return adminReturn;
	}
	
	/**
	 * The range is boxed because it travels through AsyncTask's Object varargs. It must not be
	 * null, since doInBackground unboxes it.
	 */
	public void getFeature(LatLng pPosition, Double pRange, AdminServiceListener pAdminListener) {
		new AdminServiceTask(this, pAdminListener, "getFeatureFromCircle").execute(pPosition, pRange);
	}
	
	public AdminServiceResult getFeature(LatLngBounds pViewRect) {
		AdminServiceResult adminReturn = new AdminServiceResult();
		adminReturn.setStatus(ServiceStatus.UNKNOWN_ERROR);
		if (pViewRect == null) {
			adminReturn.setStatus(ServiceStatus.INVALID_REQUEST);
			return adminReturn;
		}
		
		String responseLoaded = MapUtils.readDataFromServer(MapConfig.getAdminServiceURL(pViewRect, this.levelType, this.returnType));
		if (responseLoaded != null) {
			try {
				JSONObject jsonObj = new JSONObject(responseLoaded);
				if (!jsonObj.has("status")) {
					adminReturn.setStatus(ServiceStatus.INVALID_REQUEST);
					return adminReturn;
				}
				
				adminReturn.setStatus(jsonObj.getInt("status"));
				if (jsonObj.has("total")) {
					adminReturn.setTotal(jsonObj.getInt("total"));
				}
				
				int realReturnItem = 0;
				if (adminReturn.getStatus() == ServiceStatus.OK) {
					JSONArray jsonArrItems = jsonObj.getJSONArray("items");
					int itemTotal = jsonArrItems.length();
					JSONObject item;
					AdminItem adminItem;
					for (int i = 0; i < itemTotal; i++) {
						item = jsonArrItems.getJSONObject(i);
						adminItem = parseAdminServiceItem(item);
						
						if (adminItem != null) {
							adminReturn.addItem(adminItem);
							realReturnItem++;
						}
					}
					
					if (realReturnItem > adminReturn.getTotal()) {
						adminReturn.setTotal(realReturnItem);
					}
				}
				
				return adminReturn;
			} catch (Exception e) {
				e.printStackTrace();
				adminReturn.setStatus(ServiceStatus.ERROR);
			}
		} else {
			adminReturn.setStatus(ServiceStatus.INVALID_REQUEST);
		}
		
		return adminReturn;
	}
	
	public void getFeature(LatLngBounds pViewRect, AdminServiceListener pAdminListener) {
		// The name "getFeatureFromCircleView" selects the rectangle overload in doInBackground.
		new AdminServiceTask(this, pAdminListener, "getFeatureFromCircleView").execute(pViewRect);
	}
	
	/**
	 * Fills only the keys that are present, in the order shown. If one field fails, the error is
	 * logged and the item is returned with the fields set before it, so the caller gets a partial
	 * item rather than null.
	 */
	private AdminItem parseAdminServiceItem(JSONObject pItem) {
		if (pItem == null) return null;
		
		AdminItem adminItem = new AdminItem();
		try {
			//obj_id
			if (pItem.has("obj_id")) {
				adminItem.setId(pItem.getString("obj_id"));
			}
			
			//level
			if (pItem.has("level")) {
				// Unknown level numbers become PROVINCE through toLevelType.
				adminItem.setLevel(AdminLevelType.toLevelType(pItem.getInt("level")));
			}
			
			//code
			if (pItem.has("code")) {
				adminItem.setCode(pItem.getString("code"));
			}
			
			//name
			if (pItem.has("name")) {
				adminItem.setName(pItem.getString("name"));
			}
			
			//color index
			if (pItem.has("colorIndex")) {
				adminItem.setColorIndex(pItem.getInt("colorIndex"));
			}
			
			//boundary
			if (pItem.has("bound")) {
				adminItem.setBoundary(parseBoundary(pItem.getJSONObject("bound")));
			}
			
			//paths
			if (pItem.has("paths")) {
				// "paths" may be an array of encoded strings, each giving one path, or a single
				// encoded string giving one path. Each is decoded with
				// MapConfig.ENCRYPT_POINT_TYPE, and addPath drops any null result.
				if (pItem.get("paths") instanceof JSONArray) {
					JSONArray jsonArrPaths = pItem.getJSONArray("paths");
					for (int i = 0; i < jsonArrPaths.length(); i++) {
						adminItem.addPath(MapUtils.decodePoints(jsonArrPaths.getString(i), MapConfig.ENCRYPT_POINT_TYPE));
					}
				} else {
					adminItem.addPath(MapUtils.decodePoints(pItem.getString("paths"), MapConfig.ENCRYPT_POINT_TYPE));
				}
			}
		} catch (Exception e) {
			AppInfo.logE("Parse JSON Object error!");
			if (MapConfig.ENABLE_MAP_LOG) e.printStackTrace();
		}
		
		return adminItem;
	}
	
	/**
	 * A missing "sw" or "ne" leaves that corner null in the bounds. Any parse error is logged and
	 * the method returns null.
	 */
	private LatLngBounds parseBoundary(JSONObject pBounds) {
		LatLngBounds boundary = null;
		try {
			// "x" holds the longitude, "y" the latitude
			LatLng southwestLatLng = null;
			if (pBounds.has("sw")) {
				JSONObject southwestJsonLatLng = pBounds.getJSONObject("sw");
				double swLng = southwestJsonLatLng.getDouble("x");
				double swLat = southwestJsonLatLng.getDouble("y");
				southwestLatLng = new LatLng(swLat, swLng);
			}
			
			LatLng northeastLatLng = null;
			if (pBounds.has("ne")) {
				JSONObject northeastJsonLatLng = pBounds.getJSONObject("ne");
				double neLng = northeastJsonLatLng.getDouble("x");
				double neLat = northeastJsonLatLng.getDouble("y");
				northeastLatLng = new LatLng(neLat, neLng);
			}
			
			boundary = new LatLngBounds(southwestLatLng, northeastLatLng);
		} catch (Exception e) {
			AppInfo.logE("Parse JSON Object error!");
			if (MapConfig.ENABLE_MAP_LOG) e.printStackTrace();
		}
		
		return boundary;
	}
	
	/**
	 * The execute arguments must match mFuncName: a String for a code, a LatLng for a point, a
	 * LatLng and a Double for a circle, and a LatLngBounds for a rectangle.
	 */
	protected class AdminServiceTask extends AsyncTask<Object, Void, AdminServiceResult> {
		private AdminService mAdminService;
		private AdminServiceListener mListener;
		private String mFuncName;
		
		public AdminServiceTask(AdminService pAdminService, AdminServiceListener pAdminListener, String pFuncName) {
			this.mAdminService = pAdminService;
			this.mListener = pAdminListener;
			this.mFuncName = pFuncName;
		}
		
		@Override
		protected void onPreExecute() {
			mListener.onAdminServicePreProcess(mAdminService);
		}

		@Override
		protected AdminServiceResult doInBackground(Object... params) {
			AdminServiceResult adminResult = null;
			// Names are matched ignoring case. An unmatched name leaves the result null, and the
			// listener then receives null.
			if ("getFeatureFromCode".equalsIgnoreCase(this.mFuncName)) {
				String adminCode = (String) params[0];
				adminResult = mAdminService.getFeature(adminCode);
			}else if ("getFeatureFromLatLng".equalsIgnoreCase(this.mFuncName)) {
				LatLng position = (LatLng) params[0];
				adminResult = mAdminService.getFeature(position);
			}else if ("getFeatureFromCircle".equalsIgnoreCase(this.mFuncName)) {
				LatLng position = (LatLng) params[0];
				Double radius = (Double) params[1];
				adminResult = mAdminService.getFeature(position, radius.doubleValue());
			}else if ("getFeatureFromCircleView".equalsIgnoreCase(this.mFuncName)) {
				LatLngBounds viewRect = (LatLngBounds) params[0];
				adminResult = mAdminService.getFeature(viewRect);
			}
			
			return adminResult;
		}
		
		@Override
		protected void onPostExecute(AdminServiceResult result) {
			mListener.onAdminServiceCompleted(result);
		}
	}
}
