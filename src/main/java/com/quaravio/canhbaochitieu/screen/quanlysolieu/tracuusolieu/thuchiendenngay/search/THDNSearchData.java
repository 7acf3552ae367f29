/*
 * Holds the criteria for one search: a target from the tree, a province, a district and a from/to
 * date range. Each setter returns the same object, so calls can be chained. The copy constructor
 * and clone copy references only, so a copy shares its Calendar and model objects with the source.
 * newInstance builds an empty set of criteria whose two dates come from setDefaultDate.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay.search;

import android.content.Context;

import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;

import java.util.Calendar;

public class THDNSearchData {

	private TargetInTreeRoomModel mTargetInTree;
	private UnitCorpRoomModel mProvince;
	private UnitCorpRoomModel mDistrict;
	private Calendar mFromDate;
	private Calendar mToDate;

	public THDNSearchData() {

	}

	public THDNSearchData(TargetInTreeRoomModel targetInTree, UnitCorpRoomModel province, UnitCorpRoomModel district,
						  Calendar fromDate, Calendar toDate) {
		mTargetInTree = targetInTree;
		mProvince = province;
		mDistrict = district;
		mFromDate = fromDate;
		mToDate = toDate;
	}

	public THDNSearchData(THDNSearchData data) {
		// Copies through the getters into the full constructor, so a null argument throws
		// NullPointerException on the first getter call.
		this(data.getTargetInTree(), data.getProvince(), data.getDistrict(),
			 data.getFromDate(), data.getToDate());
	}

	public TargetInTreeRoomModel getTargetInTree() {
		return mTargetInTree;
	}

	public THDNSearchData setTargetInTree(TargetInTreeRoomModel mTargetInTree) {
		this.mTargetInTree = mTargetInTree;
		return this;
	}

	public UnitCorpRoomModel getProvince() {
		return mProvince;
	}

	public THDNSearchData setProvince(UnitCorpRoomModel mProvince) {
		this.mProvince = mProvince;
		return this;
	}

	public UnitCorpRoomModel getDistrict() {
		return mDistrict;
	}

	public THDNSearchData setDistrict(UnitCorpRoomModel mDistrict) {
		this.mDistrict = mDistrict;
		return this;
	}

	public Calendar getFromDate() {
		return mFromDate;
	}

	public THDNSearchData setFromDate(Calendar mFromDate) {
		this.mFromDate = mFromDate;
		return this;
	}

	public Calendar getToDate() {
		return mToDate;
	}

	public THDNSearchData setToDate(Calendar mToDate) {
		this.mToDate = mToDate;
		return this;
	}

	public static THDNSearchData newInstance(Context context) {
		THDNSearchData data = new THDNSearchData();
		setDefaultDate(data);
		return data;
	}

	/**
	 * Both calendars start at the current time and are then adjusted together by
	 * DateTimeUtils.collectMaxMinDate before being stored. Target, province and district are left
	 * untouched, so this resets only the dates of an existing object.
	 */
	public static void setDefaultDate(THDNSearchData data) {
		Calendar fromDate = Calendar.getInstance();
		Calendar toDate = Calendar.getInstance();
		DateTimeUtils.collectMaxMinDate(fromDate, toDate);
		data.setFromDate(fromDate);
		data.setToDate(toDate);
	}

	@Override
	public THDNSearchData clone() {
		THDNSearchData data = new THDNSearchData();
		data.setDistrict(mDistrict);
		data.setProvince(mProvince);
		data.setFromDate(mFromDate);
		data.setToDate(mToDate);
		data.setTargetInTree(mTargetInTree);

		return data;
	}
}
