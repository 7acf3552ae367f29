/*
 * Models one node of a target tree that Room stores as a row. The child nodes live in the items
 * list, which ConvertersTargetChild packs into a single column, so a whole subtree is saved with
 * its root. Nodes are identified by the long id for equals, hashCode, isSame and sorting, while
 * _id is only the local row key. Fields marked @Ignore are filled at runtime and not stored. The
 * level checks read style data from App.dashboardDatabase: getRankingLevel through a class-wide
 * list loaded once, and the is...Level methods through a fresh lookup by styleId on every call.
 */
package com.quaravio.canhbaochitieu.datasource.room.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.dto.Target;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TargetStyleDTO;
import com.quaravio.canhbaochitieu.datasource.room.converter.ConvertersString;
import com.quaravio.canhbaochitieu.datasource.room.converter.ConvertersTargetChild;
import com.quaravio.canhbaochitieu.screen.v2.constant.RankingObject;
import com.quaravio.utils.StringUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

@Entity
public class TargetInTreeRoomModel implements Serializable, Cloneable {
    /**
     * Room-generated row key, separate from the business id below. Neither copy constructor copies
     * it, so a copy starts at 0 and gets a new key if it is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    private int _id;
    private long id;
    private String name;
    private String styleId;
    private String aliasName;
    /**
     * Room cannot hold a list directly, so ConvertersString stores it as one column.
     */
    @TypeConverters(ConvertersString.class)
    private ArrayList<String> fullNameList;

    @Ignore
    private ServiceDefineModel mDefineEntity;

    @Ignore
    private TargetStyleDTO mTargetStyleDTO;

    /**
     * Shared by all instances and filled on the first getRankingLevel call. It is never reloaded
     * while the class stays loaded, so style rows added later are not seen by getRankingLevel.
     */
    @Ignore
    private static List<TargetStyleDTO> targetStyles;

    private int type;

    private String kpiType;
    private String groupId;
    /**
     * Child nodes of the same type, serialized into this row's column by ConvertersTargetChild, so
     * nesting can go to any depth.
     */
    @TypeConverters(ConvertersTargetChild.class)
    private List<TargetInTreeRoomModel> items;

    @Ignore
    private String nameAcent;

    public TargetInTreeRoomModel() {
    }

    /**
     * Copies the source node's own fields but takes item as its children; _id and nameAcent are
     * not copied. fullNameList and the definition and style objects are shared by reference, so a
     * change made through either node shows in both.
     */
    @Ignore
    public TargetInTreeRoomModel(TargetInTreeRoomModel targetRoomModel, List<TargetInTreeRoomModel> item) {
        this.id = targetRoomModel.getId();
        this.name = targetRoomModel.getName();
        this.styleId = targetRoomModel.getStyleId();
        this.aliasName = targetRoomModel.getAliasName();
        this.fullNameList = targetRoomModel.getFullNameList();
        this.mDefineEntity = targetRoomModel.getmDefineEntity();
        this.mTargetStyleDTO = targetRoomModel.getmTargetStyleDTO();
        this.type = targetRoomModel.getType();
        this.kpiType = targetRoomModel.getKpiType();
        this.groupId = targetRoomModel.getGroupId();
        this.items = item;
    }

    /**
     * Same field copy as the two-argument constructor, but it keeps the source's items list
     * itself, so both nodes share one child list. Use copy() when the children must be
     * independent.
     */
    @Ignore
    public TargetInTreeRoomModel(TargetInTreeRoomModel targetRoomModel) {
        this.id = targetRoomModel.getId();
        this.name = targetRoomModel.getName();
        this.styleId = targetRoomModel.getStyleId();
        this.aliasName = targetRoomModel.getAliasName();
        this.fullNameList = targetRoomModel.getFullNameList();
        this.mDefineEntity = targetRoomModel.getmDefineEntity();
        this.mTargetStyleDTO = targetRoomModel.getmTargetStyleDTO();
        this.type = targetRoomModel.getType();
        this.kpiType = targetRoomModel.getKpiType();
        this.groupId = targetRoomModel.getGroupId();
        this.items = targetRoomModel.getItems();

    }
    @Ignore
    public TargetInTreeRoomModel(Target target){
        this.id = target.getTargetId();
        this.name = target.getTargetName();
    }

    @Ignore
    public TargetInTreeRoomModel(long id, String name){
        this.id = id;
        this.name = name;
    }

    @Ignore
    public TargetInTreeRoomModel(TargetGroup target){
        this.id = target.getId();
        this.name = target.getName();
    }

