/*
 * Describes one area-and-target search on top of SearchHistory: a target list, a single target,
 * province, district and station picks, a date, a clear flag and a channel id. Whenever a target
 * list is set, through the constructor or setTargetInTrees, it is sorted in place by
 * ServiceIdComparator, so the caller's list is reordered too. checkChanged tells whether two
 * searches differ, toSearchData converts the picks into a SearchData, and getSearchHistoryEntity
 * stores a date-less copy as JSON.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search;

import android.content.Context;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.SearchHistory;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.utils.CommonUtil;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class CommonSearch extends SearchHistory {
    public CommonSearch(List<TargetInTreeRoomModel> targetInTrees, AutoCompleteModel province,
            AutoCompleteModel district, AutoCompleteModel station,
            TargetInTreeRoomModel targetInTree,
            Calendar date, boolean clear, String channelId) {
        this.targetInTrees = targetInTrees;
        if (this.targetInTrees != null) {
            Collections.sort(this.targetInTrees, new TargetInTreeRoomModel.ServiceIdComparator());
        }
        this.province = province;
        this.district = district;
        this.station = station;
        this.targetInTree = targetInTree;
        this.date = date;
        this.clear = clear;
        this.channelId = channelId;
    }

    /**
     * These initial values apply only with the no-argument constructor; the eight-argument
     * constructor assigns every field afterwards, so a null list argument leaves targetInTrees
     * null.
     */
    List<TargetInTreeRoomModel> targetInTrees = new ArrayList<>();
    AutoCompleteModel province;
    AutoCompleteModel district;
    AutoCompleteModel station;
    TargetInTreeRoomModel targetInTree;
    Calendar date = DateTimeUtils.getYesterday();
    boolean clear = false;
    String channelId;

    public CommonSearch(){}

    public List<TargetInTreeRoomModel> getTargetInTrees() {
        return targetInTrees;
    }

    public CommonSearch setTargetInTrees(List<TargetInTreeRoomModel> targetInTrees) {
        this.targetInTrees = targetInTrees;
        if (this.targetInTrees != null) {
            Collections.sort(this.targetInTrees, new TargetInTreeRoomModel.ServiceIdComparator());
        }
        return this;
    }

    public AutoCompleteModel getProvince() {
        return province;
    }

    public CommonSearch setProvince(
            AutoCompleteModel province) {
        this.province = province;
        return this;
    }

    public AutoCompleteModel getDistrict() {
        return district;
    }

    public CommonSearch setDistrict(
            AutoCompleteModel district) {
        this.district = district;
        return this;
    }

    public AutoCompleteModel getStation() {
        return station;
    }

    public CommonSearch setStation(
            AutoCompleteModel station) {
        this.station = station;
        return this;
    }

    public TargetInTreeRoomModel getTargetInTree() {
        return targetInTree;
    }

    public CommonSearch setTargetInTree(TargetInTreeRoomModel targetInTree) {
        this.targetInTree = targetInTree;
        return this;
    }

    public Calendar getDate() {
        return date;
    }

    public CommonSearch setDate(
            Calendar date) {
        this.date = date;
        return this;
    }

    public boolean isClear() {
        return clear;
    }

    public CommonSearch setClear(boolean clear) {
        this.clear = clear;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public CommonSearch setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public CommonSearch copy() {
        // The copy shares this object's target list, so its constructor re-sorts that same list in
        // place, and it also shares the picked models and the Calendar. notAllowSave comes from
        // SearchHistory and is carried over explicitly because the constructor does not take it.
        CommonSearch commonSearch = new CommonSearch(targetInTrees, province, district, station,
                targetInTree,
                date, clear, channelId);
        commonSearch.setNotAllowSave(notAllowSave);
        return commonSearch;
    }

    public static CommonSearch getDefaultSearch(Context context) {
        Calendar default_date = DateTimeUtils.getYesterday();
        // No target and no area are picked, clear is true, and the date is a fresh value from
        // DateTimeUtils.getYesterday().
        return new CommonSearch(null, null, null, null, null, default_date, true, null);
    }

    public SearchData toSearchData() {
        SearchData data = new SearchData();
        // The service id is the target's id as text, for example 12 becomes "12", or null when no
        // single target is picked.
        data.setServiceId(targetInTree == null ? null : String.valueOf(targetInTree.getId()));
        data.setmTarget(targetInTree);
        data.setClear(clear);
        data.setStation(station == null ? null : new BroadcastStationDTO(station.getId(),station.getId()) );
        data.setProvice(province == null ? null : new UnitCorpRoomModel(province.getId(),province.getContent()));
        data.setDistrict(district == null ? null : new UnitCorpRoomModel(district.getId(),district.getContent()));
        data.setDate(date);
        data.setDate(date);
        return data;
    }

    public boolean checkChanged(CommonSearch newSearch) {
        // Each nullable pick is tested in both directions, so null against a value counts as a
        // change while two nulls count as equal; the target lists are compared with order ignored,
        // and the date is compared by exact milliseconds only when this search has one.
        boolean isChanged = !CommonUtil.isEqualIgnoreOrder(targetInTrees, newSearch.getTargetInTrees()) ||
                (province != null && !province.isSame(newSearch.getProvince())) ||
                (newSearch.getProvince() != null && !newSearch.getProvince().isSame(province)) ||
                (district != null && !district.isSame(newSearch.getDistrict())) ||
                (newSearch.getDistrict() != null && !newSearch.getDistrict().isSame(district)) ||
                (station != null && !station.isSame(newSearch.getStation())) ||
                (newSearch.getStation() != null && !newSearch.getStation().isSame(station)) ||
                (targetInTree != null && !targetInTree.isSame(newSearch.getTargetInTree())) ||
                (newSearch.getTargetInTree() != null && !newSearch.getTargetInTree().isSame(targetInTree)) ||
                (date != null && date.getTimeInMillis() != newSearch.getDate().getTimeInMillis());
        // Channel ids are checked with equals in both directions the same way, and a difference in
        // the clear flag alone also marks the search as changed.
        isChanged = isChanged ||
                (channelId != null && !channelId.equals(newSearch.getChannelId())) ||
                (newSearch.getChannelId() != null && !newSearch.getChannelId().equals(channelId)) || clear != newSearch.isClear();

        return isChanged;
    }

    @Override
    public String getContent() {
        // Blank content, such as only spaces, is treated like none and replaced by the built
        // location text.
        return (content == null || content.trim().isEmpty()) ? getContentNoTime() : content;
    }

    public String getContentNoTime() {
        String content = "";
        // Parts are nested: the district only follows a province, and the station only follows a
        // district. For example province "A", no district and station "S" give just "A".
        if (province != null && province.getContent() != null) {
            content += province.getContent();
            if (district != null && district.getContent() != null) {
                content += ", " + district.getContent();
                if (station != null && station.getContent() != null) {
                    content += ", " + station.getContent();
                }
            }
        } else {
            // Without a province name the text comes from the string resource R.string.toan_quoc
            // through the application context, whatever the district or station hold.
            content = App.getInstance().getApplicationContext().getString(R.string.toan_quoc);
        }
        return content;
    }


    public SearchHistoryEntity getSearchHistoryEntity(int screenType) {
        // Working on a copy keeps this object's date untouched when it is nulled below; Gson then
        // writes the copy's fields, including those inherited from SearchHistory, and the JSON is
        // stored together with screenType.
        CommonSearch copy = this.copy();
        // the date is not stored with the history entry
        copy.setDate(null);
        Gson gson = new Gson();
        String searchString = gson.toJson(copy);
        return new SearchHistoryEntity(screenType, searchString);
    }
}
