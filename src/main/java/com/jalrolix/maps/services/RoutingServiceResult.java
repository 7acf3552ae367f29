package com.jalrolix.maps.services;

import com.jalrolix.maps.base.LatLng;
import com.jalrolix.maps.util.MapConfig;

import java.util.ArrayList;

/**
 * Thể hiện kết quả trả về của dịch vụ tìm đường.
 * 
 */
public class RoutingServiceResult {
	private ServiceStatus status;
	// tổng độ dài đường đi
	private double length;
	// danh sách chỉ dẫn dọc đường đi
	private ArrayList<RoutingDirection> directions;
	// danh sách thể hiện đường đi (đồ thị)
	private ArrayList<LatLng> path;
	// danh sách điểm đi qua
	private ArrayList<LatLng> waypoints;
	// thuật toán sử dụng
	private Integer algo = null;

	// =============================================
	// CONSTRUCTION METHODS
	// =============================================
	public RoutingServiceResult() {
	}

	/**
	 * Stores the given lists themselves, not copies.
	 */
	public RoutingServiceResult(int status, double length, ArrayList<RoutingDirection> directions, ArrayList<LatLng> path) {
		this.status = ServiceStatus.toStatus(status);
		this.length = length;
		this.directions = directions;
		this.path = path;
	}

	// =============================================
	// GETTERS/SETTERS
	// =============================================
	public double getLength() {
		return length;
	}

	public RoutingServiceResult setLength(double length) {
		this.length = length;
		return this;
	}

	public ArrayList<RoutingDirection> getDirections() {
		return directions;
	}

	public RoutingServiceResult setDirections(ArrayList<RoutingDirection> directions) {
		this.directions = directions;
		return this;
	}

	public ArrayList<LatLng> getPath() {
		return path;
	}

	public RoutingServiceResult setPath(ArrayList<LatLng> path) {
		this.path = path;
		return this;
	}

	/**
	 * Add a direction to directions
	 * 
	 * @param direction RoutingDirection instance
	 */
	public RoutingServiceResult addDirection(RoutingDirection direction) {
		if (directions == null) {
			directions = new ArrayList<RoutingDirection>();
		}

		directions.add(direction);
		return this;
	}

	/**
	 * Add a point to path
	 *
	 * @param point LatLng instance
	 */
	public RoutingServiceResult addPath(LatLng point) {
		if (path == null) {
			path = new ArrayList<LatLng>();
		}

		path.add(point);
		return this;
	}

	/**
	 * Lấy danh sách waypoints.
	 *
	 * @return Danh sách waypoints.
	 */
	public ArrayList<LatLng> getWaypoints() {
		return waypoints;
	}

	/**
	 * Thiết lập danh sách waypoints.
	 *
	 * @param wps Danh sách waypoints.
	 * @return Đối tượng RoutingServiceResult.
	 */
	public RoutingServiceResult setWaypoints(ArrayList<LatLng> wps) {
		this.waypoints = wps;
		return this;
	}

	/**
	 * Thêm một waypoint
	 *
	 * @param wp Waypoint được thêm
	 * @return Đối tượng RoutingServiceResult
	 */
	public RoutingServiceResult addWaypoints(LatLng wp) {
		if (waypoints == null) {
			waypoints = new ArrayList<LatLng>();
		}

		waypoints.add(wp);
		return this;
	}

	/**
	 * Lấy trạng thái dịch vụ.
	 * 
	 * @return Trạng thái dịch vụ.
	 */
	public ServiceStatus getStatus() {
		return status;
	}

	/**
	 * Thiết lập trạng thái dịch vụ.
	 * 
	 * @param status Trạng thái dịch vụ.
	 */
	public void setStatus(ServiceStatus status) {
		this.status = status;
	}

	/**
	 * Thiết lập trạng thái dịch vụ sử dụng mã trạng thái.
	 * 
	 * @param code Mã trạng thái.
	 */
	public void setStatus(int code) {
		this.status = ServiceStatus.toStatus(code);
	}

	/**
	 * Lấy thuật toán sử dụng.
	 * 
	 * @return Thuật toán sử dụng.
	 */
	public Integer getAlgo() {
		return algo;
	}

	/**
	 * Thiết lập thuật toán sử dụng.
	 * 
	 * @param algo Thuật toán sử dụng.
	 */
	public void setAlgo(Integer algo) {
		this.algo = algo;
	}

	/**
	 * Kiểm tra có thực hiện tìm đường thay thế hay không.
	 * 
	 * @return True nếu có thực hiện tìm đường thay thế, ngược lại là false.
	 */
	public boolean isAlternativeSupported() {
		return (algo == null ? false : algo == MapConfig.OSRM_ALGO);
	}

	/**
	 * Kiểm tra có thực hiện tìm đường qua các điểm hay không.
	 * 
	 * @return True nếu có thực hiện tìm đường qua các điểm, ngược lại là false.
	 */
	public boolean isWaypointsSupported() {
		return (algo == null ? false : algo == MapConfig.OSRM_ALGO);
	}

	public void getInstruction(int index) {
	}
	
	// ===========================================
	// ROUTING TURN GUIDE
	// ===========================================
	public static class RoutingTurn {
		public static int GO_AHEAD = 1;
		public static int LEFT_LANE = 1;
		public static int RIGHT_LANE = 2;
		public static int TURN_LEFT = 3;
		public static int TURN_RIGHT = 4;
		public static int TWIST_LEFT = 5;
		public static int TWIST_RIGHT = 6;
		public static int TURN_BACK = 7;
		public static int TO_DESTINATION = 8;
	}
	
	public static class RoutingTurnOSRM {
		public static int GO_AHEAD = 1;
		public static int RIGHT_LANE = 2;
		public static int TURN_RIGHT = 3;
		public static int TWIST_RIGHT = 4;
		public static int TURN_BACK = 5;
		public static int TWIST_LEFT = 6;
		public static int LEFT_LANE = 8;
		public static int TURN_LEFT = 7;
		public static int HEAD_ON = 10;
		public static int TO_DESTINATION = 17;
	}

	// ===========================================
	// RESULT STANDARDIZATION
	// ===========================================
	public void _standardizeResult() {
		if (directions == null) {
			return;
		}

		if (algo != null) {
			if (algo != MapConfig.OSRM_ALGO) {
				directions.get(0).setTurn(RoutingDirection.RoutingTurn.HEAD_ON);
			}
		} else {
			RoutingDirection dir = new RoutingDirection();
			dir.setDistance(0);
			dir.setIndex(0);
			dir.setName(directions.get(0).getName());
			dir.setRoundAbout(false);
			dir.setTurn(RoutingDirection.RoutingTurn.HEAD_ON);
			directions.add(0, dir);

			// update name again
			for (int i = 1; i < directions.size() - 1; i++) {
				directions.get(i).setName(directions.get(i + 1).getName());
			}

			// update distance again
			for (int i = 0; i < directions.size() - 1; i++) {
				directions.get(i).setDistance(directions.get(i + 1).getDistance());
			}

			directions.get(directions.size()-1).setDistance(0);
			
			// The inserted start entry keeps turn 10; only the later entries are recomputed.
			for (int i = 1; i < directions.size(); i++) {
				directions.get(i)._updateTurn(algo);
			}
		}
	}

}