    /**
     * Compares only the business id. A null argument counts as the same node, whereas
     * UnitCorpRoomModel.isSame returns false for null.
     */
    public boolean isSame(TargetInTreeRoomModel item) {
        if (item == null) return true;
        return this.id == item.getId();
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public ArrayList<String> getFullNameList() {
        return fullNameList;
    }

    public void setFullNameList(ArrayList<String> fullNameList) {
        this.fullNameList = fullNameList;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Recomputes nameAcent from name on every call, so any value set through setNameAcent is
     * replaced on the next read. The result is the accent-stripped name in lower case.
     */
    public String getNameAcent() {
        nameAcent = StringUtils.stripAccent(name);
        return nameAcent.toLowerCase();
    }

    public void setNameAcent(String nameAcent) {
        this.nameAcent = nameAcent;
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


    public ServiceDefineModel getmDefineEntity() {
        return mDefineEntity;
    }

    public void setmDefineEntity(ServiceDefineModel mDefineEntity) {
        this.mDefineEntity = mDefineEntity;
    }

    public TargetStyleDTO getmTargetStyleDTO() {
        return mTargetStyleDTO;
    }

    public void setmTargetStyleDTO(TargetStyleDTO mTargetStyleDTO) {
        this.mTargetStyleDTO = mTargetStyleDTO;
    }

    public List<TargetInTreeRoomModel> getItems() {
        return items;
    }

    public void setItems(List<TargetInTreeRoomModel> items) {
        this.items = items;
    }

    /**
     * Locks on the class so only one thread at a time loads and scans the shared style list. It
     * takes the first style whose styleId equals this node's and maps its alias: VTT gives VTT, CN
     * gives PROVINCE, H gives DISTRICT, and NV or any other non-null alias gives STAFF. A null
     * alias gives VTT, and a null styleId or no matching style falls through to STAFF. Example: a
     * style with alias "CN" returns PROVINCE.
     */
    public RankingObject getRankingLevel() {
        synchronized (TargetInTreeRoomModel.class) {
            if (targetStyles == null) {
                targetStyles = App.dashboardDatabase.targetStyleDao().getAllTargetStyle();
            }
            // only the first style matching this styleId decides the level
            for (TargetStyleDTO it : targetStyles) {
                if (this.styleId != null && this.styleId.equals(it.getStyleId())) {
                    String aliasName = it.getAliasName();
                    if (aliasName != null) {
                        switch (aliasName) {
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
                    return RankingObject.VTT;
                }
            }
        }
        return RankingObject.STAFF;
    }

    /**
     * Each is...Level check calls getTargetStyle, a database lookup by styleId, up to three times
     * per call. Their alias comparisons ignore case, unlike the exact switch in getRankingLevel.
     */
    public boolean isCorpLevel() {
        return getTargetStyle() != null && "TD".equalsIgnoreCase(getTargetStyle().getAliasName());
    }

    public boolean isProvinceLevel() {
        return getTargetStyle() != null && "CN".equalsIgnoreCase(getTargetStyle().getAliasName());
    }

    public boolean isVTTLevel() {
        return getTargetStyle() != null && ("VTT".equalsIgnoreCase(getTargetStyle().getAliasName())
                                            || "V".equalsIgnoreCase(getTargetStyle().getAliasName()));
    }

    /**
     * Both H and NV count as district level here, and isCNLevel also answers true for NV, so a
     * node whose alias is NV passes both checks.
     */
    public boolean isDistrictLevel() {
        return getTargetStyle() != null && ("H".equalsIgnoreCase(getTargetStyle().getAliasName())
                                            || "NV".equalsIgnoreCase(getTargetStyle().getAliasName()));
    }

    public boolean isStationLevel() {
        return getTargetStyle() != null && "Tr".equalsIgnoreCase(getTargetStyle().getAliasName());
    }

    public boolean isCNLevel() {
        return getTargetStyle() != null && "NV".equalsIgnoreCase(getTargetStyle().getAliasName());
    }

    private TargetStyleDTO getTargetStyle() {
        return App.dashboardDatabase.targetStyleDao().getOneTargetStyleById(styleId);
    }

    /**
     * Object.clone makes a shallow copy. The clone keeps the same _id and shares items,
     * fullNameList and the ignored objects with this node.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Hashes the boxed long id to match equals. Nodes with equal ids therefore land together in
     * hash sets whatever their _id or name.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires exactly the same class, so an instance of a subclass never equals a
        // TargetInTreeRoomModel even when the ids match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        TargetInTreeRoomModel other = (TargetInTreeRoomModel) obj;

        return Objects.equals(id, other.getId());
    }

    /**
     * Makes a deep copy by a Gson round trip. Every non-static field is written to JSON and read
     * back into new objects, including _id, the definition and style objects, and the whole items
     * subtree. The static targetStyles list is skipped.
     */
    public TargetInTreeRoomModel copy() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return  gson.fromJson(json, TargetInTreeRoomModel.class);
    }

    /**
     * Orders nodes by ascending id. Long.compare avoids the overflow that subtracting two longs
     * could cause.
     */
    public static class ServiceIdComparator implements Comparator<TargetInTreeRoomModel> {

        @Override
        public int compare(TargetInTreeRoomModel t0, TargetInTreeRoomModel t1) {
            return Long.compare(t0.getId(), t1.getId());
        }

    }
}
