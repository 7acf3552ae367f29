/*
 * Holds the search criteria as a mutable bean: a date, two unit records, a target group with its
 * chosen child groups, and a second target group. Each setter returns the same object so calls can
 * be chained. The presenter copies this object field by field and reads the child list to decide
 * whether all targets are chosen.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.search;

import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SoLieuChiTieuSearchData {
    /**
     * A fresh object starts at the date DateTimeUtils.getYesterday returns, and removeSearch falls
     * back to that date.
     */
    private Calendar mCalendar = DateTimeUtils.getYesterday();
    private UnitCorpRoomModel mProvince;
    private UnitCorpRoomModel mDistrict;
    private TargetGroup mTargetGroup;
    private TargetGroup mAccChartTargetGroup;
    /**
     * Starts as an empty list, but setChildTargetGroups can store null. The getter returns the
     * stored list itself, so a caller that adds to it changes this object.
     */
    private List<TargetGroup> mChildTargetGroups = new ArrayList<>();

    public UnitCorpRoomModel getProvince() {
        return mProvince;
    }

    public SoLieuChiTieuSearchData setProvince(UnitCorpRoomModel province) {
        mProvince = province;
        return this;
    }

    public UnitCorpRoomModel getDistrict() {
        return mDistrict;
    }

    public SoLieuChiTieuSearchData setDistrict(UnitCorpRoomModel district) {
        this.mDistrict = district;
        return this;
    }

    public Calendar getCalendar() {
        return mCalendar;
    }

    public SoLieuChiTieuSearchData setCalendar(Calendar calendar) {
        mCalendar = calendar;
        return this;
    }

    public TargetGroup getTargetGroup() {
        return mTargetGroup;
    }

    public SoLieuChiTieuSearchData setTargetGroup(TargetGroup targetGroup) {
        mTargetGroup = targetGroup;
        return this;
    }

    public List<TargetGroup> getChildTargetGroups() {
        return mChildTargetGroups;
    }

    public SoLieuChiTieuSearchData setChildTargetGroups(List<TargetGroup> childTargetGroups) {
        mChildTargetGroups = childTargetGroups;
        return this;
    }

    public TargetGroup getAccChartTargetGroup() {
        return mAccChartTargetGroup;
    }

    public SoLieuChiTieuSearchData setAccChartTargetGroup(TargetGroup accChartTargetGroup) {
        mAccChartTargetGroup = accChartTargetGroup;
        return this;
    }
}
