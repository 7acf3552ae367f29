/*
 * Represents one organisational unit as a Room row identified by code. The parent field holds the
 * parent unit's code, so the hierarchy can be stored as flat rows. The @Ignore fields childs,
 * parentUnit and isSelected are not stored; they hold an in-memory tree and selection state that
 * callers build. Equality and hashing both rest on code alone.
 */
package com.quaravio.canhbaochitieu.datasource.room.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;

@Entity
public class UnitCorpRoomModel implements Serializable {
    /**
     * These strings equal the field names code, name, groupId and parent, which Room also uses as
     * column names. They stay in step with those columns only while the fields keep their names.
     */
    public static final String CODE_UNIT = "code";
    public static final String NAME_UNIT = "name";
    public static final String GROUPID_UNIT = "groupId";
    public static final String PARENT_CODE = "parent";

    /**
     * Local key generated by Room. It plays no part in equals or hashCode.
     */
    @PrimaryKey(autoGenerate = true)
    private int _id;
    private String code;
    private String name;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * Code of the parent unit as a string link; parentUnit below holds the resolved object. The
     * constructors and setters set the two independently, and this class does not keep them in
     * agreement.
     */
    private String parent;
    /**
     * buLevel and numChild stay 0 when a constructor does not set them.
     */
    private int buLevel;
    private int numChild;
    private String groupId;

    @Ignore
    private List<UnitCorpRoomModel> childs;
    @Ignore
    private UnitCorpRoomModel parentUnit;
    @Ignore
    private boolean isSelected;

    public UnitCorpRoomModel() {
    }

    @Ignore
    public UnitCorpRoomModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Ignore
    public UnitCorpRoomModel(String code) {
        this.code = code;
    }

    @Ignore
    public UnitCorpRoomModel(String code, String name, String parent) {
        this.code = code;
        this.name = name;
        this.parent = parent;
    }

    @Ignore
    public UnitCorpRoomModel(String code, String name, String parent, int buLevel) {
        this.code = code;
        this.name = name;
        this.parent = parent;
        this.buLevel = buLevel;
    }

    @Ignore
    public UnitCorpRoomModel(String code, String name, UnitCorpRoomModel parentUnit) {
        this.code = code;
        this.name = name;
        this.parentUnit = parentUnit;
    }

    @Ignore
    public UnitCorpRoomModel(String code, String name, String parent, int buLevel, UnitCorpRoomModel parentUnit, boolean isSelected) {
        this.code = code;
        this.name = name;
        this.parent = parent;
        this.buLevel = buLevel;
        this.parentUnit = parentUnit;
        this.isSelected = isSelected;
    }

    @Ignore
    public UnitCorpRoomModel(String code, String name, String parent, int buLevel, int numChild, String groupId) {
        this.code = code;
        this.name = name;
        this.parent = parent;
        this.buLevel = buLevel;
        this.numChild = numChild;
        this.groupId = groupId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public int getBuLevel() {
        return buLevel;
    }

    public void setBuLevel(int buLevel) {
        this.buLevel = buLevel;
    }

    public int getNumChild() {
        return numChild;
    }

    public void setNumChild(int numChild) {
        this.numChild = numChild;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<UnitCorpRoomModel> getChilds() {
        return childs;
    }

    public void setChilds(List<UnitCorpRoomModel> childs) {
        this.childs = childs;
    }

    public UnitCorpRoomModel getParentUnit() {
        return parentUnit;
    }

    public void setParentUnit(UnitCorpRoomModel parentUnit) {
        this.parentUnit = parentUnit;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Matches on code only and returns false for a null item. This unit's own code must be
     * non-null, or the equals call throws NullPointerException.
     */
    public boolean isSame(UnitCorpRoomModel item) {
        if (item == null) return false;
        return this.code.equals(item.getCode());
    }

    /**
     * The instanceof check also rules out null before delegating to isSame. Two units are equal
     * whenever their codes match, regardless of name, level, parent or selection.
     */
    @Override
    public boolean equals(Object that) {
        return that instanceof UnitCorpRoomModel
                && this.isSame((UnitCorpRoomModel) that);
    }

    @Override
    public int hashCode() {
        // consistent with equals, which compares by code
        return code != null ? code.hashCode() : 0;
    }


}
