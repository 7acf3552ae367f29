/*
 * Enumerates the outcomes of a service query, each with a numeric code from 0 to 6. toStatus maps
 * a code back to its constant by linear search, falling back to UNKNOWN_ERROR, and toString uses
 * the code as an index into the message table.
 */
package com.jalrolix.maps.services;

/**
 * Thể hiện trạng thái sau khi truy vấn dịch vụ.
 * 
 */
public enum ServiceStatus {
	OK(0), 
	INVALID_REQUEST(1), 
	REQUEST_DENIED(2), 
	UNKNOWN_ERROR(3), 
	ZERO_RESULTS(4), 
	ERROR(5), 
	MAX_POINTS_EXCEEDED(6); 


	// ====================================
	// PRIVATE MEMEBERS
	// ====================================
	private final static String mUnknowStatusName = "Trạng thái này chưa được định nghĩa";
	private final static String[] mStatusNames = {
		"Thành công",
		"Request không hợp lệ",
		"Request bị từ chối. Có thể do không có quyền truy cập dịch vụ",
		"Không rõ lỗi, có thể thành công nếu gửi lại",
		"Không có kết quả",
		"Có lỗi xảy ra khi xử lý",
		"Số điểm truyền vào quá nhiều"
	};
	
	private int status = 0;
	
	// ====================================
	// GET/SET
	// ====================================
	ServiceStatus(int status) {
		this.status = status;
	}
	
	public int toInt() {
		return this.status;
	}
	
	public static ServiceStatus toStatus(int status) {
		ServiceStatus result = UNKNOWN_ERROR;
		ServiceStatus[] statuses = { OK, INVALID_REQUEST, REQUEST_DENIED, result, 
				ZERO_RESULTS, ERROR, MAX_POINTS_EXCEEDED }; 
		
		// Example: toStatus(4) returns ZERO_RESULTS, while toStatus(9) matches nothing and returns
		// UNKNOWN_ERROR.
		for (int i = 0; i < statuses.length; i++) {
			if (statuses[i].toInt() == status) {
				result = statuses[i];
				break;
			}
		}
		
		return result;
	}
	
	public String toString() {
		// Codes double as positions in mStatusNames, so the table order must match the constants'
		// codes.
		if (this.status < 0 || this.status >= mStatusNames.length) {
			return mUnknowStatusName;
		}
		
		return mStatusNames[this.status];
	}
}
