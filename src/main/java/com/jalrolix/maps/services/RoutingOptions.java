/*
 * Holds the settings for one route request: travel mode, search algorithm, a free mode string,
 * flags for instructions and alternatives, and an ordered list of waypoints. Each setter returns
 * the same object, so calls can be chained. Both enums convert to and from the integer codes given
 * in their constants.
 */
package com.jalrolix.maps.services;

import com.jalrolix.maps.base.LatLng;

import java.util.ArrayList;

public class RoutingOptions {
	/**
	 * kieu loai dich vu dan duong
	 */
	public enum TravelMode {
		WALKING(0), MOTOR(1), CAR(2), LORRY(3);

		private int travelMode = 0;

		TravelMode(int value) {
			this.travelMode = value;
		}

		public int toInt() {
			return this.travelMode;
		}

		/**
		 * Scans the four modes in turn. An unknown code falls back to CAR rather than null, so
		 * toTravelMode(7) returns CAR.
		 */
		public static TravelMode toTravelMode(int travelMode) {
			TravelMode cmode = CAR;
			for (TravelMode mode : new TravelMode[] { WALKING, MOTOR, CAR, LORRY }) {
				if (mode.toInt() == travelMode) {
					cmode = mode;
					break;
				}
			}
			return cmode;
		}
	};

	/**
	 * Loai thuat toan dan duong
	 */
	public enum AlgoType {
		DIJKSTRA(0), ASTAR(1), SHOOTINGSTAR(2);

		private int algoType = 0;

		AlgoType(int algoType) {
			this.algoType = algoType;
		}

		public int toInt() {
			return this.algoType;
		}

		/**
		 * Works the same way as toTravelMode but falls back to ASTAR, so an unknown code such as 9
		 * yields ASTAR.
		 */
		public static AlgoType toAlgoType(int algoType) {
			AlgoType type = ASTAR;
			for (AlgoType t : new AlgoType[] { DIJKSTRA, ASTAR, SHOOTINGSTAR }) {
				if (t.toInt() == algoType) {
					type = t;
					break;
				}
			}
			return type;
		}
	};

	/**
	 * These defaults, motor travel and the ASTAR algorithm, apply when no setter is called.
	 */
	private TravelMode travelMode = TravelMode.MOTOR;
	private AlgoType algoType = AlgoType.ASTAR;
	private String mode = null;
	private boolean instruction = true;
	private boolean alternative = true;

	/**
	 * Stays null until setWaypoints or addWaypoint runs, so getWaypoints can return null.
	 */
	private ArrayList<LatLng> waypoints = null;

	public TravelMode getTravelMode() {
		return travelMode;
	}

	public RoutingOptions setTravelMode(TravelMode travelMode) {
		this.travelMode = travelMode;
		return this;
	}

	public AlgoType getAlgoType() {
		return algoType;
	}

	public RoutingOptions setAlgoType(AlgoType algoType) {
		this.algoType = algoType;
		return this;
	}

	public String getMode() {
		return mode;
	}

	public RoutingOptions setMode(String mode) {
		this.mode = mode;
		return this;
	}

	public boolean getInstruction() {
		return instruction;
	}

	public RoutingOptions setInstruction(boolean instruction) {
		this.instruction = instruction;
		return this;
	}

	public boolean getAlternative() {
		return alternative;
	}

	public RoutingOptions setAlternative(boolean alternative) {
		this.alternative = alternative;
		return this;
	}

	public ArrayList<LatLng> getWaypoints() {
		return waypoints;
	}

	/**
	 * Stores the given list itself, so later changes made to that list show through this object.
	 */
	public RoutingOptions setWaypoints(ArrayList<LatLng> waypoints) {
		this.waypoints = waypoints;
		return this;
	}

	/**
	 * Creates the list on first use even when point is null, so addWaypoint(null) turns a null
	 * list into an empty one. Null points are never stored.
	 */
	public  RoutingOptions addWaypoint(LatLng point){
		if (waypoints == null) {
			waypoints = new ArrayList<LatLng>();
		}
		if (point != null) {
			waypoints.add(point);
		}
		return this;
	}
}
