/*
 * Describes one step of a route: a street name, a distance, a turn code, a roundabout flag and an
 * index. It turns the turn code into an icon asset name and into instruction text built from
 * resource strings keyed by the same turn. Turn codes follow RoutingTurn; _updateTurn maps codes
 * stored in the older 0 to 9 numbering onto it.
 */
package com.jalrolix.maps.services;

import android.graphics.Bitmap;

import com.jalrolix.maps.util.AppInfo;
import com.jalrolix.maps.util.BitmapUtils;

public class RoutingDirection {
	/**
	 * Phrases passed with each resource key in getInstruction; the roundabout phrase goes before
	 * the lowercased turn phrase.
	 */
	public class DirectionName {
		public static final String GO_AHEAD = "Đi thẳng vào ";
		public static final String HEAD_ON = "Bắt đầu từ ";
		public static final String LEFT_LANE = "Chếch sang trái vào ";
		public static final String RIGHT_LANE = "Chếch sang phải vào ";
		public static final String ROUND_ABOUT = "Vào bùng binh ";
		public static final String TO_DESTINATION = "Về đích tại ";
		public static final String TURN_BACK = "Quay đầu xe vào ";
		public static final String TURN_LEFT = "Rẽ trái vào ";
		public static final String TURN_RIGHT = "Rẽ phải vào ";
		public static final String TWIST_LEFT = "Vòng sang trái vào ";
		public static final String TWIST_RIGHT = "Vòng sang phải vào ";
	}

	/**
	 * Turn codes in the older numbering, read only by _updateTurn; several values mean something
	 * else in the current codes, e.g. 3 is old TURN_LEFT but current TURN_RIGHT.
	 */
	@SuppressWarnings("unused")
	private static class RoutingTurnOld {
		public static final int GO_AHEAD = 0;
		public static final int LEFT_LANE = 1;
		public static final int RIGHT_LANE = 2;
		public static final int TURN_LEFT = 3;
		public static final int TURN_RIGHT = 4;
		public static final int TWIST_LEFT = 5;
		public static final int TWIST_RIGHT = 6;
		public static final int TURN_BACK = 7;
		public static final int TO_DESTINATION = 8;
		public static final int HEAD_ON = 9;
	}

	/**
	 * Current turn codes matched by getTurnImage and getInstruction; codes outside these ten, such
	 * as 0 or 9, match no case in either switch.
	 */
	public static class RoutingTurn {
		public static final int GO_AHEAD = 1;
		public static final int RIGHT_LANE = 2;
		public static final int TURN_RIGHT = 3;
		public static final int TWIST_RIGHT = 4;
		public static final int TURN_BACK = 5;
		public static final int TWIST_LEFT = 6;
		public static final int TURN_LEFT = 7;
		public static final int LEFT_LANE = 8;
		public static final int TO_DESTINATION = 17;
		public static final int HEAD_ON = 10;
	}

	private String name;
	private double distance;
	/**
	 * Holds a RoutingTurn code, or an old code until _updateTurn converts it.
	 */
	private int turn;
	private boolean roundAbout;
	private int index;

	public RoutingDirection() {
	}

