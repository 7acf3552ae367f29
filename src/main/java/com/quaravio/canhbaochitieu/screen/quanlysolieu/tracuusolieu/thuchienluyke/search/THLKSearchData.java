/*
 * Holds the criteria of one search: a target in the tree, a province, a district and a date. The
 * constructors fill those four fields from explicit values, from another instance, from a
 * THDNSearchData or from a SearchData, and each setter returns the instance for chaining.
 * newInstance gives a search whose only set field is the date, defaulted to the start of the
 * previous day.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchienluyke.search;

import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.thuchiendenngay.search.THDNSearchData;

import java.util.Calendar;

public class THLKSearchData {
    private TargetInTreeRoomModel mTargetInTree;
    private UnitCorpRoomModel mProvince;
    private UnitCorpRoomModel mDistrict;
    private Calendar mCalendar;

    public THLKSearchData(){}

    public THLKSearchData(TargetInTreeRoomModel target, UnitCorpRoomModel province,
                          UnitCorpRoomModel district, Calendar calendar) {
        this.mTargetInTree = target;
        this.mProvince = province;
        this.mDistrict = district;
        this.mCalendar = calendar;
    }

    /**
     * Only references are copied, so the copy and the source share one Calendar; calling add or
     * set on it through either changes both, while setCalendar with a new Calendar keeps them
     * apart.
     */
    public THLKSearchData(THLKSearchData data) {
        this(data.getTargetInTree(), data.getProvince(),
                data.getDistrict(), data.getCalendar());
    }

    /**
     * Only the to-date of the THDN search is carried over as this search's date, alongside its
     * target, province and district.
     */
    public THLKSearchData(THDNSearchData data) {
        this(data.getTargetInTree(), data.getProvince(),
                data.getDistrict(), data.getToDate());
    }

    public THLKSearchData(SearchData data) {
        this.mTargetInTree = data.getmTarget();
        this.mProvince = data.getProvice();
        this.mDistrict = data.getDistrict();
        this.mCalendar = data.getDate();
    }

    public UnitCorpRoomModel getProvince() {
        return mProvince;
    }

    public THLKSearchData setProvince(UnitCorpRoomModel provinceToFilter) {
        this.mProvince = provinceToFilter;
        return this;
    }

    public UnitCorpRoomModel getDistrict() {
        return mDistrict;
    }

    public THLKSearchData setDistrict(UnitCorpRoomModel mDistrict) {
        this.mDistrict = mDistrict;
        return this;
    }

    public Calendar getCalendar() {
        return mCalendar;
    }

    public THLKSearchData setCalendar(Calendar calendar) {
        this.mCalendar = calendar;
        return this;
    }

    public TargetInTreeRoomModel getTargetInTree() {
        return mTargetInTree;
    }

    public THLKSearchData setTargetInTree(TargetInTreeRoomModel mTargetInTree) {
        this.mTargetInTree = mTargetInTree;
        return this;
    }

    /**
     * Target, province and district stay null, so a fresh search has no area or target until the
     * setters fill them.
     */
    public static THLKSearchData newInstance() {
        THLKSearchData data = new THLKSearchData();
        data.setCalendar(getDefaultCalendar());

        return data;
    }

    public static Calendar getDefaultCalendar() {
        Calendar calendar = Calendar.getInstance();
        // add moves back one day, carrying into the month and year when needed.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // Zeroing every field below the day puts the time at midnight in the default time zone, so
        // two defaults made on the same day hold the same millisecond value; called on the first
        // day of a month, the result is the last day of the previous month at 00:00:00.000.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
