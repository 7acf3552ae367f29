/*
 * Bundles a version string with a list of UnitCorpRoomModel entries and a list of GroupForArea
 * entries, and each setter returns this so they can be chained.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.quaravio.canhbaochitieu.datasource.entity.GroupForArea;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;

import java.util.List;

public class UnitCorpDTO {
    private String version;
    private List<UnitCorpRoomModel> buList;
    private List<GroupForArea> groupList;

    /**
     * The accessor names differ from the fields they wrap: the VersionUnitCorp pair reads and
     * writes version, and the ListUnitCorp pair reads and writes buList.
     */
    public String getVersionUnitCorp() {
        return version;
    }

    public UnitCorpDTO setVersionUnitCorp(String version) {
        this.version = version;
        return this;
    }

    public List<UnitCorpRoomModel> getListUnitCorp() {
        return buList;
    }

    public UnitCorpDTO setListUnitCorp(List<UnitCorpRoomModel> buList) {
        this.buList = buList;
        return this;
    }

    public List<GroupForArea> getGroupList() {
        return groupList;
    }

    public UnitCorpDTO setGroupList(List<GroupForArea> groupList) {
        this.groupList = groupList;
        return this;
    }
}
