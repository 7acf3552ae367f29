/*
 * Holds the criteria for one target search: a list of targets, a province, a district, a calendar
 * and a broadcast station. Setters return the same object so calls can chain. Both the copy
 * constructor and copy() put the targets into a fresh list but keep the same province, district
 * and calendar objects, so changing the calendar's fields through a copy also changes the source.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search;

import com.quaravio.canhbaochitieu.datasource.dto.TargetInTree;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChiTieuSearchData {
    private List<TargetInTree> mTargetInTrees= new ArrayList<>();
    private UnitCorpRoomModel mProvince;
    private UnitCorpRoomModel mDistrict;
    /**
     * Each new instance takes the current result of getDefaultCalendar(); the four-argument
     * constructor then replaces it with its own argument, even a null one.
     */
    private Calendar mCalendar=getDefaultCalendar();
    private BroadcastStationDTO broadcastStationDTO;

    public ChiTieuSearchData(){

    }

    public ChiTieuSearchData(List<TargetInTree> mTargetInTrees,
            UnitCorpRoomModel mProvince,
            UnitCorpRoomModel mDistrict,
            Calendar mCalendar) {
        // Elements go into this object's own list, so later edits to the caller's list are not
        // seen here; a null list makes addAll throw NullPointerException.
        this.mTargetInTrees.addAll(mTargetInTrees);
        this.mProvince = mProvince;
        this.mDistrict = mDistrict;
        this.mCalendar = mCalendar;
    }

    /** Copies targets, province, district and calendar; the broadcast station is not copied. */
    public ChiTieuSearchData(ChiTieuSearchData searchData){
        this(searchData.getTargetInTrees(),
                searchData.getProvince(),
                searchData.getDistrict(),
                searchData.getCalendar());
    }

    public UnitCorpRoomModel getProvince() {
        return mProvince;
    }

    public ChiTieuSearchData setProvince(UnitCorpRoomModel mProvince) {
        this.mProvince = mProvince;
        return this;
    }

    public UnitCorpRoomModel getDistrict() {
        return mDistrict;
    }

    public ChiTieuSearchData setDistrict(UnitCorpRoomModel mDistrict) {
        this.mDistrict = mDistrict;
        return this;
    }

    public Calendar getCalendar() {
        return mCalendar;
    }

    public ChiTieuSearchData setCalendar(Calendar mCalendar) {
        this.mCalendar = mCalendar;
        return this;
    }

    public List<TargetInTree> getTargetInTrees() {
        return mTargetInTrees;
    }

    public ChiTieuSearchData setTargetInTrees(
            List<TargetInTree> mTargetInTrees) {
        // Unlike the constructor, this keeps the caller's list itself, so edits through either
        // reference show in both; passing null makes getTargetInTrees return null.
        this.mTargetInTrees = mTargetInTrees;
        return this;
    }

    public static Calendar getDefaultCalendar(){
        return DateTimeUtils.getYesterday();
    }

    public static ChiTieuSearchData newInstance(){
        return new ChiTieuSearchData();
    }

    public BroadcastStationDTO getBroadcastStationDTO() {
        return broadcastStationDTO;
    }

    public ChiTieuSearchData setBroadcastStationDTO(
            BroadcastStationDTO broadcastStationDTO) {
        this.broadcastStationDTO = broadcastStationDTO;
        return this;
    }

    public ChiTieuSearchData copy(){
        // The targets end up in a list owned by the copy; the station is set afterwards because
        // the constructor has no parameter for it.
        ChiTieuSearchData c= new ChiTieuSearchData(new ArrayList<>(this.mTargetInTrees),
                this.mProvince,
                this.mDistrict,
                this.mCalendar);
        c.setBroadcastStationDTO(this.broadcastStationDTO);
        return c;
    }
}
