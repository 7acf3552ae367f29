/*
 * Holds one filter selection (comma-separated service ids, province, district, station code and
 * date) and turns it into target models and display text. Ids resolve to TargetInTreeRoomModel
 * through ProviderUtils.findTargetById or a Room DAO, and area codes resolve through the unit-corp
 * DAO on App.dashboardDatabase. targetInTree, targetInTreeList and filterArea change only when
 * updateTarget, an updateTargetList overload or updateContent runs, so call those after the
 * setters and before the matching getters.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.user;

import android.content.Context;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageOptions {
    private String serviceId;
    private String province;
    private String district;
    private String stationCode;
    private Long date;
    private TargetInTreeRoomModel targetInTree;
    /**
     * Starts empty, so getFilterArea returns "" until updateContent has run.
     */
    private String filterArea = "";
    private List<String> serviceIdList;
    private List<TargetInTreeRoomModel> targetInTreeList;

    public String getServiceId() {
        return serviceId;
    }

    public MessageOptions setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public MessageOptions setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getDistrict() {
        return district;
    }

    public MessageOptions setDistrict(String district) {
        this.district = district;
        return this;
    }

    public String getStationCode() {
        return stationCode;
    }

    public MessageOptions setStationCode(String stationCode) {
        this.stationCode = stationCode;
        return this;
    }

    public Long getDate() {
        return date;
    }

    public MessageOptions setDate(Long date) {
        this.date = date;
        return this;
    }

    public void updateTarget(Context context) {
        targetInTree = ProviderUtils.findTargetById(serviceId);
    }

    public TargetInTreeRoomModel getTargetInTree() {
        return targetInTree;
    }
    /**
     * Rebuilds serviceIdList from serviceId on each call. When StringUtils.isEmpty accepts
     * serviceId the result is [""], which updateTargetList(Context) turns into an all-targets
     * entry; otherwise "12,34" gives the fixed-size list ["12","34"]. Parts are not trimmed, and
     * String.split drops trailing empty parts, so "12," gives ["12"].
     */
    public List<String> getServiceIdList() {
        if(StringUtils.isEmpty(serviceId)) {
            serviceIdList = new ArrayList<>();
            serviceIdList.add("");
        }
        else {
            serviceIdList = Arrays.asList(serviceId.split(","));
        }
        return serviceIdList;
    }

    public MessageOptions setServiceIdList(List<String> serviceIdList) {
        this.serviceIdList = serviceIdList;
        return this;
    }

    /**
     * A null serviceId leaves targetInTreeList unchanged. Otherwise one DAO query over all split
     * ids replaces it, in the all-targets list (type 1) as findTargetById reads: a target is
     * stored once in each typed list it belongs to.
     */
    public void updateTargetList() {
        if (serviceId == null) return;
        String serviceIdArray[] = serviceId.split(",");
        targetInTreeList = App.dashboardDatabase.targetTreeDao().findInListIdInAll(serviceIdArray, 1);
    }

    public void updateTargetList(Context context) {
        // Called for its side effect of refreshing serviceIdList from serviceId before the loop
        // reads it.
        getServiceIdList();
        targetInTreeList = new ArrayList<>();
        for(int i = 0; i < this.serviceIdList.size(); i++) {
            // An empty id, such as the single entry for an empty serviceId or the middle part of
            // "12,,34", becomes a placeholder built from a TargetGroup with -1L and the
            // R.string.all_targets text.
            if(StringUtils.isEmpty(this.serviceIdList.get(i))) {
                targetInTreeList.add(new TargetInTreeRoomModel(new TargetGroup(-1L, context.getString(R.string.all_targets), null)));
            }
            else {
                TargetInTreeRoomModel targetInTree = ProviderUtils.findTargetById(this.serviceIdList.get(i));
                // Ids that findTargetById cannot resolve are dropped, so the list can be shorter
                // than serviceIdList while keeping the order of the ids it finds.
                if (targetInTree != null)
                    targetInTreeList.add(targetInTree);
            }
        }
    }

    public List<TargetInTreeRoomModel> getTargetInTreeList() {
        return targetInTreeList;
    }

    public String getNameTarget() {
        return targetInTree != null && targetInTree.getName() != null ? targetInTree.getName() : "";
    }

    /**
     * Joins the names in targetInTreeList with ", " and uses R.string.tat_ca_chi_tieu for any
     * empty name. Names ["A", "", "B"] give "A, <that text>, B", and a null list gives "".
     */
    public String getNameListTarget(Context context) {
        String nameTarget = "";
        if(this.targetInTreeList != null) {
            for(int i = 0; i < this.targetInTreeList.size(); i++) {
                if(StringUtils.isEmpty(targetInTreeList.get(i).getName())) {
                    nameTarget += context.getString(R.string.tat_ca_chi_tieu);
                }
                else {
                    nameTarget += targetInTreeList.get(i).getName();
                }
                if(i < targetInTreeList.size() - 1)
                    nameTarget += ", ";
            }
        }
        return nameTarget;
    }

    /**
     * Each branch assigns filterArea before anything is appended, so repeated calls do not pile up
     * text. Example: a found province named "Alpha", a district matching a child named "Beta" and
     * a null station code give "Alpha, Beta - " followed by DateTimeUtils.getDateNoHour(date).
     */
    public void updateContent() {
        if (province == null || (province != null && province.trim().isEmpty())) {
            filterArea = App.getInstance().getString(R.string.toan_quoc);
        } else {
            UnitCorpRoomModel provinceRoomModel = App.dashboardDatabase.unitCorpDao().findAreaByCode(province);
            if (provinceRoomModel != null) {
                filterArea = provinceRoomModel.getName();
                if (district == null || (district != null && district.trim().isEmpty())) {

                } else {
                    List<UnitCorpRoomModel> listUnits = App.dashboardDatabase.unitCorpDao().findListChildUnitCorp(provinceRoomModel.getCode(), provinceRoomModel.getGroupId());
                    if (listUnits != null) {
                        for (UnitCorpRoomModel unitCorp : listUnits) {
                            if (unitCorp.getCode() != null && unitCorp.getCode().equals(district)) {
                                filterArea += ", " + unitCorp.getName();
                                break;
                            }
                        }
                    }

                    // Only reached with a non-blank district: any non-null station code replaces
                    // the province and district text with R.string.toan_quoc.
                    if (stationCode != null) {
                        filterArea = App.getInstance().getString(R.string.toan_quoc);
                    }
                }
            } else {
                // A province code the DAO cannot find falls back to the same R.string.toan_quoc
                // text as a blank province.
                filterArea = App.getInstance().getString(R.string.toan_quoc);
            }
        }
        filterArea += " - " + DateTimeUtils.getDateNoHour(date);
    }

    public String getFilterArea() {
        return filterArea;
    }
}
