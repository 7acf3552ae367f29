package com.jalrolix.maps.services;

/**
 * AdminReturnType is enum to define type of 
 * result respond from admin service.
 *
 */
public enum AdminReturnType {
	CODE(0x0001),							//administrative code
	NAME(0x0001 << 1),						//administrative name
	PATH(0x0001 << 2),						//administrative boundary
	INDEX_COLOR(0x0001 << 3),				//index of enter-color
	OBJ_ID(0x0001 << 4),					//object id of administrative
	BOUND(0x0001 << 5),						//boundary box
	/**
	 * 0xFF covers the six flags above (bits 0 to 5) and also sets two unused bits.
	 */
	ALL(0xFF);
	
	private int adminReturnType = 0;
	
	AdminReturnType(int returnType) {
		this.adminReturnType = returnType;
	}
	
	public int toInt() { return this.adminReturnType; }
	
	/**
	 * Only a single exact value matches. A combined mask such as CODE|NAME (3) maps to ALL.
	 */
	public static AdminReturnType toReturnType(int pAdminReturnType) {
		AdminReturnType mAdminReturnType = ALL;
		
		AdminReturnType[] array = {CODE, NAME, PATH, INDEX_COLOR, OBJ_ID, BOUND, ALL};
		for (int i = 0; i < array.length; i++) {
			if (array[i].toInt() == pAdminReturnType) {
				mAdminReturnType = array[i];
				break;
			}
		}
		
		return mAdminReturnType;
	}
	
	/**
	 * ORs the flags into one mask. For example, CODE and PATH give 1|4 = 5. Null or no arguments
	 * give 0.
	 */
	public static int joinReturnType(AdminReturnType ... returnTypes) {
		int typeJoined = 0;
		if (returnTypes != null && returnTypes.length != 0) {
			for (AdminReturnType type : returnTypes) {
				typeJoined |= type.toInt();
			}
		}
		
		return typeJoined;
	}
}
