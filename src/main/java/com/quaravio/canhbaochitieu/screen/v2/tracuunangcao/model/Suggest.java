/*
 * Holds a suggestion that Gson maps from the "title" and "filterObject" keys, plus target and unit
 * titles for display. The three-argument constructor derives those titles from the filter, the
 * stored user profile and an optional time label.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

public class Suggest {

    @SerializedName("title")
    private String title;
    private String targetTitle;
    private String unitTitle;

    @SerializedName("filterObject")
    private AdvanceSearchData advanceSearchData;

    public Suggest() {
    }

    public Suggest(String title, AdvanceSearchData advanceSearchData) {
        this.title = title;
        this.advanceSearchData = advanceSearchData;
    }

    /**
     * advanceSearchData must be non-null, since it is dereferenced before any check.
     */
    public Suggest(String targetName, AdvanceSearchData advanceSearchData, String timeChoose) {
        this.advanceSearchData = advanceSearchData;

        // Set title target
        String groupName = "";
        if (advanceSearchData.getGroupServiceSelected() != null && advanceSearchData.getGroupServiceSelected().getGroupName() != null) {
            groupName = advanceSearchData.getGroupServiceSelected().getGroupName();
        }
        // Group "G" with target "T" gives "G - T"; without a group name the title is just the
        // target name.
        this.targetTitle = !StringUtils.isEmpty(groupName) ? (groupName + " - " + targetName) : targetName;

        // Set title unit
        if (advanceSearchData.getBusinessUnit() != null && !StringUtils.isEmpty(advanceSearchData.getBusinessUnit().getListNameUnit())) {
            this.unitTitle = advanceSearchData.getBusinessUnit().getListNameUnit();
        } else {
            UserDTO user = PrefWrapper.getUser(App.getInstance());
            GroupService groupService = this.advanceSearchData.getGroupServiceSelected();

            // Level "0" gets the group label, or VTT when the selected service group is VTT; "1"
            // gets VTT; "3" and "4" get the province and district names; any other level leaves
            // unitTitle null.
            switch (user.getDeptLevel()) {
                case "0":
                    if (groupService == null || !groupService.isVtt()) {
                        this.unitTitle = App.getInstance().getString(R.string.tap_doan);
                    } else {
                        this.unitTitle = "VTT";
                    }
                    break;
                case "1":
                    this.unitTitle = "VTT";
                    break;
                case "3":
                    this.unitTitle = user.getProvinceName();
                    break;
                case "4":
                    this.unitTitle = user.getDistrictName();
                    break;
            }
        }
        // Unit "U" with time "X" gives "U - X"; with no unit title, the time alone is used.
        if (timeChoose != null) {
            this.unitTitle = this.unitTitle != null ? this.unitTitle + " - " + timeChoose : timeChoose;
        }
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public String getUnitTitle() {
        return unitTitle;
    }

    public void setUnitTitle(String unitTitle) {
        this.unitTitle = unitTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AdvanceSearchData getAdvanceSearchData() {
        return advanceSearchData;
    }

    public void setAdvanceSearchData(AdvanceSearchData advanceSearchData) {
        this.advanceSearchData = advanceSearchData;
    }
}
