/*
 * Maps administrative levels to the integer codes 1 to 3 and back. toLevelType returns PROVINCE
 * for any code it cannot match, such as 0 or 4.
 */
package com.jalrolix.maps.services;

/**
 * AdminLevelType is enum to define
 * level type of administrative.
 *
 */
public enum AdminLevelType {
	PROVINCE(1),
	DISTRICT(2),
	COMMUNE(3);
	
	private int adminType = 0;
	
	AdminLevelType(int levelType) {
		this.adminType = levelType;
	}
	
	public int toInt() {
		return this.adminType;
	}
	
	public static AdminLevelType toLevelType(int pAdminType) {
		AdminLevelType mAdminType = PROVINCE;
		
		AdminLevelType[] array = { PROVINCE, DISTRICT, COMMUNE };
		for (int i = 0; i < array.length; i++) {
			if (array[i].toInt() == pAdminType) {
				mAdminType = array[i];
				break;
			}
		}
		
		return mAdminType;
	}
}
