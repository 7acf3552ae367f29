/*
 * Holds one set of search filters: an end date plus cluster, KPI, group, province, district and
 * channel codes. A new instance, or a call to reset, clears every code to an empty string and
 * takes the end date from DateTimeUtils.getFirstDayOfMonth. It then prefills location codes from
 * the user stored in preferences. The copy constructor gives a snapshot with its own Calendar, and
 * getSearchHistory wraps the current state as JSON in a SearchHistoryEntity of type
 * TYPE_CANH_BAO_BAT_THUONG.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.model;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.dto.SearchHistory;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.google.gson.Gson;

import java.util.Calendar;

public class CBBTSearchData extends SearchHistory {

    /**
     * Held by reference: setEndDate and getEndDate pass the same Calendar object, so mutating a
     * returned value changes this filter too.
     */
    private Calendar endDate;

    private String clusterCode;
    private String kpiCode;
    private String groupId;
    private String provinceCode;
    private String districtCode;
    private String channelCode;

    public CBBTSearchData() {
        reset();
    }

    /**
     * Copies the six codes and builds endDate as a new Calendar, so a later change to either
     * object's date does not reach the other. Only year, month and day are copied. The other
     * Calendar fields come from Calendar.getInstance, so the time of day is when the copy was
     * made. The source's endDate must be non-null. Fields inherited from SearchHistory are not
     * copied here.
     */
    public CBBTSearchData(CBBTSearchData searchData) {
        clusterCode = searchData.clusterCode;
        kpiCode = searchData.kpiCode;
        groupId = searchData.groupId;
        provinceCode = searchData.provinceCode;
        districtCode = searchData.districtCode;
        channelCode = searchData.channelCode;
        endDate = Calendar.getInstance();
        endDate.set(searchData.endDate.get(Calendar.YEAR), searchData.endDate.get(Calendar.MONTH), searchData.endDate.get(Calendar.DATE));
    }

    /**
     * Also runs from the no-argument constructor, so building a default filter reads the user
     * through PrefWrapper.
     */
    public void reset() {
        endDate = DateTimeUtils.getFirstDayOfMonth();
        clusterCode = "";
        kpiCode = "";
        groupId = "";
        provinceCode = "";
        districtCode = "";
        channelCode = "";
        UserDTO userDTO = PrefWrapper.getUser(App.getInstance());
        // Province level is tested first, so a user reporting both levels gets only the province
        // code. Users of neither level keep every location code empty.
        if (userDTO.isProvinceLevel()) {
            provinceCode = userDTO.getProvinceCode();
        } else if (userDTO.isDistrictLevel()) {
            provinceCode = userDTO.getProvinceCode();
            districtCode = userDTO.getDistrictCode();
        }
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public String getKpiCode() {
        return kpiCode;
    }

    public void setKpiCode(String kpiCode) {
        this.kpiCode = kpiCode;
    }

    public String getClusterCode() {
        return clusterCode;
    }

    public void setClusterCode(String clusterCode) {
        this.clusterCode = clusterCode;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public SearchHistoryEntity getSearchHistory() {
        // Gson serializes every non-transient field, inherited ones included, so adding a field to
        // this class changes the stored JSON.
        String json = new Gson().toJson(this);
        return new SearchHistoryEntity(SearchHistoryEntity.TYPE_CANH_BAO_BAT_THUONG, json);
    }
}
