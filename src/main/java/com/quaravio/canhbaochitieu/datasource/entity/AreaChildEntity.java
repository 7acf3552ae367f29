/*
 * Holds one child area (code, name, level, parent code, child count and group) and lets it cross
 * Android process or component boundaries as a Parcelable. Setters return the same instance so
 * values can be chained in one expression. The parcel constructor reads the fields in exactly the
 * order writeToParcel writes them.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AreaChildEntity implements Parcelable {

    private int _id;
    private String groupId;
    /**
     * Holds the parent area's code as a string, exposed through getParentId and setParentId rather
     * than under its own name.
     */
    private String parent;
    private String code;
    private int buLevel;
    private String name;
    private int numChild;

    public AreaChildEntity() {
    }

    public int get_id() {
        return _id;
    }

    public AreaChildEntity set_id(int _id) {
        this._id = _id;
        return this;
    }

    public String getAreaCode() {
        return code;
    }

    public AreaChildEntity setAreaCode(String code) {
        this.code = code;
        return this;
    }

    public String getAreaName() {
        return name;
    }

    public AreaChildEntity setAreaName(String name) {
        this.name = name;
        return this;
    }

    public int getLevel() {
        return buLevel;
    }

    public AreaChildEntity setLevel(int buLevel) {
        this.buLevel = buLevel;
        return this;
    }

    public String getParentId() {
        return parent;
    }

    public AreaChildEntity setParentId(String parentCode) {
        this.parent = parentCode;
        return this;
    }

    public int getNumsChilds() {
        return numChild;
    }

    public AreaChildEntity setNumsChilds(int numChild) {
        this.numChild = numChild;
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public AreaChildEntity setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (_id, code, name, buLevel, parent, numChild, groupId) differs from
        // the declaration order. The parcel constructor must read in this same sequence, or values
        // land in the wrong fields.
        dest.writeInt(this._id);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeInt(this.buLevel);
        dest.writeString(this.parent);
        dest.writeInt(this.numChild);
        dest.writeString(this.groupId);
    }

    protected AreaChildEntity(Parcel in) {
        this._id = in.readInt();
        this.code = in.readString();
        this.name = in.readString();
        this.buLevel = in.readInt();
        this.parent = in.readString();
        this.numChild = in.readInt();
        this.groupId = in.readString();
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a parcel; it delegates
     * to the protected parcel constructor.
     */
    public static final Creator<AreaChildEntity> CREATOR = new Creator<AreaChildEntity>() {
        @Override
        public AreaChildEntity createFromParcel(Parcel source) {
            return new AreaChildEntity(source);
        }

        @Override
        public AreaChildEntity[] newArray(int size) {
            return new AreaChildEntity[size];
        }
    };
}
