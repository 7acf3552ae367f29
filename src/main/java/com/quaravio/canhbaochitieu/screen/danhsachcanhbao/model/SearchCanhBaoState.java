/*
 * Carries one set of search filters (date ranges, a level, grouped targets, a target list, area
 * codes, a channel id and an alarm type) and turns them into display text and a saved-history
 * record. The target list is sorted by ServiceIdComparator whenever it enters through the
 * constructor or its setter, so getTargetIds and getTargetNames emit it in that order.
 * getSearchTitle and getSearchContent choose which fields to show by alarmType and resolve codes
 * to names through App.dashboardDatabase and ProviderUtils. A five-slot flag array holds per-tab
 * state, and getSearchHistory serializes the whole object with Gson.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.dto.SearchHistory;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlarmGroupType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SearchCanhBaoState extends SearchHistory {
    private String mucDoCanhBao, ngayUpdateStart, ngayUpdateEnd;
    /**
     * Keyed by Long; the getter and setter hand over this same map rather than a copy.
     */
    private HashMap<Long, TargetGroup> nhomChiTieuList;
    private Calendar ngayBatDauStart, ngayBatDauEnd;
    /**
     * Starts true, and copy() does not carry it, so every copy starts true again.
     */
    private boolean clear = true;
    private List<TargetInTreeRoomModel> targetInTrees;
    private String province, district, station;
    /**
     * Stays 0 when the no-argument constructor is used and the setter is never called.
     */
    private int alarmLevel;
    private String channelId, alarmType;

    public SearchCanhBaoState() {
    }

    /**
     * Keeps the caller's list reference and sorts it in place, so the caller sees the new order. A
     * list that cannot be modified makes Collections.sort throw UnsupportedOperationException.
     */
    public SearchCanhBaoState(Calendar ngayBatDauStart, Calendar ngayBatDauEnd, List<TargetInTreeRoomModel> targetInTrees, String province, String district,
                              String station, int alarmLevel, String channelId, String alarmType) {
        this.ngayBatDauStart = ngayBatDauStart;
        this.ngayBatDauEnd = ngayBatDauEnd;
        this.targetInTrees = targetInTrees;
        this.province = province;
        this.district = district;
        this.station = station;
        this.alarmLevel = alarmLevel;
        this.channelId = channelId;
        this.alarmType = alarmType;
        if (this.targetInTrees != null) {
            Collections.sort(this.targetInTrees, new TargetInTreeRoomModel.ServiceIdComparator());
        }
    }

    public HashMap<Long, TargetGroup> getNhomChiTieuList() {
        return nhomChiTieuList;
    }

    public void setNhomChiTieuList(HashMap<Long, TargetGroup> nhomChiTieuList) {
        this.nhomChiTieuList = nhomChiTieuList;
    }


    public String getNgayUpdateStart() {
        return ngayUpdateStart;
    }

    public void setNgayUpdateStart(String ngayUpdateStart) {
        this.ngayUpdateStart = ngayUpdateStart;
    }

    public String getNgayUpdateEnd() {
        return ngayUpdateEnd;
    }

    public void setNgayUpdateEnd(String ngayUpdateEnd) {
        this.ngayUpdateEnd = ngayUpdateEnd;
    }

    public Calendar getNgayBatDauStart() {
        return ngayBatDauStart;
    }

    public void setNgayBatDauStart(Calendar ngayBatDauStart) {
        this.ngayBatDauStart = ngayBatDauStart;
    }

    public Calendar getNgayBatDauEnd() {
        return ngayBatDauEnd;
    }

    public void setNgayBatDauEnd(Calendar ngayBatDauEnd) {
        this.ngayBatDauEnd = ngayBatDauEnd;
    }

    public String getMucDoCanhBao() {
        return mucDoCanhBao;
    }

    public void setMucDoCanhBao(String mucDoCanhBao) {
        this.mucDoCanhBao = mucDoCanhBao;
    }

    /**
     * Returns "" for a null or empty map. Names follow HashMap iteration order, which is not
     * insertion order. With groups named A and B, the loop builds "A, B, " and the trailing
     * separator is cut to give "A, B". A single group is appended with no separator. A null name
     * becomes the text "null" through string concatenation.
     */
    public String getNameListNhomChiTieu() {
        if (getNhomChiTieuList() == null) return "";
        String names = "";
        if (getNhomChiTieuList().size() != 0) {
            if (getNhomChiTieuList().size() != 1) {
                for (Object o : getNhomChiTieuList().entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    TargetGroup targetGroup = (TargetGroup) entry.getValue();
                    names += targetGroup.getName() + ", ";
                }
            } else {
                for (Object o : getNhomChiTieuList().entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    TargetGroup targetGroup = (TargetGroup) entry.getValue();
                    names += targetGroup.getName();
                }
            }
        }
        // Removes only the one separator left after the last name.
        if (names.endsWith(", "))
            names = names.substring(0, names.length() - 2);
        return names;
    }

    public List<TargetInTreeRoomModel> getTargetInTrees() {
        return targetInTrees;
    }

    /**
     * Sorts in place as the constructor does, and returns this so setters can be chained.
     */
    public SearchCanhBaoState setTargetInTrees(List<TargetInTreeRoomModel> targetInTrees) {
        this.targetInTrees = targetInTrees;
        if (this.targetInTrees != null) {
            Collections.sort(this.targetInTrees, new TargetInTreeRoomModel.ServiceIdComparator());
        }
        return this;
    }

    public String getProvince() {
        return province;
    }

    public SearchCanhBaoState setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getDistrict() {
        return district;
    }

    public SearchCanhBaoState setDistrict(String district) {
        this.district = district;
        return this;
    }

    public int getAlarmLevel() {
        return alarmLevel;
    }

    public SearchCanhBaoState setAlarmLevel(int alarmLevel) {
        this.alarmLevel = alarmLevel;
        return this;
    }

    /**
     * Makes a shallow copy: the same Calendar and list objects are shared, and the constructor
     * re-sorts that shared list. mucDoCanhBao, nhomChiTieuList, the update-date strings, clear and
     * the tab flags are not carried over. Only the inherited notAllowSave is copied from the
     * superclass.
     */
    public SearchCanhBaoState copy() {
        SearchCanhBaoState searchCanhBaoState = new SearchCanhBaoState(ngayBatDauStart, ngayBatDauEnd, targetInTrees, province, district,
                station, alarmLevel, channelId, alarmType);
        searchCanhBaoState.setNotAllowSave(notAllowSave);
        return searchCanhBaoState;
    }

    /**
     * Returns null when the list is null and "" when it is empty. Otherwise ids are joined by
     * commas with no spaces in sorted order; ids 5 and 12 give "5,12".
     */
    public String getTargetIds() {
        if (targetInTrees == null) return null;
        List<String> targetIds = new ArrayList<>();
        for (TargetInTreeRoomModel model :
                targetInTrees) {
            targetIds.add(String.valueOf(model.getId()));
        }
        return StringUtils.join(targetIds.toArray(), ",");
    }

    /**
     * Same shape as getTargetIds, but uses names. StringUtils.join writes a null name as an empty
     * segment, so names A, null and B give "A,,B".
     */
    public String getTargetNames() {
        if (targetInTrees == null) return null;
        List<String> targetIds = new ArrayList<>();
        for (TargetInTreeRoomModel model :
                targetInTrees) {
            targetIds.add(model.getName());
        }
        return StringUtils.join(targetIds.toArray(), ",");
    }

    public boolean isClear() {
        return clear;
    }

    public SearchCanhBaoState setClear(boolean clear) {
        this.clear = clear;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public SearchCanhBaoState setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public SearchCanhBaoState setAlarmType(String alarmType) {
        this.alarmType = alarmType;
        return this;
    }

    /**
     * Copies the date range, target list, area codes, channel id and alarm type from temp.
     * alarmLevel, station, mucDoCanhBao and the flags keep their current values. The list is taken
     * by reference and is not re-sorted here.
     */
    public void updateWithoutLevel(SearchCanhBaoState temp) {
        this.ngayBatDauStart = temp.getNgayBatDauStart();
        this.ngayBatDauEnd = temp.getNgayBatDauEnd();
        this.targetInTrees = temp.getTargetInTrees();
        this.province = temp.getProvince();
        this.district = temp.getDistrict();
        this.channelId = temp.getChannelId();
        this.alarmType = temp.getAlarmType();
    }

    /**
     * One flag per tab, indexed 0 to 4; any other index throws ArrayIndexOutOfBoundsException. All
     * slots are filled at creation, so unboxing never meets null.
     */
    private Boolean[] loadeds = new Boolean[]{true, true, true, true, true};

    /**
     * Replaces the array with five equal flags instead of editing the old one, and returns this
     * for chaining.
     */
    public SearchCanhBaoState updateLoadAll(boolean loaded) {
        loadeds = new Boolean[]{loaded, loaded, loaded, loaded, loaded};
        return this;
    }

    public void updateLoadedTab(int tab, boolean loaded) {
        loadeds[tab] = loaded;
    }

    /**
     * Returns the stored flag unchanged, so a tab last set to true reports true.
     */
    public boolean needUpdate(int tab) {
        return loadeds[tab];
    }

    public String getStation() {
        return station;
    }

    public SearchCanhBaoState setStation(String station) {
        this.station = station;
        return this;
    }

    /**
     * Returns "" when alarmType is null or is neither CHANNEL nor PRODUCT. For CHANNEL it returns
     * the channel's name, or "" when no channel is found. For PRODUCT it joins the province name,
     * district name and station text with ", ". For example, codes that resolve to P and D with
     * station S1 give "P, D, S1".
     */
    public String getSearchTitle() {
        String searchTitle = "";
        if (alarmType != null) {
            String areaName = "";
            // The channel is looked up only for CHANNEL, so channelId must then hold a number.
            // Long.parseLong throws on null or on text that is not a number.
            ChannelEntity mChannelEntity = alarmType.equals(AlarmGroupType.CHANNEL.name())
                    ? App.dashboardDatabase.chanelDao().getChannelById(Long.parseLong(channelId)) : null;
            if (mChannelEntity != null) {
                areaName = mChannelEntity.getName();
            }
            if (alarmType.equals(AlarmGroupType.CHANNEL.name())) {
                searchTitle = areaName;
            } else if (alarmType.equals(AlarmGroupType.PRODUCT.name())) {
                StringBuilder sb = new StringBuilder();
                UnitCorpRoomModel provinceModel = ProviderUtils.findProvinceByCode(province);
                // The raw code must be non-blank and the lookup must find a model before the name
                // is added.
                if (province != null && !province.trim().isEmpty() && provinceModel != null) {
                    sb.append(provinceModel.getName());
                }
                UnitCorpRoomModel districtModel = ProviderUtils.findDistrictByCode(district);
                if (district != null && !district.trim().isEmpty() && districtModel != null) {
                    sb.append(", ");
                    sb.append(districtModel.getName());
                }
                if (station != null && !station.trim().isEmpty()) {
                    sb.append(", ");
                    sb.append(station);
                }
                searchTitle = sb.toString().trim();
            }
        }

        return searchTitle;
    }

    /**
     * Filled only for CHANNEL; for any other or null alarmType the result is "". Both the province
     * and the district codes are resolved through the same findAreaByCode lookup. A part is added
     * only when its resolved name is non-blank, and the station is taken as raw text.
     */
    public String getSearchContent() {
        String searchContent = "";
        if (alarmType != null && alarmType.equals(AlarmGroupType.CHANNEL.name())) {
            StringBuilder sb = new StringBuilder();
            UnitCorpRoomModel provinceModel = App.dashboardDatabase.unitCorpDao().findAreaByCode(province);
            String provinceName = "";
            if (provinceModel != null) {
                provinceName = provinceModel.getName();
            }
            if (provinceName != null && !provinceName.trim().isEmpty()) {
                sb.append(provinceName);
            }
            UnitCorpRoomModel districtModel = App.dashboardDatabase.unitCorpDao().findAreaByCode(district);
            String districtName = "";
            if (districtModel != null) {
                districtName = districtModel.getName();
            }
            if (districtName != null && !districtName.trim().isEmpty()) {
                sb.append(", ");
                sb.append(districtName);
            }
            if (station != null && !station.trim().isEmpty()) {
                sb.append(", ");
                sb.append(station);
            }
            searchContent = sb.toString().trim();
        }
        return searchContent;
    }

    /**
     * Gson writes every non-transient field, including inherited ones and the nested list and map,
     * into one JSON string. That string is then wrapped with the constant 1 in a new
     * SearchHistoryEntity.
     */
    public SearchHistoryEntity getSearchHistory() {
        Gson gson = new Gson();
        String content = gson.toJson(this);
        return new SearchHistoryEntity(1, content);
    }


}