	public RoutingDirection(final String name, final double distance, final int turn,
			final boolean roundAbout, final int index) {
		this.name = name;
		this.distance = distance;
		this.turn = turn;
		this.roundAbout = roundAbout;
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public int getTurn() {
		return turn;
	}

	/**
	 * Builds the asset name from a fixed prefix, an optional roundabout_ part and a per-turn
	 * suffix; destination and head-on ignore the roundabout flag. Example: TURN_LEFT (7) with
	 * roundAbout set gives vtmap_direction_roundabout_turnleft. An unmatched code passes the bare
	 * prefix to BitmapUtils.fromAsset.
	 */
	public Bitmap getTurnImage() {
		String drawableName = "vtmap_direction_";
		
		switch (turn) {
		case RoutingTurn.GO_AHEAD:
			if (roundAbout) {
				drawableName += "roundabout_";
			}
			drawableName += "goahead";
			break;
		case RoutingTurn.LEFT_LANE:
			if (roundAbout) {
				drawableName += "roundabout_";
			}
			drawableName += "leftlane";
			break;
		case RoutingTurn.RIGHT_LANE:
			if (roundAbout) {
				drawableName += "roundabout_";
			}
			drawableName += "rightlane";
			break;
		case RoutingTurn.TURN_LEFT:
			if (roundAbout) {
				drawableName += "roundabout_";
			}
			drawableName += "turnleft";
			break;
		case RoutingTurn.TURN_RIGHT:
			if (roundAbout) {
				drawableName += "roundabout_";
			}
			drawableName += "turnright";
			break;
		case RoutingTurn.TWIST_LEFT:
			if (roundAbout) {
				drawableName += "roundabout_";
			}
			drawableName += "twistleft";
			break;
		case RoutingTurn.TWIST_RIGHT:
			if (roundAbout) {
				drawableName += "roundabout_";
			}
			drawableName += "twistright";
			break;
		case RoutingTurn.TURN_BACK:
			if (roundAbout) {
				drawableName += "roundabout_";
			}
			drawableName += "turnback";
			break;
		case RoutingTurn.TO_DESTINATION:
			drawableName += "todestination";
			break;
		case RoutingTurn.HEAD_ON:
			drawableName += "headon";
			break;
		}
		
		return BitmapUtils.fromAsset(drawableName);
	}

	public void setTurn(int turn) {
		this.turn = turn;
	}

	public boolean isRoundAbout() {
		return roundAbout;
	}

	public void setRoundAbout(boolean roundAbout) {
		this.roundAbout = roundAbout;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Looks up the phrase for the turn, then adds a space and the street name. With roundAbout
	 * set, the roundabout phrase comes first and the turn phrase is lowercased, so Rẽ phải vào
	 * becomes rẽ phải vào. An unmatched turn leaves the phrase empty, giving just a space and the
	 * name, or the roundabout phrase, a space and the name.
	 */
	public String getInstruction() {
		String str = "";
		String instruction = "";

		switch (turn) {
		case RoutingTurn.GO_AHEAD:
			str = AppInfo.getStringFromResource("vtmap_direction_goahead",
					DirectionName.GO_AHEAD);
			break;
		case RoutingTurn.LEFT_LANE:
			str = AppInfo.getStringFromResource("vtmap_direction_leftlane",
					DirectionName.LEFT_LANE);
			break;
		case RoutingTurn.RIGHT_LANE:
			str = AppInfo.getStringFromResource("vtmap_direction_rightlane",
					DirectionName.RIGHT_LANE);
			break;
		case RoutingTurn.TURN_LEFT:
			str = AppInfo.getStringFromResource("vtmap_direction_turnleft",
					DirectionName.TURN_LEFT);
			break;
		case RoutingTurn.TURN_RIGHT:
			str = AppInfo.getStringFromResource("vtmap_direction_turnright",
					DirectionName.TURN_RIGHT);
			break;
		case RoutingTurn.TWIST_LEFT:
			str = AppInfo.getStringFromResource("vtmap_direction_twistleft",
					DirectionName.TWIST_LEFT);
			break;
		case RoutingTurn.TWIST_RIGHT:
			str = AppInfo.getStringFromResource("vtmap_direction_twistright",
					DirectionName.TWIST_RIGHT);
			break;
		case RoutingTurn.TURN_BACK:
			str = AppInfo.getStringFromResource("vtmap_direction_turnback",
					DirectionName.TURN_BACK);
			break;
		case RoutingTurn.TO_DESTINATION:
			str = AppInfo.getStringFromResource("vtmap_direction_todestination",
					DirectionName.TO_DESTINATION);
			break;
		case RoutingTurn.HEAD_ON:
			str = AppInfo.getStringFromResource("vtmap_direction_headon",
					DirectionName.HEAD_ON);
			break;
		}

		if (roundAbout) {
			instruction += AppInfo.getStringFromResource(
					"vtmap_direction_roundabout", DirectionName.ROUND_ABOUT);
			instruction += str.toLowerCase();
		} else {
			instruction += str;
		}

		instruction += " " + name;
		
		return instruction;
	}

	// Converts a turn code from the old numbering to the current one
	public void _updateTurn(Integer newverison) {
		// Conversion runs only for a null argument; any other value leaves turn unchanged. The
		// mapping is not repeatable: old TURN_LEFT 3 becomes 7, and a second call would read 7 as
		// old TURN_BACK and give 5, so apply it once, to a code in the old numbering. Codes
		// outside 0 to 9 are kept.
		if (newverison == null) {
			switch (turn) {
			case RoutingTurnOld.GO_AHEAD:
				turn = RoutingTurn.GO_AHEAD;
				break;
			case RoutingTurnOld.LEFT_LANE:
				turn = RoutingTurn.LEFT_LANE;
				break;
			case RoutingTurnOld.RIGHT_LANE:
				turn = RoutingTurn.RIGHT_LANE;
				break;
			case RoutingTurnOld.TURN_LEFT:
				turn = RoutingTurn.TURN_LEFT;
				break;
			case RoutingTurnOld.TURN_RIGHT:
				turn = RoutingTurn.TURN_RIGHT;
				break;
			case RoutingTurnOld.TWIST_LEFT:
				turn = RoutingTurn.TWIST_LEFT;
				break;
			case RoutingTurnOld.TWIST_RIGHT:
				turn = RoutingTurn.TWIST_RIGHT;
				break;
			case RoutingTurnOld.TURN_BACK:
				turn = RoutingTurn.TURN_BACK;
				break;
			case RoutingTurnOld.TO_DESTINATION:
				turn = RoutingTurn.TO_DESTINATION;
				break;
			case RoutingTurnOld.HEAD_ON:
				turn = RoutingTurn.HEAD_ON;
				break;
			}
		}
	}
}
