/*
 * Represents a target as a tree node: an id and name, child items of the same type, and optional
 * style and define data. Nodes are built from Target, TargetGroup or another node, and
 * toTargetGroup converts one back. The copy constructors and clone make shallow copies, while copy
 * makes a deep one through a Gson round trip. The level methods resolve styleId through
 * TargetStyleDao and test the style's alias. Equality and hashing use id alone.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.quaravio.canhbaochitieu.datasource.db.dao.TargetStyleDao;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TargetStyleDTO;
import com.quaravio.canhbaochitieu.datasource.entity.TargetStyleEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.ServiceDefineModel;
import com.quaravio.canhbaochitieu.mapper.TargetStyleModelMapper;
import com.quaravio.canhbaochitieu.screen.v2.constant.RankingObject;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class TargetInTree implements Serializable, Cloneable {
    Long id;
    String name;
    String styleId;
    String aliasName;
    List<String> fullNameList;

    List<TargetInTree> items;
    String nameStripAcent;
    ServiceDefineModel mDefineEntity;
    TargetStyleDTO mTargetStyleDTO;
    int type;
    String typeStr;
    String kpiType;
    String groupId;

    /**
     * Copies fields by reference, so fullNameList, the define entity and the style DTO are shared
     * with the source. type, typeStr, kpiType, groupId and nameStripAcent are not copied and keep
     * their defaults. The children are replaced by itemsNew, which lets a caller rebuild a subtree
     * without changing the source's list.
     */
    public TargetInTree(TargetInTree target, List<TargetInTree> itemsNew) {
        this.id = target.getId();
        this.name = target.getName();
        this.styleId = target.getStyleId();
        this.aliasName = target.getAliasName();
        this.fullNameList = target.getFullNameList();
        this.mDefineEntity = target.getDefineEntity();
        this.mTargetStyleDTO = target.getTargetStyleDTO();
        this.items = itemsNew;
    }

    /**
     * Makes the same shallow copy but keeps the source's own items list, so a child added or
     * removed through either node shows up in both.
     */
    public TargetInTree(TargetInTree target) {
        this.id = target.getId();
        this.name = target.getName();
        this.styleId = target.getStyleId();
        this.aliasName = target.getAliasName();
        this.fullNameList = target.getFullNameList();
        this.mDefineEntity = target.getDefineEntity();
        this.mTargetStyleDTO = target.getTargetStyleDTO();
        this.items = target.getItems();
    }

    public TargetInTree() {

    }

    /**
     * Only the id, boxed from Target's primitive long, and the name are taken; every other field
     * stays null or zero.
     */
    public TargetInTree(Target target) {
        this.id = target.getTargetId();
        this.name = target.getTargetName();
    }

    public TargetInTree(Long id, String name) {
        this.id = id;
        this.name = name;
    }


    public TargetInTree(TargetGroup targetGroup) {
        this.id = targetGroup.getId();
        this.name = targetGroup.getName();
    }

    /**
     * Only id and name are carried over, so children are not converted and the new group's flags
     * stay false. id must be non-null, because setId takes a primitive long.
     */
    public TargetGroup toTargetGroup() {
        TargetGroup targetGroup = new TargetGroup();
        targetGroup.setId(this.id);
        targetGroup.setName(this.name);
        return targetGroup;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getKpiType() {
        return kpiType;
    }

    public void setKpiType(String kpiType) {
        this.kpiType = kpiType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Sorts by ascending id using Long.compareTo, so every node it compares needs a non-null id.
     */
    public static class ServiceIdComparator implements Comparator<TargetInTree> {
        @Override
        public int compare(TargetInTree lhs, TargetInTree rhs) {
            return (lhs.getId()).compareTo(rhs.getId());
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public List<String> getFullNameList() {
        return fullNameList;
    }

    public void setFullNameList(List<String> fullNameList) {
        this.fullNameList = fullNameList;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public List<TargetInTree> getItems() {
        return items;
    }

    public void setItems(List<TargetInTree> items) {
        this.items = items;
    }

    /**
     * Compares ids only. A null argument counts as the same node, and two null-id nodes match here
     * even though equals treats them as different.
     */
    public boolean isSame(TargetInTree obj) {
        if (obj == null) {
            return true;
        }

        if (!Objects.equals(this.id, obj.getId())) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "TargetInTree{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", styleId='" + styleId + '\'' +
                ", fullNameList=" + fullNameList +
                ", aliasName='" + aliasName + '\'' +
                ", items=" + items +
                '}';
    }

    /**
     * getRankingLevel fills this on its first call, and every instance reuses it after that;
     * nothing in this class reloads it.
     */
    private static List<TargetStyleEntity> targetStyles;

    /**
     * Takes the first cached style whose styleId equals this node's and maps its alias: "VTT" or a
     * null alias gives VTT, "CN" gives PROVINCE, "H" gives DISTRICT, and "NV" or any other alias
     * gives STAFF. A node with no matching style also gets STAFF. styleId is dereferenced inside
     * the loop, so it must be non-null whenever styles are cached.
     */
    public RankingObject getRankingLevel() {
        synchronized (TargetInTree.this) {
            if (targetStyles == null) {
                targetStyles = TargetStyleDao.getInstance().getAllTargetStyle();
            }
            for (TargetStyleEntity targetStyle : targetStyles) {
                if (styleId.equals(targetStyle.getStyleId())) {
                    String alias = targetStyle.getAliasName();
                    if (alias == null) {
                        return RankingObject.VTT;
                    }
                    switch (alias) {
                        case "VTT":
                            return RankingObject.VTT;
                        case "CN":
                            return RankingObject.PROVINCE;
                        case "H":
                            return RankingObject.DISTRICT;
                        case "NV":
                            return RankingObject.STAFF;
                        default:
                            return RankingObject.STAFF;
                    }
                }
            }
            return RankingObject.STAFF;
        }
    }

    /**
     * Each level check calls getTargetStyle twice, so the DAO is queried twice per call. All alias
     * comparisons ignore case.
     */
    public boolean isCorpLevel() {
        return getTargetStyle() != null && "TD".equalsIgnoreCase(getTargetStyle().getAliasName());
    }

    public boolean isProvinceLevel() {
        return getTargetStyle() != null && "CN".equalsIgnoreCase(getTargetStyle().getAliasName());
    }

    public boolean isVTTLevel() {
        return getTargetStyle() != null && ("VTT".equalsIgnoreCase(getTargetStyle().getAliasName()) || "V".equalsIgnoreCase(getTargetStyle().getAliasName()));
    }

    /**
     * Matches either "H" or "NV", so a node whose alias is "NV" returns true both here and from
     * isCNLevel.
     */
    public boolean isDistrictLevel() {
        return getTargetStyle() != null && ("H".equalsIgnoreCase(getTargetStyle().getAliasName()) || "NV".equalsIgnoreCase(getTargetStyle().getAliasName()));
    }

    public boolean isStationLevel() {
        return getTargetStyle() != null && "Tr".equalsIgnoreCase(getTargetStyle().getAliasName());
    }

    public boolean isCNLevel() {
        return getTargetStyle() != null && "NV".equalsIgnoreCase(getTargetStyle().getAliasName());
    }

    /**
     * Queries the DAO on every call and does not use getRankingLevel's cache. When no entity is
     * found it returns an empty TargetStyleDTO instead of null; otherwise transform2 builds the
     * DTO.
     */
    private TargetStyleDTO getTargetStyle() {
        TargetStyleDTO targetStyleDTO = new TargetStyleDTO();
        TargetStyleEntity targetStyleEntity = TargetStyleDao.getInstance().getOneTargetStyleById(this.styleId);
        if (targetStyleEntity == null) {
            return targetStyleDTO;
        }
        return new TargetStyleModelMapper().transform2(targetStyleEntity);
    }

    /**
     * Writes the node to JSON and reads it back, which gives independent copies of its children
     * and name list. The static style cache is left out, because Gson skips static fields.
     */
    public TargetInTree copy() {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(this);
        return gson.fromJson(jsonStr, TargetInTree.class);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public ServiceDefineModel getDefineEntity() {
        return mDefineEntity;
    }

    public TargetInTree setDefineEntity(ServiceDefineModel serviceDefineModel) {
        this.mDefineEntity = serviceDefineModel;
        return this;
    }

    public TargetStyleDTO getTargetStyleDTO() {
        return mTargetStyleDTO;
    }

    public TargetInTree setTargetStyleDTO(TargetStyleDTO styleDTO) {
        this.mTargetStyleDTO = styleDTO;
        return this;
    }

    public String getNameStripAcent() {
        if (nameStripAcent == null) {
            return "";
        } else {
            return nameStripAcent.replace("\u00a0", " ");
        }
    }

    public TargetInTree setNameStripAcent(String nameStripAcent) {
        this.nameStripAcent = nameStripAcent;
        return this;
    }

    public int getType() {
        return type;
    }

    public TargetInTree setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    /**
     * Equality requires the exact same class, so a subclass instance is never equal to a
     * TargetInTree. A node with a null id equals only itself, and hashCode gives such a node 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        TargetInTree other = (TargetInTree) o;
        if (id == null) {
            return false;
        }

        return Objects.equals(id, other.getId());
    }

}
