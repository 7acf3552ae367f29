/*
 * Persists an area as a row of the LiteOrm table "area" and carries it between Android components
 * as a Parcelable. Besides its own code, name, level, map code, child count, parent code and
 * group, an area holds a list of AreaChildEntity records. The ORM maps that list as a one-to-many
 * relation, and the parcel nests it as a typed list. The string constants name the fields for
 * code, name, parent and group, and setters return this so calls can be chained.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.List;

@Table("area")
public class AreaEntity implements Parcelable {
    /**
     * These constants equal the field names code, name, parent and groupId, so they stay in step
     * only while those fields keep their names.
     */
    public static final String NAME_AREA = "name";
    public static final String CODE_AREA = "code";

    /**
     * The ORM assigns _id on insert; a new object holds 0 until it is saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int _id;

    private String code;

    private String name;
    private int buLevel;
    private String viettelMapCode;
    private int numChild;

    public static final String PARENT_CODE = "parent";
    private String parent;

    private String groupId;

    /**
     * The ORM stores these children through the one-to-many mapping and fills the field with an
     * ArrayList when loading.
     */
    @Mapping(Relation.OneToMany)
    @MapCollection(ArrayList.class)
    private List<AreaChildEntity> childs;

    public static final String GROUPID_AREA = "groupId";

    public AreaEntity() {
    }

    public int get_id() {
        return _id;
    }

    public AreaEntity set_id(int _id) {
        this._id = _id;
        return this;
    }

    public String getAreaCode() {
        return code;
    }

    public AreaEntity setAreaCode(String code) {
        this.code = code;
        return this;
    }

    public String getAreaName() {
        return name;
    }

    public AreaEntity setAreaName(String name) {
        this.name = name;
        return this;
    }

    public int getLevel() {
        return buLevel;
    }

    public AreaEntity setLevel(int buLevel) {
        this.buLevel = buLevel;
        return this;
    }

    public String getVtmapsCode() {
        return viettelMapCode;
    }

    public AreaEntity setVtmapsCode(String viettelMapCode) {
        this.viettelMapCode = viettelMapCode;
        return this;
    }

    public int getNumsChilds() {
        return numChild;
    }

    public AreaEntity setNumsChilds(int numChild) {
        this.numChild = numChild;
        return this;
    }

    public List<AreaChildEntity> getChilds() {
        return childs;
    }

    public AreaEntity setChilds(List<AreaChildEntity> childs) {
        this.childs = childs;
        return this;
    }

    public String getParentId() {
        return parent;
    }

    public AreaEntity setParentId(String parentCode) {
        this.parent = parentCode;
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public AreaEntity setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this._id);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeInt(this.buLevel);
        dest.writeString(this.viettelMapCode);
        dest.writeInt(this.numChild);
        // The list is written in the middle of the sequence, so the parcel constructor must read
        // it at the same point. A null list is written as a marker and comes back as null.
        dest.writeTypedList(this.childs);
        dest.writeString(this.parent);
        dest.writeString(this.groupId);
    }

    protected AreaEntity(Parcel in) {
        this._id = in.readInt();
        this.code = in.readString();
        this.name = in.readString();
        this.buLevel = in.readInt();
        this.viettelMapCode = in.readString();
        this.numChild = in.readInt();
        // Needs AreaChildEntity.CREATOR to rebuild each child, in the order they were written.
        this.childs = in.createTypedArrayList(AreaChildEntity.CREATOR);
        this.parent = in.readString();
        this.groupId = in.readString();
    }

    public static final Creator<AreaEntity> CREATOR = new Creator<AreaEntity>() {
        @Override
        public AreaEntity createFromParcel(Parcel source) {
            return new AreaEntity(source);
        }

        @Override
        public AreaEntity[] newArray(int size) {
            return new AreaEntity[size];
        }
    };
}
