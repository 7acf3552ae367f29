/*
 * Collects search filters: three from/to Calendar ranges (NgayTao, NgayHoanThanh, NgayKetThuc), a
 * LoaiCanhBaos string, and two maps of picked TargetGroup and UserDTO entries. Four methods
 * flatten those maps into comma-separated strings of names, ids or user codes. They read the maps
 * through the getters, so the matching map must be set first; a null map throws
 * NullPointerException.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SearchState implements Serializable {

	private Calendar mNgayTaoTuNgay;
	private Calendar mNgayTaoDenNgay;

	private Calendar mNgayHoanThanhTuNgay;
	private Calendar mNgayHoanThanhDenNgay;

	private Calendar mNgayKetThucTuNgay;
	private Calendar mNgayKetThucDenNgay;

	private String mLoaiCanhBaos;
	/**
	 * The joins below walk entrySet, so their output follows HashMap iteration order, not the
	 * order in which entries were added.
	 */
	private HashMap<Long, TargetGroup> mNhomChiTieu;
	private HashMap<String, UserDTO> mNguoiChiuTrachNhiem;

	public Calendar getNgayTaoTuNgay() {
		return mNgayTaoTuNgay;
	}

	public void setNgayTaoTuNgay(Calendar ngayTaoTuNgay) {
		this.mNgayTaoTuNgay = ngayTaoTuNgay;
	}
	public Calendar getNgayTaoDenNgay() {
		return mNgayTaoDenNgay;
	}
	public void setNgayTaoDenNgay(Calendar ngayTaoDenNgay) {
		this.mNgayTaoDenNgay = ngayTaoDenNgay;
	}
	public Calendar getNgayHoanThanhTuNgay() {
		return mNgayHoanThanhTuNgay;
	}
	public void setNgayHoanThanhTuNgay(Calendar ngayHoanThanhTuNgay) {
		this.mNgayHoanThanhTuNgay = ngayHoanThanhTuNgay;
	}
	public Calendar getNgayHoanThanhDenNgay() {
		return mNgayHoanThanhDenNgay;
	}
	public void setNgayHoanThanhDenNgay(Calendar ngayHoanThanhDenNgay) {
		this.mNgayHoanThanhDenNgay = ngayHoanThanhDenNgay;
	}
	public Calendar getNgayKetThucTuNgay() {
		return mNgayKetThucTuNgay;
	}
	public void setNgayKetThucTuNgay(Calendar ngayKetThucTuNgay) {
		this.mNgayKetThucTuNgay = ngayKetThucTuNgay;
	}
	public Calendar getNgayKetThucDenNgay() {
		return mNgayKetThucDenNgay;
	}
	public void setNgayKetThucDenNgay(Calendar ngayKetThucDenNgay) {
		this.mNgayKetThucDenNgay = ngayKetThucDenNgay;
	}
	public String getLoaiCanhBaos() {
		return mLoaiCanhBaos;
	}
	public void setLoaiCanhBaos(String loaiCanhBaos) {
		this.mLoaiCanhBaos = loaiCanhBaos;
	}

	public HashMap<Long, TargetGroup> getNhomChiTieu() {
		return mNhomChiTieu;
	}

	public void setNhomChiTieu(HashMap<Long, TargetGroup> nhomChiTieu) {
		this.mNhomChiTieu = nhomChiTieu;
	}

	public HashMap<String, UserDTO> getNguoiChiuTrachNhiem() {
		return mNguoiChiuTrachNhiem;
	}

	public void setNguoiChiuTrachNhiem(HashMap<String, UserDTO> nguoiChiuTrachNhiem) {
		this.mNguoiChiuTrachNhiem = nguoiChiuTrachNhiem;
	}

	/**
	 * Joins group names with commas and removes the trailing comma the loop leaves. With no groups
	 * it returns an empty string. Example: groups named A and B give "A,B" or "B,A", depending on
	 * HashMap order.
	 */
	public String getNameListNhomChiTieu() {
		String result = "";
		int size = getNhomChiTieu().size();
		if(size != 0) {
			for (Map.Entry<Long, TargetGroup> it : getNhomChiTieu().entrySet()) {
				result += it.getValue().getName() + ",";
			}
			if (",".equalsIgnoreCase(result.substring(result.length() - 1))) {
				result = result.substring(0, result.length() - 1);
			}
		}
		return result;
	}

	/**
	 * Same join over group ids, but an empty map returns null rather than an empty string.
	 */
	public String getListIdNhomChiTieu() {
		String result = null;
		int size = getNhomChiTieu().size();
		if(size != 0) {
			result = "";
			for (Map.Entry<Long, TargetGroup> it : getNhomChiTieu().entrySet()) {
				result += it.getValue().getId() + ",";
			}
			if (",".equalsIgnoreCase(result.substring(result.length() - 1))) {
				result = result.substring(0, result.length() - 1);
			}
		}
		return result;
	}

	/**
	 * Joins the full names of the picked users; an empty map returns an empty string.
	 */
	public String getListSelectedUserName() {
		String result = "";
		if (!getNguoiChiuTrachNhiem().isEmpty()) {
			for (Map.Entry<String, UserDTO> it : getNguoiChiuTrachNhiem().entrySet()) {
				result += it.getValue().getUserFullName() + ",";
			}
			if (",".equalsIgnoreCase(result.substring(result.length() - 1))) {
				result = result.substring(0, result.length() - 1);
			}
		}
		return result;
	}

	/**
	 * Joins user codes, not ids, and returns null when the map is empty, like
	 * getListIdNhomChiTieu.
	 */
	public String getListSelectedUserId() {
		String result = null;
		if (!getNguoiChiuTrachNhiem().isEmpty()) {
			result = "";
			for (Map.Entry<String, UserDTO> it : getNguoiChiuTrachNhiem().entrySet()) {
				result += it.getValue().getUserCode() + ",";
			}
			if (",".equalsIgnoreCase(result.substring(result.length() - 1))) {
				result = result.substring(0, result.length() - 1);
			}
		}
		return result;
	}
}
