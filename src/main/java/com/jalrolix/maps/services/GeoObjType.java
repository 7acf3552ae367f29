/*
 * Lists point-of-interest categories with the integer codes 0 to 17, converts codes back to
 * constants and supplies Vietnamese display labels. toType falls back to ALL for any unknown code,
 * and toString looks up the label by code.
 */
package com.jalrolix.maps.services;

/**
 * GeoObjType is enum to define type of
 * geo-object e.g. Bank, Mall, Hospital...
 *
 */
public enum GeoObjType {
	ALL(0),
	GAS_STATION(1),
	CAR_SERVICE(2),
	ATM(3),
	BANK(4),
	EDUCATION(5),
	HEALTHCARE(6),
	ENTERTAINMENT(7),
	GOVERNMENT(8),
	SERVICE(9),
	RECREATION(10),
	BUILDING(11),
	SHOPPING(12),
	SIGHT(13),
	TRANSPORTATION(14),
	COMMITTEE(15),
	ROAD(16),
	OTHER(17);
	
	private static final String mUnknowTypeName = "Không rõ kiểu đối tượng";
	/**
	 * Labels are in code order, so index i holds the label for code i. A new constant needs its
	 * label added at the same position.
	 */
	private static final String[] mTypeNames = { "Tất cả", "Trạm xăng", "Dịch vụ ô tô\t", "Trạm ATM", "Ngân hàng",
		"Giáo dục", "Chăm sóc sức khỏe", "Giải trí", "Cơ quan nhà nước", "Dịch vụ công cộng", "Thể thao thư giãn",
		"Tòa nhà", "Mua sắm", "Phong cảnh", "Giao thông", "Ủy ban nhân dân", "Đường phố", "Loại khác" };
	
	private int type = 0;
	
	GeoObjType(int type) {
		this.type = type;
	}
	
	public int toInt() {
		return this.type;
	}
	
	/**
	 * Linear search over the constants. For example, 4 gives BANK and 99 gives ALL.
	 */
	public static GeoObjType toType(int pType) {
		GeoObjType mType = ALL;
		
		GeoObjType[] array = { ALL, GAS_STATION, CAR_SERVICE, ATM, BANK, EDUCATION, HEALTHCARE, ENTERTAINMENT, 
			GOVERNMENT, SERVICE, RECREATION, BUILDING, SHOPPING, SIGHT, TRANSPORTATION, COMMITTEE, ROAD, OTHER };
		for (int i = 0; i < array.length; i++) {
			if (array[i].toInt() == pType) {
				mType = array[i];
				break;
			}
		}
		
		return mType;
	}
	
	@Override
	public String toString() {
		// A code outside the label array returns the unknown-type label. With 18 labels for the
		// codes 0 to 17, every current constant has a label.
		if (this.type >= 0 && this.type < mTypeNames.length) {
			return mTypeNames[this.type];
		}
		
		return mUnknowTypeName;
	}
}
